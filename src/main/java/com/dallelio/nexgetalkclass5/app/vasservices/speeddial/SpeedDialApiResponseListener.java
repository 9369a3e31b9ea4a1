/*
 * Four callbacks through which the speed dial helper reports a parsed success, a server-reported
 * failure, an unparseable reply or a network error, each tagged with the request type it answers.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.speeddial;

import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.vasservices.VasRequestType;
import com.dallelio.nexgetalkclass5.app.vasservices.VasSuccessRecordDetails;

import org.json.JSONException;

public interface SpeedDialApiResponseListener {
    void speedDialSuccessResponse(VasSuccessRecordDetails speedDialResponseDetails, VasRequestType requestType);

    void speedDialJsonException(JSONException exp, VasRequestType vasRequestType);

    void speedDialRequestNetworkError(VolleyError volleyError, VasRequestType vasRequestType);

    void speedDialFailureResponse(String status, int statusCode, String message, VasRequestType vasRequestType);
}
