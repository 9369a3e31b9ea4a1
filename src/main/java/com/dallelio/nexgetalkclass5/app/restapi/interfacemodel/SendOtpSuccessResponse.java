package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the request that sends a one-time password to msisdn.
 */
public class SendOtpSuccessResponse extends DefaultSuccessResponseClass {
    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }
}
