package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the application server: status, statusCode ("200" on success) and message.
 * message is public, since callers in other packages read the field directly.
 */
public class DefaultSuccessResponseClass {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("statusCode")
    private String statusCode;
    @Expose
    @SerializedName("message")
    public String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
