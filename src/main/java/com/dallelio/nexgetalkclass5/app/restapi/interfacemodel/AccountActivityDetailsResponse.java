package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.a_2;
import x4.c_2;

/**
 * Holds one entry of an account activity list. Every field is a String, including amounts,
 * balances and the time, so nothing here parses or checks number or date formats. Callers that
 * compute with these values must parse them first.
 */
public class AccountActivityDetailsResponse {

    @c_2("Amount-Added")
    @a_2
    private String amountAdded;

    /**
     * This value is stored apart from amountAdded and is not derived from it here, so the two
     * strings can disagree.
     */
    @c_2("Amount-Added-In-DialerFormat")
    @a_2
    private String addedAmountWithFormat;

    @c_2("From-MSISDN")
    @a_2
    private String amountAddedFrom;

    @c_2("To-MSISDN")
    @a_2
    private String amountAddedTo;

    @c_2("Balance-After-Payment")
    @a_2
    private String balanceAfterPayment;

    @c_2("Balance-Before-Payment")
    @a_2
    private String balanceBeforePayment;

    @c_2("Description")
    @a_2
    private String description;

    @c_2("Fund-Added-By")
    @a_2
    private String fundAddedBy;

    /**
     * This key string uses a different case from its neighbours ("added" versus "Added"). Keep
     * each key spelled exactly as written.
     */
    @c_2("Fund-added-Time")
    @a_2
    private String fundAddedTime;

    @c_2("Payment-Mode")
    @a_2
    private String paymentMode;

    @c_2("Payment-Type")
    @a_2
    private String paymentType;

    /**
     * The field is sNO while its getter and setter use SNO. Renaming one does not rename the
     * others.
     */
    @c_2("SNO")
    @a_2
    private String sNO;

    @c_2("TransactionType")
    @a_2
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
