/*
 * Top-level tariff plan record that Gson fills from JSON. It carries identifying codes and a name,
 * currency settings, description lines, TariffPlanDenomination price options and typed
 * AddressRuleDetail entries. The accessors only store and return values, so every list may be null
 * when its key is absent.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TariffPlanDetails {
    @Expose
    @SerializedName("bpCode")
    private String bpCode;
    @Expose
    @SerializedName("bpName")
    private String bpName;
    /**
     * The currency code and the currency symbol come from separate keys, and nothing here checks
     * that they agree.
     */
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("currencyDecimalDigits")
    private int currencyDecimalDigits;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("destinationCode")
    private String destinationCode;
    /**
     * Here "tariffPlanDescription" is an array of strings, while
     * TariffPlanDetailsInternationalCalling reads the same key as objects. A payload of the other
     * shape makes Gson fail the parse rather than convert it.
     */
    @Expose
    @SerializedName("tariffPlanDescription")
    private List<String> tariffPlanDescription = null;
    @Expose
    @SerializedName("tariffPlanDenomination")
    private List<TariffPlanDenomination> tariffPlanDenomination = null;
    /**
     * Unlike the List<Object> in TariffPlanDescription, this list is typed, so Gson builds
     * AddressRuleDetail instances directly.
     */
    @Expose
    @SerializedName("addressRuleDetails")
    private List<AddressRuleDetail> addressRuleDetails = null;

    public List<AddressRuleDetail> getAddressRuleDetails() {
        return addressRuleDetails;
    }

    public String getBpCode() {
        return bpCode;
    }

    public String getBpName() {
        return bpName;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this record.
     */
    public List<TariffPlanDenomination> getTariffPlanDenomination() {
        return tariffPlanDenomination;
    }

    public List<String> getTariffPlanDescription() {
        return tariffPlanDescription;
    }

    public void setAddressRuleDetails(List<AddressRuleDetail> addressRuleDetails) {
        this.addressRuleDetails = addressRuleDetails;
    }

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyDecimalDigits(int currencyDecimalDigits) {
        this.currencyDecimalDigits = currencyDecimalDigits;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setTariffPlanDenomination(List<TariffPlanDenomination> tariffPlanDenomination) {
        this.tariffPlanDenomination = tariffPlanDenomination;
    }

    public void setTariffPlanDescription(List<String> tariffPlanDescription) {
        this.tariffPlanDescription = tariffPlanDescription;
    }
}
