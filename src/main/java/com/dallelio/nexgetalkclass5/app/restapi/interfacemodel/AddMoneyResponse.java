package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import x4.a_2;
import x4.c_2;

/**
 * Body of the add-money call: currency settings plus a list of plan records.
 */
public class AddMoneyResponse {

    /**
     * currencyDetails and records both start as null, so each must be checked before use.
     * totalRecords is a separate int and is not checked against the list size.
     */
    @c_2("currencyDetails")
    @a_2
    private AddMoneyCurrencyDetailsResponse currencyDetails;

    @c_2("records")
    @a_2
    private List<AddMoneyRecordResponse> records = null;

    @c_2("status")
    @a_2
    private String status;

    @c_2("statusCode")
    @a_2
    private int statusCode;

    @c_2("totalRecords")
    @a_2
    private int totalRecords;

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
