/*
 * Callbacks for call forwarding: viewing returns the list of forward records, enabling and
 * disabling each report a message and an int code, and a no-argument method signals network
 * failure.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CFRecords;

import java.util.List;

public interface CallForwardResponseListener {

    void viewCallForwardSuccessResponse(List<CFRecords> CallForwardList);
    void enableCallForwardSuccessResponse(String message, int responceCode);

    void disableCallForwardSuccessResponse(String message, int responceCode);

    void callForwardNetworkFailure();
}
