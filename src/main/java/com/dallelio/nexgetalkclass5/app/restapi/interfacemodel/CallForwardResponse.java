/*
 * Wraps the call-forward query reply. Gson fills message, status, statusCode, totalRecords and a
 * list of CFRecords from the named keys. The class only stores these values. Callers decide
 * success from status or statusCode and then read records, which is null when the array is
 * missing.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallForwardResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("records")
    @Expose
    private List<CFRecords> records = null;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<CFRecords> getRecords() {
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

    public void setRecords(List<CFRecords> records) {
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
