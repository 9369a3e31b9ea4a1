/*
 * Serializable holder for one service's call-forward settings: three boolean forward flags, flags
 * for voice-mail and other-number targets, the ForwardedTo choice and the phone numbers as one
 * string. It has only getters and setters; the full constructor also logs each argument next to
 * what its getter returns.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callforward;

import java.io.Serializable;

import utility.AndroidLogger;

public class CallForwardRecords implements Serializable {
    private boolean VoiceMail;
    /**
     * All numbers are held in one string, which the class neither splits nor checks.
     */
    private String PhoneNumbers;
    private String service;
    private boolean CFU;
    private boolean CFB;
    private boolean CFNR;
    private boolean OtherNumbers;
    private ForwardedTo forwardedTo;

    public CallForwardRecords() {
    }

    /**
     * Package-private. It sets the service and clears the three flags, while OtherNumbers and
     * VoiceMail stay false and forwardedTo and PhoneNumbers stay null by Java defaults.
     */
    CallForwardRecords(String service) {
        this.setService(service);
        this.setCFU(false);
        this.setCFB(false);
        this.setCFNR(false);
    }

    /**
     * Assigns each value through its setter, then logs each argument beside the value read back,
     * at level 1 under a tag per field.
     */
    public CallForwardRecords(String service, boolean CFU, boolean CFB, boolean CFNR, boolean OtherNumbers, boolean VoiceMail, ForwardedTo forwardedTo, String PhoneNumbers) {
        this.setService(service);
        this.setCFU(CFU);
        this.setCFB(CFB);
        this.setCFNR(CFNR);
        this.setOtherNumbers(OtherNumbers);
        this.setVoiceMail(VoiceMail);
        this.setForwardedTo(forwardedTo);
        this.setPhoneNumbers(PhoneNumbers);
        AndroidLogger.log(1, "service", service + "  " + this.getService());
        AndroidLogger.log(1, "CFU", CFU + " " + this.isCFU());
        AndroidLogger.log(1, "CFB", CFB + " " + this.isCFB());
        AndroidLogger.log(1, "CFNR", CFNR + " " + this.isCFNR());
        AndroidLogger.log(1, "otherNumbers", OtherNumbers + " " + this.isOtherNumbers());
        AndroidLogger.log(1, "voiceMail", VoiceMail + " " + this.isVoiceMail());
        // forwardedTo must be non-null here, since name() and toString() are called on it.
        AndroidLogger.log(1, "forwardedTo", forwardedTo.name() + " " + this.getForwardedTo().toString());
        AndroidLogger.log(1, "numbers", PhoneNumbers + " " + this.getPhoneNumbers());
    }

    public boolean isCFNR() {
        return this.CFNR;
    }

    public void setCFNR(boolean CFNR) {
        this.CFNR = CFNR;
    }

    public boolean isCFU() {
        return this.CFU;
    }

    public void setCFU(boolean CFU) {
        this.CFU = CFU;
    }

    public boolean isCFB() {
        return this.CFB;
    }

    public void setCFB(boolean CFB) {
        this.CFB = CFB;
    }

    public boolean isOtherNumbers() {
        return this.OtherNumbers;
    }

    public void setOtherNumbers(boolean otherNumbers) {
        this.OtherNumbers = otherNumbers;
    }

    public boolean isVoiceMail() {
        return this.VoiceMail;
    }

    public void setVoiceMail(boolean voiceMail) {
        VoiceMail = voiceMail;
    }

    public String getPhoneNumbers() {
        return this.PhoneNumbers;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.PhoneNumbers = phoneNumbers;
    }

    public ForwardedTo getForwardedTo() {
        return this.forwardedTo;
    }

    public void setForwardedTo(ForwardedTo forwardedTo) {
        this.forwardedTo = forwardedTo;
    }

    public String getService() {
        return this.service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
