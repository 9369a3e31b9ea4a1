/*
 * Callbacks a direct inward dialing request reports to: a parsed success, a failure with raw
 * response, status code and message, or a network error.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;

public interface DirectInwardDialingApiResponseListener {

    void directInwardDialingSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse);
    void directInwardDialingFailureResponse(String response, int statuscode, String errorMessage);
    void directInwardDialingRequestNetworkError();
}
