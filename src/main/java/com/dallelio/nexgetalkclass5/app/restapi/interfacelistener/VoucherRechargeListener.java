/*
 * Callbacks for voucher recharge; success and failure take the same code and message strings.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

public interface VoucherRechargeListener {

    void onRechargeSuccessResponse(String ErrorCode, String Message);

    void onRechargeFailureResponse(String ErrorCode, String Message);

    void onRechargeNetworkFailure();
}
