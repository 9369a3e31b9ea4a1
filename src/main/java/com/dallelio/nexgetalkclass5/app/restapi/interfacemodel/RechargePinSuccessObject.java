/*
 * Adds recharge amounts to the fields inherited from DefaultSuccessResponseClass. addedAmount,
 * previousBalance and newBalance are stored as strings and returned unchanged. Nothing here parses
 * them or checks that the new balance equals the previous balance plus the added amount.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

public class RechargePinSuccessObject extends DefaultSuccessResponseClass {

    private String addedAmount;
    private String previousBalance;
    private String newBalance;

    public String getAddedAmount() {
        return addedAmount;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public void setAddedAmount(String addedAmount) {
        this.addedAmount = addedAmount;
    }

    public void setPreviousBalance(String previousBalance) {
        this.previousBalance = previousBalance;
    }

    public void setNewBalance(String newBalance) {
        this.newBalance = newBalance;
    }
}
