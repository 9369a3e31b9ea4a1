package com.dallelio.nexgetalkclass5.app.vasservices.callblock;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;

/**
 * A call-block caller implements this to receive success, a failure the server reported, or a
 * network error.
 */
public interface CallBlockApiResponseListener {

    void callBlockSuccessResponse(VasServicesUpdationResponse response);

    void callBlockFailureResponse(String status, int statusCode, String message);
    
    void callBlockRequestNetworkError();
}
