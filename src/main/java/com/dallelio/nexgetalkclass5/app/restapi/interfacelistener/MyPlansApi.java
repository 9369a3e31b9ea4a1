/*
 * Retrofit service definition for listing call packages.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CallPackageResponse;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyPlansApi {

    /**
     * Sends a GET to the package path; the packageType list is sent as one repeated packageType
     * query parameter per element, and Retrofit leaves null arguments out of the URL.
     */
    @GET("package")
    Call<CallPackageResponse> mypackage(@Query("actionId") String actionId,
                                       @Query("packageType")List<String> packageType,
                                       @Query("deviceType")String deviceType,
                                       @Query("subscriberId")String subscriberId,
                                       @Query("password")String password,
                                       @Query("code")String code,
                                       @Query("showOnly")String showOnly);
}
