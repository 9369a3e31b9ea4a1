package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import x4.a_2;
import x4.c_2;

/**
 * Body of the call-forward query. records holds the CFRecords entries.
 */
public class CallForwardResponse {

    @c_2("message")
    @a_2
    private String message;

    /**
     * Null until set, and the setter stores the given list directly. Check for null before
     * iterating; totalRecords is stored separately from the list.
     */
    @c_2("records")
    @a_2
    private List<CFRecords> records = null;

    @c_2("status")
    @a_2
    private String status;

    @c_2("statusCode")
    @a_2
    private int statusCode;

    @c_2("totalRecords")
    @a_2
    private int totalRecords;

    public String getMessage() {
        return message;
    }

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
