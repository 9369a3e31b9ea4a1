/*
 * Tariff plan record for international calling, filled by Gson. It carries identifying codes and a
 * name, a currency code and symbol, price options and address rule entries. Its descriptions are
 * nested TariffPlanDescription objects, each with its own currency settings and denominations.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TariffPlanDetailsInternationalCalling {
    @Expose
    @SerializedName("bpCode")
    private String bpCode;
    @Expose
    @SerializedName("bpName")
    private String bpName;
    /**
     * At this level no currencyDecimalDigits key is mapped, unlike TariffPlanDetails. That value
     * exists only inside each nested TariffPlanDescription.
     */
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("destinationCode")
    private String destinationCode;
    /**
     * Each element of this array must be a JSON object: a plain string element makes Gson fail the
     * parse. The nested objects carry their own denominations, separate from the top-level list
     * below.
     */
    @Expose
    @SerializedName("tariffPlanDescription")
    private List<TariffPlanDescription> tariffPlanDescription = null;
    /**
     * These are the top-level price options. Nothing links them to the denominations inside the
     * nested descriptions.
     */
    @Expose
    @SerializedName("tariffPlanDenomination")
    private List<TariffPlanDenomination> tariffPlanDenomination = null;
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

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public List<TariffPlanDenomination> getTariffPlanDenomination() {
        return tariffPlanDenomination;
    }

    public List<TariffPlanDescription> getTariffPlanDescription() {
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

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setTariffPlanDenomination(List<TariffPlanDenomination> tariffPlanDenomination) {
        this.tariffPlanDenomination = tariffPlanDenomination;
    }

    /**
     * Stores the caller's list as is, without validating its elements.
     */
    public void setTariffPlanDescription(List<TariffPlanDescription> tariffPlanDescription) {
        this.tariffPlanDescription = tariffPlanDescription;
    }
}
