/*
 * Holds one row of account activity that Gson parses from JSON. Each field takes the value of the
 * key named in its SerializedName annotation. Every value arrives as a String, amounts and
 * balances included, so any arithmetic needs the caller to parse them first.
 * AccountActivityResponse carries a list of these rows under its records key. The getters and
 * setters only read and write fields, with no checks or conversion, and a key missing from the
 * JSON leaves its field null.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountActivityDetailsResponse {

    /**
     * Raw amount text, kept beside a second copy that arrives already formatted under the next
     * key. Nothing here derives one from the other, so the two can disagree.
     */
    @SerializedName("Amount-Added")
    @Expose
    private String amountAdded;

    @SerializedName("Amount-Added-In-DialerFormat")
    @Expose
    private String addedAmountWithFormat;

    /**
     * Gson matches these key strings exactly and case-sensitively. Renaming the Java field does
     * not affect parsing, but changing the annotation string breaks the mapping.
     */
    @SerializedName("From-MSISDN")
    @Expose
    private String amountAddedFrom;

    @SerializedName("To-MSISDN")
    @Expose
    private String amountAddedTo;

    /**
     * The before and after balances are independent strings. No check ties them to each other or
     * to the added amount.
     */
    @SerializedName("Balance-After-Payment")
    @Expose
    private String balanceAfterPayment;

    @SerializedName("Balance-Before-Payment")
    @Expose
    private String balanceBeforePayment;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("Fund-Added-By")
    @Expose
    private String fundAddedBy;

    /**
     * This key spells "added" in lower case, unlike its neighbours. It has to match the JSON
     * exactly, or the field stays null.
     */
    @SerializedName("Fund-added-Time")
    @Expose
    private String fundAddedTime;

    @SerializedName("Payment-Mode")
    @Expose
    private String paymentMode;

    @SerializedName("Payment-Type")
    @Expose
    private String paymentType;

    /**
     * The field and its accessors keep the casing sNO, getSNO and setSNO. Gson goes by the
     * annotation, so only Java callers see these names.
     */
    @SerializedName("SNO")
    @Expose
    private String sNO;

    @SerializedName("TransactionType")
    @Expose
    private String transactionType;

    public String getAddedAmountWithFormat() {
        return addedAmountWithFormat;
    }

    public String getAmountAdded() {
        return amountAdded;
    }

    public String getAmountAddedFrom() {
        return amountAddedFrom;
    }

    public String getAmountAddedTo() {
        return amountAddedTo;
    }

    public String getBalanceAfterPayment() {
        return balanceAfterPayment;
    }

    public String getBalanceBeforePayment() {
        return balanceBeforePayment;
    }

    public String getDescription() {
        return description;
    }

    public String getFundAddedBy() {
        return fundAddedBy;
    }

    public String getFundAddedTime() {
        return fundAddedTime;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSNO() {
        return sNO;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setAddedAmountWithFormat(String addedAmountWithFormat) {
        this.addedAmountWithFormat = addedAmountWithFormat;
    }

    public void setAmountAdded(String amountAdded) {
        this.amountAdded = amountAdded;
    }

    public void setAmountAddedFrom(String amountAddedFrom) {
        this.amountAddedFrom = amountAddedFrom;
    }

    public void setAmountAddedTo(String amountAddedTo) {
        this.amountAddedTo = amountAddedTo;
    }

    public void setBalanceAfterPayment(String balanceAfterPayment) {
        this.balanceAfterPayment = balanceAfterPayment;
    }

    public void setBalanceBeforePayment(String balanceBeforePayment) {
        this.balanceBeforePayment = balanceBeforePayment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFundAddedBy(String fundAddedBy) {
        this.fundAddedBy = fundAddedBy;
    }

    public void setFundAddedTime(String fundAddedTime) {
        this.fundAddedTime = fundAddedTime;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSNO(String sNO) {
        this.sNO = sNO;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
