package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import x4.a_2;
import x4.c_2;

/**
 * Body of the call record query. records starts as null and totalRecords is a separate int, so
 * check the list for null and use its own size when iterating.
 */
public class CdrSuccessResponse {

    @c_2("records")
    @a_2
    private List<CdrRecords> records = null;

    @c_2("status")
    @a_2
    private String status;

    @c_2("statusCode")
    @a_2
    private int statusCode;

    @c_2("totalRecords")
    @a_2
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
