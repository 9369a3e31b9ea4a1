/*
 * Callbacks for an outgoing call request: a success message, a bare network failure, or an error
 * code, message and request code.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

public interface OutgoingCallListener {

    void getOutgoingCallSuccessResponse(String message);

    void getOutgoingCallNetworkFailureResponse();

    void getOutgoingCallFailureResponse(String ErrorCode, String Message, int requestCode);
}
