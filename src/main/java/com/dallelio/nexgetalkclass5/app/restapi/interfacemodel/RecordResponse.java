/*
 * Holds one package record parsed from a JSON response by Gson. Each field is bound to a JSON key
 * through @SerializedName, and @Expose marks it for inclusion when the Gson instance is built to
 * require that annotation. Gson fills the fields through the implicit no-argument constructor, and
 * the getters and setters carry no logic: they only read or replace the stored values. A key
 * missing from the payload leaves a number at 0, a boolean at false and a string or list at null.
 * Callers therefore cannot tell a real zero or false from a missing key here, and must null-check
 * every reference field.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain data holder with no validation: any mix of values, including flags that contradict each
 * other, is stored as received.
 */
public class RecordResponse {

    /**
     * Bound to the key "assigned". The separate key "isAssigned" goes to its own field, so the two
     * flags can disagree and neither is derived from the other.
     */
    @Expose
    @SerializedName("assigned")
    private boolean assigned;
    @Expose
    @SerializedName("autoRenewal")
    private boolean autoRenewal;
    /**
     * Sequence numbers and counters are plain ints. A JSON value outside the int range, or one
     * with a fractional part, makes Gson fail the whole parse rather than clamp or round it.
     */
    @Expose
    @SerializedName("chargeSeqNo")
    private int chargeSeqNo;
    /**
     * Money amounts are kept as the strings read from JSON. Nothing here parses or rounds them, so
     * any arithmetic needs an explicit conversion by the caller.
     */
    @Expose
    @SerializedName("creditLimit")
    private String creditLimit;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("depositAmount")
    private String depositAmount;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("destinationCategory")
    private String destinationCategory;
    /**
     * freeMins and remainingFreeMins are independent fields. Nothing in this class keeps
     * remainingFreeMins at or below freeMins.
     */
    @Expose
    @SerializedName("freeMins")
    private int freeMins;
    /**
     * Its getter is isIsAssigned(), while isAssigned() reads the "assigned" field. Swapping the
     * two calls silently reads the other key.
     */
    @Expose
    @SerializedName("isAssigned")
    private boolean isAssigned;
    @Expose
    @SerializedName("isExpired")
    private boolean isExpired;
    @Expose
    @SerializedName("maximumDays")
    private int maximumDays;
    @Expose
    @SerializedName("maximumEdit")
    private int maximumEdit;
    @Expose
    @SerializedName("maximumLimit")
    private int maximumLimit;
    /**
     * These counts are kept as strings, unlike the int counters, so a blank or non-numeric value
     * is stored rather than rejected.
     */
    @Expose
    @SerializedName("noOfEmployees")
    private String noOfEmployees;
    @Expose
    @SerializedName("noOfHomeCountryDids")
    private String noOfHomeCountryDids;
    @Expose
    @SerializedName("packageCategory")
    private String packageCategory;
    @Expose
    @SerializedName("packageCategoryDescription")
    private String packageCategoryDescription;
    @Expose
    @SerializedName("packageId")
    private String packageId;
    @Expose
    @SerializedName("packageOwner")
    private String packageOwner;
    @Expose
    @SerializedName("packageSeqNo")
    private int packageSeqNo;
    @Expose
    @SerializedName("packageType")
    private String packageType;
    @Expose
    @SerializedName("packageTypeDescription")
    private String packageTypeDescription;
    @Expose
    @SerializedName("prorata")
    private boolean prorata;
    /**
     * remainingDays is stored as sent. Nothing here derives it from, or bounds it by, maximumDays
     * or validity.
     */
    @Expose
    @SerializedName("remainingDays")
    private int remainingDays;
    @Expose
    @SerializedName("remainingFreeMins")
    private int remainingFreeMins;
    @Expose
    @SerializedName("renewableMode")
    private String renewableMode;
    @Expose
    @SerializedName("seqNo")
    private int seqNo;
    @Expose
    @SerializedName("simultaneousCalls")
    private String simultaneousCalls;
    /**
     * status and subStatus are raw codes with no mapping in this class. A missing key reads as 0,
     * which looks the same as a 0 that was actually sent.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("subPackageSeqNo")
    private String subPackageSeqNo;
    @Expose
    @SerializedName("subStatus")
    private int subStatus;
    @Expose
    @SerializedName("validity")
    private int validity;
    /**
     * The explicit null matches the default. When the key is missing or is JSON null the list
     * stays null, so iterate only after a null check.
     */
    @Expose
    @SerializedName("addressRuleCode")
    private List<AddressRuleCode> addressRuleCode = null;
    /**
     * Holds one plain string per JSON array element. An element sent as JSON null becomes a null
     * entry in the list.
     */
    @Expose
    @SerializedName("packageCountry")
    private List<String> packageCountry = null;
    /**
     * The JSON key is capitalised as "ChargeDetails". Gson matches keys case-sensitively, so a
     * payload using "chargeDetails" leaves this list null.
     */
    @Expose
    @SerializedName("ChargeDetails")
    private List<ChargeDetail> chargeDetails = null;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * record.
     */
    public List<AddressRuleCode> getAddressRuleCode() {
        return addressRuleCode;
    }

    public List<ChargeDetail> getChargeDetails() {
        return chargeDetails;
    }

    public int getChargeSeqNo() {
        return chargeSeqNo;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinationCategory() {
        return destinationCategory;
    }

    public int getFreeMins() {
        return freeMins;
    }

    public int getMaximumDays() {
        return maximumDays;
    }

    public int getMaximumEdit() {
        return maximumEdit;
    }

    public int getMaximumLimit() {
        return maximumLimit;
    }

    public String getNoOfEmployees() {
        return noOfEmployees;
    }

    public String getNoOfHomeCountryDids() {
        return noOfHomeCountryDids;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public String getPackageCategoryDescription() {
        return packageCategoryDescription;
    }

    public List<String> getPackageCountry() {
        return packageCountry;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageOwner() {
        return packageOwner;
    }

    public int getPackageSeqNo() {
        return packageSeqNo;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPackageTypeDescription() {
        return packageTypeDescription;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public int getRemainingFreeMins() {
        return remainingFreeMins;
    }

    public String getRenewableMode() {
        return renewableMode;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getSimultaneousCalls() {
        return simultaneousCalls;
    }

    public int getStatus() {
        return status;
    }

    public String getSubPackageSeqNo() {
        return subPackageSeqNo;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public int getValidity() {
        return validity;
    }

    /**
     * Reads the "assigned" key. The "isAssigned" key is read by isIsAssigned().
     */
    public boolean isAssigned() {
        return assigned;
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    public boolean isIsAssigned() {
        return isAssigned;
    }

    public boolean isIsExpired() {
        return isExpired;
    }

    public boolean isProrata() {
        return prorata;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getAddressRuleCode().
     */
    public void setAddressRuleCode(List<AddressRuleCode> addressRuleCode) {
        this.addressRuleCode = addressRuleCode;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public void setAutoRenewal(boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public void setChargeDetails(List<ChargeDetail> chargeDetails) {
        this.chargeDetails = chargeDetails;
    }

    public void setChargeSeqNo(int chargeSeqNo) {
        this.chargeSeqNo = chargeSeqNo;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationCategory(String destinationCategory) {
        this.destinationCategory = destinationCategory;
    }

    public void setFreeMins(int freeMins) {
        this.freeMins = freeMins;
    }

    /**
     * Writes only the "isAssigned" field. setAssigned() is the separate setter for "assigned".
     */
    public void setIsAssigned(boolean isAssigned) {
        this.isAssigned = isAssigned;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setMaximumDays(int maximumDays) {
        this.maximumDays = maximumDays;
    }

    public void setMaximumEdit(int maximumEdit) {
        this.maximumEdit = maximumEdit;
    }

    public void setMaximumLimit(int maximumLimit) {
        this.maximumLimit = maximumLimit;
    }

    public void setNoOfEmployees(String noOfEmployees) {
        this.noOfEmployees = noOfEmployees;
    }

    public void setNoOfHomeCountryDids(String noOfHomeCountryDids) {
        this.noOfHomeCountryDids = noOfHomeCountryDids;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public void setPackageCategoryDescription(String packageCategoryDescription) {
        this.packageCategoryDescription = packageCategoryDescription;
    }

    public void setPackageCountry(List<String> packageCountry) {
        this.packageCountry = packageCountry;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageOwner(String packageOwner) {
        this.packageOwner = packageOwner;
    }

    public void setPackageSeqNo(int packageSeqNo) {
        this.packageSeqNo = packageSeqNo;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageTypeDescription(String packageTypeDescription) {
        this.packageTypeDescription = packageTypeDescription;
    }

    public void setProrata(boolean prorata) {
        this.prorata = prorata;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setRemainingFreeMins(int remainingFreeMins) {
        this.remainingFreeMins = remainingFreeMins;
    }

    public void setRenewableMode(String renewableMode) {
        this.renewableMode = renewableMode;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSimultaneousCalls(String simultaneousCalls) {
        this.simultaneousCalls = simultaneousCalls;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubPackageSeqNo(String subPackageSeqNo) {
        this.subPackageSeqNo = subPackageSeqNo;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
