/*
 * Maps the payment gateway response: a numeric statusCode, a text status, and a nested
 * webPortalAccess object that Gson builds as a WebPortalAccess instance. The accessors only read
 * or write these three fields.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGatewayResponse {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Stays null when the key is absent or sent as JSON null, so check it before use.
     */
    @SerializedName("webPortalAccess")
    @Expose
    private WebPortalAccess webPortalAccess;

    public int getStatusCode() {
        return statusCode;
    }

    public WebPortalAccess getWebPortalAccess() {
        return webPortalAccess;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWebPortalAccess(WebPortalAccess webPortalAccess) {
        this.webPortalAccess = webPortalAccess;
    }

}
