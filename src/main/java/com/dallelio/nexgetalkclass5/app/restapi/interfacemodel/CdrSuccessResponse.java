/*
 * Wraps a list of CdrRecords with status, statusCode and totalRecords, all set by Gson from the
 * named keys. It stores what the JSON gives and adds no logic. records is null rather than empty
 * when the array is missing, and totalRecords is not tied to the list length.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CdrSuccessResponse {

    @SerializedName("records")
    @Expose
    private List<CdrRecords> records = null;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public List<CdrRecords> getRecords() {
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

    public void setRecords(List<CdrRecords> records) {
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
