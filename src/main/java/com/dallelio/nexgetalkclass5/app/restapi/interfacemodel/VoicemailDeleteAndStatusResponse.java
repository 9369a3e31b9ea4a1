/*
 * A Gson model for the reply to deleting a voicemail or changing its status. Each field is filled
 * from the JSON key named in its @SerializedName. @Expose keeps the field when Gson is built to
 * skip fields without that mark. A key missing from the reply leaves its field at the Java
 * default: null, or 0 for statusCode.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to deleting a voicemail or changing its status, with the voicemail box space as text.
 * statusCode is a number here (200 on success).
 */
public class VoicemailDeleteAndStatusResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The three space values stay as the server's text and are never parsed here, so a caller that
     * compares or sums them has to convert them itself.
     */
    @Expose
    @SerializedName("availableVMInboxSpace")
    private String availableVMInboxSpace;
    @Expose
    @SerializedName("usedVMInboxSpace")
    private String usedVMInboxSpace;
    @Expose
    @SerializedName("totalVMInboxSpace")
    private String totalVMInboxSpace;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getAvailableVMInboxSpace() {
        return availableVMInboxSpace;
    }

    public String getUsedVMInboxSpace() {
        return usedVMInboxSpace;
    }

    public String getTotalVMInboxSpace() {
        return totalVMInboxSpace;
    }
}
