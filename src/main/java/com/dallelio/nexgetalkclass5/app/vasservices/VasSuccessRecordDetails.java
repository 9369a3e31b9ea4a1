/*
 * Holds one successful VAS reply: a total record count, the records array, status text, a numeric
 * status code and an optional message. Every field has a public setter, so values can change after
 * construction.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

import org.json.JSONArray;

public class VasSuccessRecordDetails {

    private String message;
    private String status;
    private int statusCode;
    private int totalRecords;
    private JSONArray records;

    /**
     * Leaves message null; use the five-argument form when the reply carries a message.
     */
    public VasSuccessRecordDetails(int totalRecords, JSONArray records, String status, int statusCode) {
        setTotalRecords(totalRecords);
        setRecords(records);
        setStatus(status);
        setStatusCode(statusCode);
    }

    public VasSuccessRecordDetails(int totalRecords, JSONArray records, String message, String status, int statusCode) {
        setTotalRecords(totalRecords);
        setRecords(records);
        setMessage(message);
        setStatus(status);
        setStatusCode(statusCode);
    }

    public String getMessage() {
        return this.message;
    }

    public JSONArray getRecords() {
        return this.records;
    }

    public String getStatus() {
        return this.status;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public int getTotalRecords() {
        return this.totalRecords;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the given array itself, so changes made to it elsewhere show through getRecords.
     */
    public void setRecords(JSONArray records) {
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
