package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;

import s6.b_2;

import u6.f_2;
import u6.t_2;

public interface BalanceApiRequest {

    /**
     * Each argument is sent under the name in its annotation, so these names must match what the
     * server expects.
     */
    @f_2("get-balance-with-password")
    b_2<BalanceSuccessResponseObject> getBalance(@t_2("subscriberId") String subscriberId,
                                                 @t_2("password") String password,
                                                 @t_2("switchName") String switchName,
                                                 @t_2("code") String code
    );
}
