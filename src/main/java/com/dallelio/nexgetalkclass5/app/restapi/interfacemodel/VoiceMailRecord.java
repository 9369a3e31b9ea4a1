package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One voicemail entry; every value, including both dates and the file size, is held as text, so
 * sorting or arithmetic needs parsing first.
 */
public class VoiceMailRecord {

    /**
     * The quoted name VMFileName starts with a capital, unlike the other five; the accessors are
     * getVMFileName and setVMFileName.
     */
    @Expose @SerializedName("VMFileName")
    private String vMFileName;
    @Expose @SerializedName("caller")
    private String caller;
    @Expose @SerializedName("recordedDate")
    private String recordedDate;
    @Expose @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * Size stays a String; no unit or number format is checked here.
     */
    @Expose @SerializedName("fileSize")
    private String fileSize;
    @Expose @SerializedName("status")
    private String status;

    /**
     * No args constructor for use in serialization
     *
     */
    public VoiceMailRecord() {
    }

    /**
     *
     * @return
     * The vMFileName
     */
    public String getVMFileName() {
        return vMFileName;
    }

    /**
     *
     * @param vMFileName
     * The VMFileName
     */
    public void setVMFileName(String vMFileName) {
        this.vMFileName = vMFileName;
    }


    /**
     *
     * @return
     * The caller
     */
    public String getCaller() {
        return caller;
    }

    /**
     *
     * @param caller
     * The caller
     */
    public void setCaller(String caller) {
        this.caller = caller;
    }
    /**
     *
     * @return
     * The recordedDate
     */
    public String getRecordedDate() {
        return recordedDate;
    }

    /**
     *
     * @param recordedDate
     * The recordedDate
     */
    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    /**
     *
     * @return
     * The modifiedDate
     */
    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     *
     * @param modifiedDate
     * The modifiedDate
     */
    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     *
     * @return
     * The fileSize
     */
    public String getFileSize() {
        return fileSize;
    }

    /**
     *
     * @param fileSize
     * The fileSize
     */
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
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
}
