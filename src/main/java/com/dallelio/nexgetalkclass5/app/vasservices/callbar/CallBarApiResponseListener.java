/*
 * Callbacks a call-bar caller implements to learn of success with a VAS response, a
 * server-reported failure, or a network error.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callbar;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;

public interface CallBarApiResponseListener {

    void callBarSuccessResponse(VasServicesUpdationResponse response);

    void callBarFailureResponse(String status, int statusCode, String message);
    
    void callBarRequestNetworkError();
}
