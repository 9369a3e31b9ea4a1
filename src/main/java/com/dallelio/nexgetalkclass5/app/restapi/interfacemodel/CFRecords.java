/*
 * Represents one forwarding setting from the records list of CallForwardResponse, parsed by Gson.
 * Four of the JSON keys are boolean switches and the rest are strings. A boolean key left out of
 * the JSON reads as false, and a missing string reads as null. The booleans are read through isX
 * accessors and the strings through getX.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CFRecords {

    /**
     * The three flags keep their key names as they are. Nothing here makes them mutually
     * exclusive, so any combination can be set.
     */
    @SerializedName("CFB")
    @Expose
    private boolean cFB;

    @SerializedName("CFNR")
    @Expose
    private boolean cFNR;

    @SerializedName("CFU")
    @Expose
    private boolean cFU;

    /**
     * The target number as a string. It is not checked against otherNumber or voiceMail here.
     */
    @SerializedName("ForwardedTo")
    @Expose
    private String forwardedTo;

    @SerializedName("OtherNumber")
    @Expose
    private boolean otherNumber;

    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * Lower-case key, unlike the others in this class. Gson's matching is case-sensitive.
     */
    @SerializedName("service")
    @Expose
    private String service;

    @SerializedName("VoiceMail")
    @Expose
    private boolean voiceMail;

    public String getForwardedTo() {
        return forwardedTo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getService() {
        return service;
    }

    public boolean isCFB() {
        return cFB;
    }

    public boolean isCFNR() {
        return cFNR;
    }

    public boolean isCFU() {
        return cFU;
    }

    public boolean isOtherNumber() {
        return otherNumber;
    }

    public boolean isVoiceMail() {
        return voiceMail;
    }

    public void setCFB(boolean cFB) {
        this.cFB = cFB;
    }

    public void setCFNR(boolean cFNR) {
        this.cFNR = cFNR;
    }

    public void setCFU(boolean cFU) {
        this.cFU = cFU;
    }

    public void setForwardedTo(String forwardedTo) {
        this.forwardedTo = forwardedTo;
    }

    public void setOtherNumber(boolean otherNumber) {
        this.otherNumber = otherNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setVoiceMail(boolean voiceMail) {
        this.voiceMail = voiceMail;
    }

}
