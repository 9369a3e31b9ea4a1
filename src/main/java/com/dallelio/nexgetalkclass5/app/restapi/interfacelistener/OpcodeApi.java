package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.OpcodeResponseRetrofit;

import s6.b_2;

import u6.f_2;
import u6.t_2;

public interface OpcodeApi {

    /**
     * Takes only the code; the endpoint path is the single word get.
     */
    @f_2("get")
    b_2<OpcodeResponseRetrofit> getOpcodeDetails(
                                                 @t_2("code") String code
                                                 );
}
