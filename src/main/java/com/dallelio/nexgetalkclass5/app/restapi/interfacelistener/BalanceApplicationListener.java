/*
 * Callbacks for a balance request, separating a parsed success, a parsed server failure and a
 * server error that carries no details.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;

public interface BalanceApplicationListener {
    public void getBalanceDetailsListener(BalanceSuccessResponseObject balanceSuccessResponseObject);

    public void getBalanceFailureDetailsListener(DefaultFailureResponseClass errorobj);

    public void getBalanceServerError();
}
