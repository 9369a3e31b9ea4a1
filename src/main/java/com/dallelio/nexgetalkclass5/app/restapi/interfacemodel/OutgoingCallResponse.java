package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.Exposed;
import x4.SerializedName;

/**
 * statusCode is an int and reads 0 until set. rateperpulse and minutesAllowed are Strings, so any
 * numeric use needs parsing and handling for null or non-numeric text.
 */
public class OutgoingCallResponse {

    @SerializedName("statusCode")
    @Exposed
    private int statusCode;

    @SerializedName("status")
    @Exposed
    private String status;

    @SerializedName("rateperpulse")
    @Exposed
    private String rateperpulse;

    @SerializedName("message")
    @Exposed
    private String message;

    @SerializedName("minutesAllowed")
    @Exposed
    private String minutesAllowed;

    @SerializedName("countryName")
    @Exposed
    private String countryName;


    public String getMessage() {
        return message;
    }

    public String getRateperpulse() {
        return rateperpulse;
    }

    public void setRateperpulse(String rateperpulse) {
        this.rateperpulse = rateperpulse;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMinutesAllowed() {
        return minutesAllowed;
    }

    public void setMinutesAllowed(String minutesAllowed) {
        this.minutesAllowed = minutesAllowed;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

}
