package com.dallelio.nexgetalkclass5.app.vasservices.basicvasapi;

import org.json.JSONArray;
import org.json.JSONException;

import r0.u_2;

public interface VasBasicApiResponseListener {
    void getAllServicesSuccessResponse(int totalRecords, JSONArray records, String status, int statusCode);
    void onSubscribeOrUnSubscribeResponseListener(String subscribed, String message, String serviceID, String service, String status, int statusCode);
    void vasBasicApiRequestJsonException(JSONException exception, String serviceID, VasBasicApiRequestType vasBasicApiRequestType);
    void vasBasicApiRequestNetworkError(u_2 error, String serviceID, VasBasicApiRequestType vasBasicApiRequestType);
}
