/*
 * Callbacks for a credentials request, layered on SendOTPRequestListener so that one implementer
 * must handle both the OTP outcomes and the credentials outcomes. The credentials set mirrors the
 * OTP set: parsed success, parsed failure, JSON parse error and Volley network error.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.GetCredentialsSuccessResponse;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface GetCredentialsRequestListener extends SendOTPRequestListener {

    void getCredentialsSuccessResponse(GetCredentialsSuccessResponse credentialsSuccessResponse);

    void getCredentialsFailureResponse(DefaultFailureResponseClass credentialsFailureResponse);

    void getCredentialsJsonExceptionResponse(JSONException exception);

    void getCredentialsNetworkError(String error, VolleyError networkError);
}
