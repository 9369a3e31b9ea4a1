/*
 * Callbacks for basic service requests: the service list, a subscribe or unsubscribe outcome, an
 * unparseable reply, or a network error.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.basicvasapi;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

public interface VasBasicApiResponseListener {
    void getAllServicesSuccessResponse(int totalRecords, JSONArray records, String status, int statusCode);
    /**
     * After a non-success status, serviceID, service and subscribed arrive as empty strings.
     */
    void onSubscribeOrUnSubscribeResponseListener(String subscribed, String message, String serviceID, String service, String status, int statusCode);
    void vasBasicApiRequestJsonException(JSONException exception, String serviceID, VasBasicApiRequestType vasBasicApiRequestType);
    void vasBasicApiRequestNetworkError(VolleyError error, String serviceID, VasBasicApiRequestType vasBasicApiRequestType);
}
