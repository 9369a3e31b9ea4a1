/*
 * Envelope for a speed-dial list response. Gson fills the status fields and the records array,
 * turning each array element into a SpeedDialRecordsResponse.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedDialResponse {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    /**
     * totalRecords is a string here and is never checked against records.size(), so it can differ
     * from the number of parsed elements.
     */
    @Expose
    @SerializedName("totalRecords")
    private String totalRecords;
    /**
     * Null when the key is missing or is JSON null, while an empty JSON array gives an empty list,
     * so callers should check for both cases.
     */
    @Expose
    @SerializedName("records")
    private List<SpeedDialRecordsResponse> records = null;

    public String getMessage() {
        return message;
    }


    public List<SpeedDialRecordsResponse> getRecords() {
        return records;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecords(List<SpeedDialRecordsResponse> records) {
        this.records = records;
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
