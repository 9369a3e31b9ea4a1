/*
 * Callbacks for sending a token id to the app server: parsed default success and failure objects,
 * a JSONException on parse errors, and a no-argument network error signal.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultSuccessResponseClass;

import org.json.JSONException;

public interface SendTokenidToAppServer {

    public void tokenIdSuccessResponse(DefaultSuccessResponseClass defaultSuccessResponseClass);

    public void tokenIdFailureResponse(DefaultFailureResponseClass defaultFailureResponseClass);

    public void tokenIdJsonException(JSONException exception);

    public void tokenIdNetworkError();
}
