/*
 * Envelope for a service list response, holding the status text, a numeric status code, a record
 * count and the VasServicesRecords array, all parsed by Gson.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VasServicesResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    /**
     * totalRecords is an int here, unlike the string in SpeedDialResponse. Gson also accepts a
     * quoted integer, but a non-numeric value fails the parse.
     */
    @Expose
    @SerializedName("totalRecords")
    private int totalRecords;
    /**
     * Null when the key is absent, and never checked against totalRecords.
     */
    @Expose
    @SerializedName("records")
    private List<VasServicesRecords> records = null;

    public List<VasServicesRecords> getRecords() {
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

    public void setRecords(List<VasServicesRecords> records) {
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
