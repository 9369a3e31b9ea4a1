package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country a call package covers, by its English name.
 */
public class AddressRuleCode {
    @Expose
    @SerializedName("countryName")
    private String countryName;

    public String getCountryName() {
        return countryName;
    }
}
