/*
 * Callbacks for listing VAS services and changing subscriptions.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesRecords;

import java.util.List;

public interface VasServicesResponseListener {

    void vasServicesSuccessResponse(List<VasServicesRecords> vasServicesList);

    void vasServicesFailureResponse(int errorcode, String ErrorCode);

    void vasServicesNetworkFailure();

    /**
     * One method carries both subscribe and unsubscribe results, with a boolean subscribe flag
     * alongside the response code, message, id and status.
     */
    void vasServiceSubscribeOrUnSubscribe(int Responsecode, String Message,String id,String status,boolean subscribe);

}
