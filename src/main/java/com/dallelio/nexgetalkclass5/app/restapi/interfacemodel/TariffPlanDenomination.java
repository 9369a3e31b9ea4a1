/*
 * One price option in a tariff plan: base, talk and final amounts held as doubles, plus a display
 * string, all filled by Gson from JSON.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TariffPlanDenomination {
    /**
     * The amounts are binary doubles, so a value such as 0.1 is not stored exactly. Comparisons
     * and sums shown to users should go through rounding or through the preformatted string.
     */
    @Expose
    @SerializedName("amount")
    private double amount;
    @Expose
    @SerializedName("finalAmount")
    private double finalAmount;
    /**
     * The field name differs from its JSON key, "finalAmountInDialerFormat". Renaming the field is
     * harmless, but changing the annotation breaks the mapping.
     */
    @Expose
    @SerializedName("finalAmountInDialerFormat")
    private String finalAmountFormatted;
    @Expose
    @SerializedName("patternId")
    private int patternId;
    @Expose
    @SerializedName("talkAmount")
    private double talkAmount;

    public double getAmount() {
        return amount;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public String getFinalAmountFormatted() {
        return finalAmountFormatted;
    }

    public int getPatternId() {
        return patternId;
    }

    public double getTalkAmount() {
        return talkAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setFinalAmountFormatted(String finalAmountFormatted) {
        this.finalAmountFormatted = finalAmountFormatted;
    }

    public void setPatternId(int patternId) {
        this.patternId = patternId;
    }

    public void setTalkAmount(double talkAmount) {
        this.talkAmount = talkAmount;
    }
}
