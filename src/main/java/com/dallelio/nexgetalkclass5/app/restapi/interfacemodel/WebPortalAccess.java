package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Describes a web portal request: an address, a method name as text, and a list of
 * PaymentGatewayParameter entries.
 */
public class WebPortalAccess {

    @Expose @SerializedName("url")
    private String url;
    @Expose @SerializedName("httpMethod")
    private String httpMethod;
    /**
     * Null until set, so getParameters may return null when no parameters were given.
     */
    @Expose @SerializedName("parameters")
    private List<PaymentGatewayParameter> parameters = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public WebPortalAccess() {
    }

    /**
     *
     * @return
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     * The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     *
     * @return
     * The httpMethod
     */
    public String getHttpMethod() {
        return httpMethod;
    }

    /**
     *
     * @param httpMethod
     * The httpMethod
     */
    public void setHttpMethod(String httpMethod) {
        // Free text; nothing here limits it to a particular set of method names.
        this.httpMethod = httpMethod;
    }

    /**
     *
     * @return
     * The parameters
     */
    public List<PaymentGatewayParameter> getParameters() {
        return parameters;
    }

    /**
     *
     * @param parameters
     * The parameters
     */
    public void setParameters(List<PaymentGatewayParameter> parameters) {
        this.parameters = parameters;
    }
}
