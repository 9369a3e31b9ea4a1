package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mailbox listing plus inbox space figures. All three space values are Strings, so nothing here
 * checks that used plus available equals total, and any arithmetic needs parsing first.
 */
public class VoicemailResponse {

    /**
     * The quoted name Message has a capital M, unlike status and statusCode beside it.
     */
    @Expose @SerializedName("Message")
    private String message;
    @Expose @SerializedName("totalVMInboxSpace")
    private String totalVMInboxSpace;
    @Expose @SerializedName("usedVMInboxSpace")
    private String usedVMInboxSpace;
    @Expose @SerializedName("availableVMInboxSpace")
    private String availableVMInboxSpace;
    @Expose @SerializedName("status")
    private String status;
    /**
     * Defaults to 0 when never set and is kept apart from the textual status above.
     */
    @Expose @SerializedName("statusCode")
    private int statusCode;
    /**
     * Independent of records: it defaults to 0 and is never compared with the list size here.
     */
    @Expose @SerializedName("totalRecords")
    private int totalRecords;
    /**
     * Starts null rather than empty, so getRecords returns null until setRecords is called.
     */
    @Expose @SerializedName("records")
    private List<VoiceMailRecord> records = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public VoicemailResponse() {
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @return
     * The totalVMInboxSpace
     */
    public String getTotalVMInboxSpace() {
        return totalVMInboxSpace;
    }

    /**
     *
     * @param totalVMInboxSpace
     * The totalVMInboxSpace
     */
    public void setTotalVMInboxSpace(String totalVMInboxSpace) {
        this.totalVMInboxSpace = totalVMInboxSpace;
    }

    /**
     *
     * @return
     * The usedVMInboxSpace
     */
    public String getUsedVMInboxSpace() {
        return usedVMInboxSpace;
    }

    /**
     *
     * @param usedVMInboxSpace
     * The usedVMInboxSpace
     */
    public void setUsedVMInboxSpace(String usedVMInboxSpace) {
        this.usedVMInboxSpace = usedVMInboxSpace;
    }

    /**
     *
     * @return
     * The availableVMInboxSpace
     */
    public String getAvailableVMInboxSpace() {
        return availableVMInboxSpace;
    }

    /**
     *
     * @param availableVMInboxSpace
     * The availableVMInboxSpace
     */
    public void setAvailableVMInboxSpace(String availableVMInboxSpace) {
        this.availableVMInboxSpace = availableVMInboxSpace;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     *
     * @param statusCode
     * The statusCode
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     *
     * @return
     * The totalRecords
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     *
     * @param totalRecords
     * The totalRecords
     */
    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     *
     * @return
     * The records
     */
    public List<VoiceMailRecord> getRecords() {
        // Returns the stored list itself; edits made through it change this response.
        return records;
    }

    /**
     *
     * @param records
     * The records
     */
    public void setRecords(List<VoiceMailRecord> records) {
        // Stores the given list as passed; a null argument returns the field to its initial null.
        this.records = records;
    }
}
