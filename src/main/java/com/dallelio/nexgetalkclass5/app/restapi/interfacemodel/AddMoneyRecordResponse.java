package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.a_2;
import x4.c_2;

/**
 * One add-money plan entry. All values, including amounts, grace period and validity, are kept as
 * Strings, and no unit or format is checked here.
 */
public class AddMoneyRecordResponse {

    @c_2("Amount")
    @a_2
    private String amount;

    @c_2("FinalAmount")
    @a_2
    private String finalAmount;

    /**
     * Stored alongside finalAmount rather than computed from it, so the two strings can differ.
     */
    @c_2("FinalAmountInDialerFormat")
    @a_2
    private String finalAmountFormatted;

    /**
     * gracePeriod and validity carry no unit in this class. Any unit has to come from how the
     * caller reads the text.
     */
    @c_2("GracePeriod")
    @a_2
    private String gracePeriod;

    @c_2("PatternId")
    @a_2
    private String patternId;

    @c_2("PlanName")
    @a_2
    private String planName;

    @c_2("TalkAmount")
    @a_2
    private String talkAmount;

    @c_2("Validity")
    @a_2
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
