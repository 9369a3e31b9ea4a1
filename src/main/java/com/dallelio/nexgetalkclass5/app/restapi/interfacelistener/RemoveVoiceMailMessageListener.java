/*
 * Callbacks for removing voicemail messages. Besides success and failure, it has an
 * invalid-response path that shares most success fields but carries an error category instead of a
 * total count, plus JSON parse and Volley network error methods.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface RemoveVoiceMailMessageListener {

    public void removeVoiceMailMessageSuccessResponse(String remarks, int errorcode, String message, String caller,String sms_cost, String details, int total_count);

    public void removeVoiceMailMessagesIsInvalidResponse(String remarks, int errorcode, String message, String caller, String sms_cost, String details, String errorcat);

    public void removeVoiceMailMessageFailureResponse(int errorcode, String message);

    public void removeVoiceMailMessageJsonExceptionResponse(JSONException exception);

    public void removeVoiceMailMessageRequestNetworkError(String callRequest, VolleyError networkError);
}
