/*
 * Callbacks a find me follow me request reports to: a parsed success, a failure with raw response,
 * status code and message, or a network error.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;

public interface FindMeFollowMeApiResponseListener {

    void FindMeFollowMeSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse);
    void FindMeFollowMeFailureResponse(String response, int statuscode, String errorMessage);
    void FindMeFollowMeRequestNetworkError();
}
