package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.a_2;
import x4.c_2;

/**
 * One call record. callAmount and callAmountString are kept side by side, and neither is derived
 * from the other here.
 */
public class CdrRecords {

    @c_2("callAmount")
    @a_2
    private String callAmount;

    @c_2("callAmountString")
    @a_2
    private String callAmountString;

    /**
     * This is the only numeric field. startTime and endTime stay Strings and are not used to
     * compute it, so the three values are never checked against each other.
     */
    @c_2("callDuration")
    @a_2
    private int callDuration;

    @c_2("CurrencyType")
    @a_2
    private String currencyType;

    @c_2("dialedNumber")
    @a_2
    private String dialedNumber;

    @c_2("endTime")
    @a_2
    private String endTime;

    @c_2("startTime")
    @a_2
    private String startTime;

    public String getCallAmount() {
        return callAmount;
    }

    public String getCallAmountString() {
        return callAmountString;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getDialedNumber() {
        return dialedNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCallAmount(String callAmount) {
        this.callAmount = callAmount;
    }

    public void setCallAmountString(String callAmountString) {
        this.callAmountString = callAmountString;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setDialedNumber(String dialedNumber) {
        this.dialedNumber = dialedNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
