/*
 * Callback contract for an account-activity request: one method receives the parsed response, and
 * the other two receive error details as plain strings.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AccountActivityResponse;

public interface AccountActivityListener {

    void getAccountActivitySuccessResponse(AccountActivityResponse accountActivityResponse);

    void getAccountActivityFailureResponse(String ErrorCode, String Message);

    void getAccountActivityNetworkFailureResponse(String ErrorMessage, String Message);
}
