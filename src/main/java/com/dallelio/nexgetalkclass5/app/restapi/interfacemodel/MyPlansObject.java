/*
 * Holds one plan or package entry that Gson fills from a JSON response, mapping each field from
 * the key named in its @SerializedName annotation. @Expose only matters when the Gson instance is
 * built to exclude fields without it; then every field here is still included. The class does no
 * parsing or validation, so every getter returns exactly what was decoded or last set. All fields
 * are mutable through plain setters, and nothing keeps related values such as validity and
 * remainingDays consistent with each other.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for storing myplans response.
 *
 */

public class MyPlansObject {

    /**
     * For every int field, a key the JSON leaves out keeps Java's default of 0. So a packageSeqNo
     * of 0 can mean either a real zero or a missing value, and this class cannot tell them apart.
     */
    @Expose
    @SerializedName("packageSeqNo")
    private int packageSeqNo;
    @Expose
    @SerializedName("packageType")
    private String packageType;
    @Expose
    @SerializedName("packageId")
    private String packageId;
    @Expose
    @SerializedName("packageTypeDescription")
    private String packageTypeDescription;
    @Expose
    @SerializedName("packageCategory")
    private String packageCategory;
    @Expose
    @SerializedName("packageCountry")
    private String packageCountry;
    @Expose
    @SerializedName("destinationCategory")
    private String destinationCategory;
    @Expose
    @SerializedName("packageCategoryDescription")
    private String packageCategoryDescription;
    @Expose
    @SerializedName("seqNo")
    private int seqNo;
    @Expose
    @SerializedName("freeMins")
    private int freeMins;
    /**
     * depositAmount and creditLimit are kept as text, so whatever format the server sends is
     * preserved. Callers must parse them before doing arithmetic, and must expect null when the
     * key is absent.
     */
    @Expose
    @SerializedName("depositAmount")
    private String depositAmount;
    @Expose
    @SerializedName("creditLimit")
    private String creditLimit;
    @Expose
    @SerializedName("chargeSeqNo")
    private int chargeSeqNo;
    /**
     * subPackageSeqNo is a String while packageSeqNo and seqNo are ints. Comparing them needs a
     * conversion first, for example Integer.parseInt("3") == 3, which throws NumberFormatException
     * on null or non-numeric text.
     */
    @Expose
    @SerializedName("subPackageSeqNo")
    private String subPackageSeqNo;
    @Expose
    @SerializedName("remainingFreeMins")
    private int remainingFreeMins;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * subStatus is numeric while status is text. The two are decoded independently and never
     * checked against each other.
     */
    @Expose
    @SerializedName("subStatus")
    private int subStatus;
    @Expose
    @SerializedName("validity")
    private int validity;
    @Expose
    @SerializedName("remainingDays")
    private int remainingDays;
    @Expose
    @SerializedName("renewableMode")
    private String renewableMode;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * autoRenewal, prorata, isExpired and both assignment flags decode to false when their key is
     * missing. Absence therefore looks the same as an explicit false.
     */
    @Expose
    @SerializedName("autoRenewal")
    private boolean autoRenewal;
    @Expose
    @SerializedName("prorata")
    private boolean prorata;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("packageOwner")
    private String packageOwner;
    @Expose
    @SerializedName("maximumDays")
    private int maximumDays;
    @Expose
    @SerializedName("maximumLimit")
    private int maximumLimit;
    @Expose
    @SerializedName("simultaneousCalls")
    private String simultaneousCalls;
    @Expose
    @SerializedName("noOfEmployees")
    private String noOfEmployees;
    @Expose
    @SerializedName("noOfHomeCountryDids")
    private String noOfHomeCountryDids;
    /**
     * maximumEdit, maximumDays and maximumLimit are stored only as limits. Nothing in this class
     * counts edits or days against them.
     */
    @Expose
    @SerializedName("maximumEdit")
    private int maximumEdit;
    @Expose
    @SerializedName("isExpired")
    private boolean isExpired;
    /**
     * assigned and isAssigned are two separate fields bound to two different JSON keys, "assigned"
     * and "isAssigned". Each is filled only from its own key, so they can disagree.
     */
    @Expose
    @SerializedName("assigned")
    private boolean assigned;
    @Expose
    @SerializedName("isAssigned")
    private boolean isAssigned;
    /**
     * The key is "ChargeDetails" with a capital C, and Gson matches keys case-sensitively. When
     * that key is missing, the list stays at this null initializer, so callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("ChargeDetails")
    private List<ChargeDetail> chargeDetails = null;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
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

    public String getPackageCountry() {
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

    /**
     * remainingDays and remainingFreeMins are taken directly from the response. They are not
     * derived here from validity or freeMins.
     */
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

    public String getStatus() {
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
     * Reads the field bound to the "assigned" key. isIsAssigned() reads the separate "isAssigned"
     * one.
     */
    public boolean isAssigned() {
        return assigned;
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    /**
     * Doubled prefix because the field is itself named isAssigned; this getter returns the value
     * decoded from the "isAssigned" key, not from "assigned".
     */
    public boolean isIsAssigned() {
        return isAssigned;
    }

    /**
     * Returns the flag decoded from the "isExpired" key. There is no check here against
     * remainingDays, so an entry with days left can still report expired.
     */
    public boolean isIsExpired() {
        return isExpired;
    }

    public boolean isProrata() {
        return prorata;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public void setAutoRenewal(boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    /**
     * Keeps the reference it is given rather than a copy. Passing null restores the same state as
     * a response without "ChargeDetails".
     */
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
     * Sets only the "isAssigned" field; the separate assigned field is left unchanged.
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

    public void setPackageCountry(String packageCountry) {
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

    public void setStatus(String status) {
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
