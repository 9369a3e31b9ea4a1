/*
 * Callbacks for a call detail records request: parsed success, parsed failure, JSON parse errors
 * and Volley transport errors.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrSuccessResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;

import org.json.JSONException;

import com.android.volley.VolleyError;

public interface CallDetailRecordsListener {

    public void getCDRSuccess(CdrSuccessResponse cdrSuccessResponse);

    public void getCDRFailureResponse(DefaultFailureResponseClass errorobj);
    /**
     * Takes the same failure type as getCDRFailureResponse, so an implementer can handle an empty
     * result apart from other failures.
     */
    public void getNoRecords(DefaultFailureResponseClass errorobj);

    public void getCdrJsonException(JSONException exception);

    public  void errorListener(String ErrorCode, VolleyError error);
}
