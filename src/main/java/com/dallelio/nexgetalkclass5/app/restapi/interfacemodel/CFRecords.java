package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.a_2;
import x4.c_2;

/**
 * One call-forwarding entry. The five boolean flags are false until set, and their getters use the
 * is prefix, e.g. isCFU for cFU.
 */
public class CFRecords {

    @c_2("CFB")
    @a_2
    private boolean cFB;

    @c_2("CFNR")
    @a_2
    private boolean cFNR;

    @c_2("CFU")
    @a_2
    private boolean cFU;

    /**
     * forwardedTo and phoneNumber stay null until set. Nothing here ties forwardedTo to the
     * otherNumber or voiceMail flags.
     */
    @c_2("ForwardedTo")
    @a_2
    private String forwardedTo;

    @c_2("OtherNumber")
    @a_2
    private boolean otherNumber;

    @c_2("PhoneNumber")
    @a_2
    private String phoneNumber;

    @c_2("service")
    @a_2
    private String service;

    @c_2("VoiceMail")
    @a_2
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
