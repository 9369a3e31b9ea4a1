/*
 * Callbacks the call-forward helper invokes. There is one success method per request type, plus
 * failure, JSON-parse and network-error methods that take the CallForwardRequestType so a single
 * implementation can tell which request each belongs to.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callforward;

import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.vasservices.VasSuccessRecordDetails;

import org.json.JSONException;

public interface CallForwardApiResponseListener {

    void callForwardViewSuccessResponse(VasSuccessRecordDetails records);

    void callForwardDisableSuccessResponse(String message, String status, int statusCode);

    void callForwardEnableSuccessResponse(String message, String status, int statusCode);

    void callForwardFailureResponse(String status, int statusCode, String message, CallForwardRequestType requestType);

    void callForwardJsonException(JSONException e, CallForwardRequestType requestType);

    void callForwardRequestNetworkError(VolleyError error, CallForwardRequestType requestType);
}
