/*
 * Callbacks shared by two Volley-based server requests, recharge by PIN and fund transfer. Each
 * request has its own success, server-failure and JSONException method, while a single
 * errorListener receives Volley transport errors for both, tagged with a code string.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RechargePinSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TransferfundSuccessObject;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface ApplicationServerListener {

    public void getRechargePinSuccessResponse(RechargePinSuccessObject rechargePinSuccessObject);

    public void getRechargePinFailureResponse(DefaultFailureResponseClass errorobj);

    public void getRechargePinJsonException(JSONException exception);

    public void getTranserFundSuccessResponse(TransferfundSuccessObject transferfundSuccessObject);

    public void getTranserFundFailureResponse(DefaultFailureResponseClass errorobj);

    public void getTranserFundJsonException(JSONException exception);
    /**
     * Shared by both requests, so an implementer relies on the ErrorCode string to tell which call
     * the error belongs to.
     */
    public  void errorListener(String ErrorCode, VolleyError error);
}
