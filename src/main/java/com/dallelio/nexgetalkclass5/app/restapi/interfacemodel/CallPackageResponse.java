/*
 * Holds the call package reply. Alongside the status fields, it pairs a list of RecordResponse
 * entries with one TariffPlanDetails object. Gson sets every field from its SerializedName key.
 * Nested objects and the list stay null when their keys are absent, and ints stay 0.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallPackageResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("records")
    @Expose
    private List<RecordResponse> records = null;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    /**
     * A single object for the whole reply, not one per record.
     */
    @SerializedName("tariffPlanDetails")
    @Expose
    private TariffPlanDetails tariffPlanDetails;

    /**
     * Taken from the JSON rather than counted from records, so it can differ from the list's size.
     */
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;


    public String getMessage() {
        return message;
    }

    public List<RecordResponse> getRecords() {
        return records;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public TariffPlanDetails getTariffPlanDetails() {
        return tariffPlanDetails;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecords(List<RecordResponse> records) {
        this.records = records;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTariffPlanDetails(TariffPlanDetails tariffPlanDetails) {
        this.tariffPlanDetails = tariffPlanDetails;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

}
