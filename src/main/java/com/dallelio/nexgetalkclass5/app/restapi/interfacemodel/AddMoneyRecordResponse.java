/*
 * Describes one entry in the records list of AddMoneyResponse, mapped by Gson from capitalised
 * JSON keys. Every value, numeric-looking ones included, is a String, so comparing or summing
 * amounts needs parsing first. The class is a plain holder: accessors neither validate nor derive
 * anything, and keys absent from the JSON leave fields null.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMoneyRecordResponse {

    /**
     * The base amount, the final amount and the formatted final amount are each read on their own.
     * This class never computes the final figure from the others.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("FinalAmount")
    @Expose
    private String finalAmount;

    /**
     * The Java name differs from the JSON key FinalAmountInDialerFormat. Only the annotation
     * string matters for parsing.
     */
    @SerializedName("FinalAmountInDialerFormat")
    @Expose
    private String finalAmountFormatted;

    /**
     * The grace period and validity are opaque strings. No unit is parsed or enforced here.
     */
    @SerializedName("GracePeriod")
    @Expose
    private String gracePeriod;

    @SerializedName("PatternId")
    @Expose
    private String patternId;

    @SerializedName("PlanName")
    @Expose
    private String planName;

    @SerializedName("TalkAmount")
    @Expose
    private String talkAmount;

    @SerializedName("Validity")
    @Expose
    private String validity;

    public String getAmount() {
        return amount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public String getFinalAmountFormatted() {
        return finalAmountFormatted;
    }

    public String getGracePeriod() {
        return gracePeriod;
    }

    public String getPatternId() {
        return patternId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTalkAmount() {
        return talkAmount;
    }

    public String getValidity() {
        return validity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setFinalAmountFormatted(String finalAmountFormatted) {
        this.finalAmountFormatted = finalAmountFormatted;
    }

    public void setGracePeriod(String gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setTalkAmount(String talkAmount) {
        this.talkAmount = talkAmount;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

}
