/*
 * Callbacks a closed user group request reports to: a parsed success, a failure with raw response,
 * status code and message, or a network error.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.closedusergroup;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;

public interface ClosedUserGroupApiResponseListener {

    void closedUserGroupApiSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse);
    void closedUserGroupFailureResponse(String response, int statuscode, String errorMessage);
    void closedUserGroupRequestNetworkError();
}
