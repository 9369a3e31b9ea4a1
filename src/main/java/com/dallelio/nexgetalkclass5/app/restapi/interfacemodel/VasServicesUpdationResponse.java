/*
 * Wraps a JSON reply that Gson reads and writes through each field's serialized name. The reply
 * holds a list of VasServicesUpdationRecords plus a record count, a message, a numeric status code
 * and a status text.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VasServicesUpdationResponse {

    /**
     * Stays null rather than empty when the JSON has no records key, so code that iterates
     * getRecords must check for null first.
     */
    @Expose
    @SerializedName("records")
    private List<VasServicesUpdationRecords> records = null;

    /**
     * Separate from the list itself, and nothing here keeps it equal to records.size(). It reads 0
     * when the key is absent.
     */
    @Expose
    @SerializedName("totalRecords")
    private int totalRecords;

    @Expose
    @SerializedName("message")
    private String message;


    @Expose
    @SerializedName("statusCode")
    private int statusCode;

    @Expose
    @SerializedName("status")
    private String status;

    public VasServicesUpdationResponse() {
    }

    public String getMessage() {
        return message;
    }

    public List<VasServicesUpdationRecords> getRecords() {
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecords(List<VasServicesUpdationRecords> records) {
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
