package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CallPackageResponse;

import java.util.List;

import s6.b_2;

import u6.f_2;
import u6.t_2;

public interface MyPlansApi {

    /**
     * All seven arguments, including the password, go under the names in their annotations;
     * packageType is passed as a list.
     */
    @f_2("package")
    b_2<CallPackageResponse> mypackage(@t_2("actionId") String actionId,
                                       @t_2("packageType")List<String> packageType,
                                       @t_2("deviceType")String deviceType,
                                       @t_2("subscriberId")String subscriberId,
                                       @t_2("password")String password,
                                       @t_2("code")String code,
                                       @t_2("showOnly")String showOnly);
}
