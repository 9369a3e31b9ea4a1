/*
 * Holds the result of a balance lookup as plain fields without Gson annotations. If Gson is used
 * on it, JSON keys are matched to the Java field names exactly. Unlike the other responses here,
 * statusCode is a String, and the low-balance flag is a boolean that defaults to false.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

public class BalanceSuccessResponseObject {

    /**
     * None of these fields carries Expose. A Gson instance set to exclude unannotated fields would
     * therefore skip every one of them.
     */
    private String accountType;
    private String balance;
    private String balanceStringForDialer;
    private String creditLimit;
    private String currencyType;
    /**
     * Read through getIsLowerBalance rather than an isX accessor. It is false until set.
     */
    private boolean isLowerBalance;
    private String message;
    private String status;
    /**
     * A String, unlike the int statusCode elsewhere, so compare it with equals and parse it before
     * any numeric check.
     */
    private String statusCode;

    public String getAccountType() {
        return accountType;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceStringForDialer() {
        return balanceStringForDialer;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public boolean getIsLowerBalance() {
        return isLowerBalance;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceStringForDialer(String balanceStringForDialer) {
        this.balanceStringForDialer = balanceStringForDialer;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setIsLowerBalance(boolean isLowerBalance) {
        this.isLowerBalance = isLowerBalance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
