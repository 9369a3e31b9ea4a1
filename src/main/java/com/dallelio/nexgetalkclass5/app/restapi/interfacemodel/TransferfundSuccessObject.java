/*
 * Result of a fund transfer, built by the caller through the five-argument constructor and
 * extending DefaultSuccessResponseClass. It stores the amounts and both parties as strings, with
 * no parsing or checks.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

public class TransferfundSuccessObject extends DefaultSuccessResponseClass {
    /**
     * These fields carry no Gson annotations, so Gson's default naming would use each field name
     * as the key, including the underscore in updated_balance.
     */
    private String amount;
    private String updated_balance;
    private String transferredFrom;
    private String transferredTo;
    private String initialBalance;

    /**
     * All five parameters are Strings, so passing them out of order still compiles. initialBalance
     * comes last, after the two parties, not next to updated_balance.
     */
    public TransferfundSuccessObject(String amount, String updated_balance, String transferredFrom, String transferredTo, String initialBalance) {
        this.amount = amount;
        this.updated_balance = updated_balance;
        this.transferredFrom = transferredFrom;
        this.transferredTo = transferredTo;
        this.initialBalance = initialBalance;
    }

    public String getAmount() {
        return amount;
    }

    public String getInitialBalance() {
        return initialBalance;
    }

    public String getTransferredFrom() {
        return transferredFrom;
    }

    public String getTransferredTo() {
        return transferredTo;
    }

    public String getUpdated_balance() {
        return updated_balance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setInitialBalance(String initialBalance) {
        this.initialBalance = initialBalance;
    }

    public void setTransferredFrom(String transferredFrom) {
        this.transferredFrom = transferredFrom;
    }

    public void setTransferredTo(String transferredTo) {
        this.transferredTo = transferredTo;
    }

    public void setUpdated_balance(String updated_balance) {
        this.updated_balance = updated_balance;
    }
}
