package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import x4.a_2;
import x4.c_2;

public class VasServicesUpdationResponse {

    /**
     * Starts null, not empty, so getRecords returns null until setRecords is called and callers
     * must check before iterating.
     */
    @a_2
    @c_2("records")
    private List<VasServicesUpdationRecords> records = null;

    /**
     * Set separately from records; nothing here ties it to the list size, and it defaults to 0.
     */
    @a_2
    @c_2("totalRecords")
    private int totalRecords;

    @a_2
    @c_2("message")
    private String message;


    @a_2
    @c_2("statusCode")
    private int statusCode;

    @a_2
    @c_2("status")
    private String status;

    public VasServicesUpdationResponse() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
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
