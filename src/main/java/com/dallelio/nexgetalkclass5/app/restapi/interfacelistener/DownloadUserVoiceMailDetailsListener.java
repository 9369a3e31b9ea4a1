/*
 * Callbacks for downloading a user's voicemail details: the parsed details on success, a request
 * code and message on failure, a JSONException on parse errors, and a Volley error on transport
 * failure.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.voicemail.UserVoiceMailDetails;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface DownloadUserVoiceMailDetailsListener {

    public void downloadUserVoiceMailDetailsSuccessResponse(UserVoiceMailDetails userVoiceMailDetails);

    public void downloadUserVoiceMailDetailsFailureResponse(String request_code, String message);

    public void downloadUserVoiceMailDetailsJsonExceptionResponse(JSONException exception);

    public void downloadUserVoiceMailDetailsRequestNetworkError(String error, VolleyError networkError);
}
