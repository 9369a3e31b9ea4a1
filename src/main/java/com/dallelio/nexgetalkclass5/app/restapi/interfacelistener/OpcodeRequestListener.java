/*
 * Callbacks for the opcode lookup: success carries the same Retrofit response model that OpcodeApi
 * returns, alongside parsed failure, JSON parse error and Volley network error methods.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.OpcodeResponseRetrofit;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface OpcodeRequestListener {

    void OnOpcodeRequestSuccessResponse(OpcodeResponseRetrofit opcodeResponseRetrofit);

    void OnOpcodeRequestFailureResponse(DefaultFailureResponseClass defaultFailureResponseClass);

    void OnOpcodeRequestJsonException(JSONException exception);

    void onOpcodeRequestNetworkError(String error, VolleyError networkError);
}
