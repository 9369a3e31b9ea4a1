/*
 * Retrofit service definition that looks up opcode details by a single code.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.OpcodeResponseRetrofit;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpcodeApi {

    /**
     * Sends a GET to the get path with code as its only query parameter.
     */
    @GET("get")
    Call<OpcodeResponseRetrofit> getOpcodeDetails(
                                                 @Query("code") String code
                                                 );
}
