/*
 * Callbacks for a callee app status query: status, callees and app type on success, and error and
 * code on failure.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

public interface GetCurrentCalleeAppStatusListener {

   public void getCurrentCalleeAppStatusSuccessResponse(String statusType, String callees, String appType );

    public void getCurrentCalleeAppStatusFailureResponse(String error, String code);

    public void getCurrentCalleeAppStatusErrorListener();
}
