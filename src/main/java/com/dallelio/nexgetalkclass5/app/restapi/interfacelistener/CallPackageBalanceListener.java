/*
 * Callbacks for a call package balance request, reusing the balance response model on success and
 * plain strings on failure.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;

public interface CallPackageBalanceListener {

    void getBalanceSuccessResponse(BalanceSuccessResponseObject callPackageResponse);

    void getBalanceFailureResponse(String ErrorCode, String Message);
}
