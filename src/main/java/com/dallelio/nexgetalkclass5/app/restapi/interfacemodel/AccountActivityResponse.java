/*
 * Wraps a page of account activity returned as JSON: status fields, currency formatting data and a
 * list of AccountActivityDetailsResponse rows. Gson fills all of them through their SerializedName
 * keys. Callers read the status, then walk records. The getters return the stored values as they
 * are, so a missing key gives null for the String and list fields and 0 for the int ones.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountActivityResponse {

    /**
     * Number of decimal places for amounts. It stays 0 when the key is absent, which cannot be
     * told apart from a real 0.
     */
    @SerializedName("currencyDecimalDigits")
    @Expose
    private int currencyDecimalDigits;

    @SerializedName("actionid")
    @Expose
    private String actionid;

    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("service-provider")
    @Expose
    private String serviceProvider;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    /**
     * Held as a String here, while the other responses use an int totalRecords, so callers must
     * parse it before counting. Gson's string reading also accepts a bare JSON number into this
     * field.
     */
    @SerializedName("totalRecords")
    @Expose
    private String totalRecords;

    /**
     * The explicit null equals the default. The list is replaced only when the JSON contains a
     * records array.
     */
    @SerializedName("records")
    @Expose
    private List<AccountActivityDetailsResponse> records = null;


    public String getActionid() {
        return actionid;
    }

    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * object.
     */
    public List<AccountActivityDetailsResponse> getRecords() {
        return records;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public void setCurrencyDecimalDigits(int currencyDecimalDigits) {
        this.currencyDecimalDigits = currencyDecimalDigits;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecords(List<AccountActivityDetailsResponse> records) {
        this.records = records;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

}
