/*
 * Retrofit service definition for fetching a subscriber balance.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BalanceApiRequest {

    /**
     * Sends a GET to get-balance-with-password relative to the Retrofit base URL; each argument
     * becomes a query parameter, and Retrofit leaves out any parameter whose value is null.
     */
    @GET("get-balance-with-password")
    Call<BalanceSuccessResponseObject> getBalance(@Query("subscriberId") String subscriberId,
                                                 @Query("password") String password,
                                                 @Query("switchName") String switchName,
                                                 @Query("code") String code
    );
}
