package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to subscribing or unsubscribing a value-added service: the service and whether it is now
 * subscribed. statusCode is a number here.
 */
public class VasServiceSubscriptionResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("serviceId")
    private String serviceId;
    @Expose
    @SerializedName("subscribed")
    private boolean subscribed;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getServiceId() {
        return serviceId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
