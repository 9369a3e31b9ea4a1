package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import x4.a_2;
import x4.c_2;

/**
 * Body of the call package request. It pairs a list of RecordResponse entries with one
 * TariffPlanDetails object.
 */
public class CallPackageResponse {

    @c_2("message")
    @a_2
    private String message;

    @c_2("records")
    @a_2
    private List<RecordResponse> records = null;

    @c_2("status")
    @a_2
    private String status;

    @c_2("statusCode")
    @a_2
    private int statusCode;

    /**
     * Like records, this starts as null and is returned as stored. If it is never set,
     * getTariffPlanDetails returns null.
     */
    @c_2("tariffPlanDetails")
    @a_2
    private TariffPlanDetails tariffPlanDetails;

    @c_2("totalRecords")
    @a_2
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
