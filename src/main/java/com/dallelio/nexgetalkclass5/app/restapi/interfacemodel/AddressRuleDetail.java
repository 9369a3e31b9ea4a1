package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rate of a tariff plan: the rate per minute and the destination category.
 */
public class AddressRuleDetail {
    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("category")
    private String category;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
