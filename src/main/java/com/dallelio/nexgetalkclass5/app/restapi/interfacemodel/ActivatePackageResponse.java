/*
 * Gson fills these read-only fields from the activation answer's members of the same names. A
 * missing statusCode is left at 0, and a missing status or message at null.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a call package activation. statusCode is a number here.
 */
public class ActivatePackageResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
