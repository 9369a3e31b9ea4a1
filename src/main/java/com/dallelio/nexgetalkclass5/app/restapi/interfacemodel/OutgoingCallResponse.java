/*
 * Maps the outgoing-call response: a numeric statusCode and text status and message, plus
 * rateperpulse, minutesAllowed and countryName, each read by Gson from the JSON key named in its
 * annotation. rateperpulse and minutesAllowed are kept as strings, so callers must parse them
 * before any arithmetic. Each accessor only reads or writes one field.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutgoingCallResponse {

    /**
     * An absent key leaves 0, which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("rateperpulse")
    @Expose
    private String rateperpulse;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("minutesAllowed")
    @Expose
    private String minutesAllowed;

    @SerializedName("countryName")
    @Expose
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
