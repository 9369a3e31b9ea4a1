/*
 * Tariff plan data parsed by Gson: currency settings, identifying codes, description lines and a
 * list of TariffPlanDenomination price options. TariffPlanDetailsInternationalCalling holds a list
 * of these under its "tariffPlanDescription" key, so each element of that array is read into this
 * type.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TariffPlanDescription
{

    @Expose
    @SerializedName("bpCode")
    private String bpCode;
    /**
     * Stored only. Nothing here applies it to the denomination amounts, and a missing key reads as
     * 0.
     */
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
     * Inside this type the key holds plain strings, one per array element, not nested objects.
     */
    @Expose
    @SerializedName("tariffPlanDescription")
    private List<String> tariffPlanDescription = null;
    @Expose
    @SerializedName("tariffPlanDenomination")
    private List<TariffPlanDenomination> tariffPlanDenomination = null;
    /**
     * Typed as List<Object>, so Gson builds generic values: JSON objects become maps, arrays
     * become lists and numbers become Double. Casting an element to a model class throws
     * ClassCastException at runtime.
     */
    @Expose
    @SerializedName("addressRuleDetails")
    private List<Object> addressRuleDetails = null;



    public List<Object> getAddressRuleDetails() {
        return addressRuleDetails;
    }

    public String getBpCode() {
        return bpCode;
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

    public List<TariffPlanDenomination> getTariffPlanDenomination() {
        return tariffPlanDenomination;
    }

    public List<String> getTariffPlanDescription() {
        return tariffPlanDescription;
    }

    public void setAddressRuleDetails(List<Object> addressRuleDetails) {
        this.addressRuleDetails = addressRuleDetails;
    }

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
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
