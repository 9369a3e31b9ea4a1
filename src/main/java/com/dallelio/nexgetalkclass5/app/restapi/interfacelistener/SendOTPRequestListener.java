/*
 * Callbacks for sending an OTP: four strings on success, code and message on failure, plus JSON
 * parse and Volley network errors; GetCredentialsRequestListener extends it.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface SendOTPRequestListener {

    void sendOTPSuccessResponse(String remarks, String status, String message, String code);

    void sendOTPFailureResponse(String errorCode, String message);

    void sendOTPJsonExceptionResponse(JSONException exception);

    void sendOTPRequestNetworkError(String error, VolleyError networkError);
}
