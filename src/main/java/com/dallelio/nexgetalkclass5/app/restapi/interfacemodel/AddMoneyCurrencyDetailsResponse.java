package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.a_2;
import x4.c_2;

/**
 * Currency settings nested in AddMoneyResponse. A new instance has currencyDecimalDigits 0 and
 * currencySymbol null until they are set.
 */
public class AddMoneyCurrencyDetailsResponse {

    @c_2("currencyDecimalDigits")
    @a_2
    private int currencyDecimalDigits;

    @c_2("currencySymbol")
    @a_2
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
