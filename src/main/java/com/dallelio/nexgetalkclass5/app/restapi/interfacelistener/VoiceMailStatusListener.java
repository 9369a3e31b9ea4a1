/*
 * Callbacks for a voicemail status request, mirroring RemoveVoiceMailMessageListener: success, an
 * invalid response carrying an error category, failure, JSON parse error and Volley network error.
 * Here sms_cost arrives as an int rather than a String.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface VoiceMailStatusListener {

    public void voiceMailStatusSuccessResponse(String remarks, int errorcode, String message, int sms_cost);

    public void voiceMailStatusIsInvalidResponse(String remarks, int errorcode, String message, String errorcat);

    public void voiceMailStatusFailureResponse(int errorcode, String message);

    public void voiceMailStatusJsonException(JSONException exception);

    public void voiceMailStatusRequestNetworkError(String callRequest, VolleyError networkError);
}
