/*
 * Describes one call record inside CdrSuccessResponse, parsed by Gson from the named keys. The
 * amount comes twice, as raw text and as a display string. Times come as unparsed strings, so
 * sorting or date arithmetic needs conversion by the caller. Only callDuration is numeric.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CdrRecords {

    @SerializedName("callAmount")
    @Expose
    private String callAmount;

    @SerializedName("callAmountString")
    @Expose
    private String callAmountString;

    /**
     * An int, so a JSON number with a fraction, such as 12.5, or one beyond int range makes Gson
     * throw during parsing instead of rounding.
     */
    @SerializedName("callDuration")
    @Expose
    private int callDuration;

    /**
     * This key starts with a capital C, unlike its neighbours, and must match exactly.
     */
    @SerializedName("CurrencyType")
    @Expose
    private String currencyType;

    @SerializedName("dialedNumber")
    @Expose
    private String dialedNumber;

    /**
     * Start and end arrive as separate strings. Nothing here checks that end follows start or that
     * they agree with callDuration.
     */
    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("startTime")
    @Expose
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
