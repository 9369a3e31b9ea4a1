/*
 * Carries the currency symbol and decimal-digit count that AddMoneyResponse nests under
 * currencyDetails. Gson fills both from the matching keys. An absent digits key leaves 0, which
 * looks the same as a real 0 digits value, and an absent symbol leaves null.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMoneyCurrencyDetailsResponse {

    @SerializedName("currencyDecimalDigits")
    @Expose
    private int currencyDecimalDigits;

    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;

    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencyDecimalDigits(int currencyDecimalDigits) {
        this.currencyDecimalDigits = currencyDecimalDigits;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

}
