/*
 * Top-level reply for the add-money request. Gson fills a nested AddMoneyCurrencyDetailsResponse,
 * a list of AddMoneyRecordResponse entries and the status fields from the named keys. One currency
 * block applies to the whole list rather than to each record, so formatting an entry needs both
 * objects.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMoneyResponse {

    @SerializedName("currencyDetails")
    @Expose
    private AddMoneyCurrencyDetailsResponse currencyDetails;

    /**
     * Stays null when the JSON has no records array, so check before iterating. totalRecords is a
     * separate int and is not derived from the list size.
     */
    @SerializedName("records")
    @Expose
    private List<AddMoneyRecordResponse> records = null;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    /**
     * Null when the currencyDetails key is absent, so guard before reading the symbol or digits.
     */
    public AddMoneyCurrencyDetailsResponse getCurrencyDetails() {
        return currencyDetails;
    }

    public List<AddMoneyRecordResponse> getRecords() {
        return records;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setCurrencyDetails(AddMoneyCurrencyDetailsResponse currencyDetails) {
        this.currencyDetails = currencyDetails;
    }

    public void setRecords(List<AddMoneyRecordResponse> records) {
        this.records = records;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

}
