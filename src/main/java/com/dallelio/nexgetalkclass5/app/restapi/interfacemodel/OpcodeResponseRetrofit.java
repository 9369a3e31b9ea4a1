/*
 * Holds the configuration returned for an opCode lookup as a Gson-mapped object. Each field names
 * its JSON key through SerializedName, so Gson fills the instance straight from the response body.
 * Every method only reads or writes one field, and nothing is computed or checked here. Keys
 * missing from the JSON leave int fields at 0, boolean fields at false and reference fields at
 * null. Callers therefore cannot tell an omitted value from a real 0, false or null.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field carries Expose as well as SerializedName, so the mapping is the same whether or not
 * the Gson instance is built to skip fields lacking Expose.
 */
public class OpcodeResponseRetrofit {

    /**
     * An absent switchPort key leaves the port at 0. The port is read separately from switchIp and
     * is never combined with it here.
     */
    @SerializedName("switchPort")
    @Expose
    private int switchPort;

    @SerializedName("switchIp")
    @Expose
    private String switchIp;

    @SerializedName("outBoundProxy")
    @Expose
    private String outBoundProxy;

    @SerializedName("license")
    @Expose
    private int license;

    @SerializedName("apiProxyBaseUrl")
    @Expose
    private String apiProxyBaseUrl;

    @SerializedName("switchName")
    @Expose
    private String switchName;

    /**
     * Typed as Object, so Gson keeps whatever JSON kind arrives: a string becomes String, a number
     * becomes Double, an object becomes a map, an array becomes a list, and JSON null stays null.
     * Check the runtime type before casting.
     */
    @SerializedName("encryptionType")
    @Expose
    private Object encryptionType;

    @SerializedName("outBoundProxyPort")
    @Expose
    private int outBoundProxyPort;

    @SerializedName("apiOtpServerBaseUrl")
    @Expose
    private String apiOtpServerBaseUrl;

    @SerializedName("brandName")
    @Expose
    private String brandName;

    /**
     * Also an Object. A numeric key value therefore arrives as Double, not Integer, and a string
     * arrives as String.
     */
    @SerializedName("key")
    @Expose
    private Object key;

    @SerializedName("webDomain")
    @Expose
    private String webDomain;

    @SerializedName("encryption")
    @Expose
    private boolean encryption;

    /**
     * Same Object typing as encryptionType and key. Any decoding of the value is left to the
     * caller.
     */
    @SerializedName("initializationVector")
    @Expose
    private Object initializationVector;

    @SerializedName("apiModel")
    @Expose
    private String apiModel;

    /**
     * Paired with msisdnMinLength below. Nothing here checks that the minimum is not above the
     * maximum, and both read 0 when their keys are absent, giving a range of 0 to 0.
     */
    @SerializedName("msisdnMaxLength")
    @Expose
    private int msisdnMaxLength;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("msisdnMinLength")
    @Expose
    private int msisdnMinLength;

    @SerializedName("brandUrl")
    @Expose
    private String brandUrl;

    /**
     * Object-typed like authPassword below, so a string value arrives as String and a missing one
     * as null.
     */
    @SerializedName("authUserName")
    @Expose
    private Object authUserName;

    /**
     * The opCode that this response describes. It reads 0 when the key is absent.
     */
    @SerializedName("opCode")
    @Expose
    private int opCode;

    /**
     * Stored as received with no unit conversion or lower bound. It is 0 when absent.
     */
    @SerializedName("networkTimeout")
    @Expose
    private int networkTimeout;

    /**
     * Read as a plain int with no range check. It is 0 when the key is missing.
     */
    @SerializedName("otpLength")
    @Expose
    private int otpLength;

    @SerializedName("apiVasServerBaseUrl")
    @Expose
    private String apiVasServerBaseUrl;

    @SerializedName("otpRecv")
    @Expose
    private String otpRecv;

    @SerializedName("ptime")
    @Expose
    private String ptime;

    @SerializedName("seqNo")
    @Expose
    private int seqNo;

    /**
     * Kept as a raw Object, so no date parsing happens here. A date sent as text arrives as String
     * and must be parsed by the caller.
     */
    @SerializedName("expiryDate")
    @Expose
    private Object expiryDate;

    /**
     * Numeric status stored independently of the text status field. Nothing here keeps the two
     * consistent.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("apiServerBaseUrl")
    @Expose
    private String apiServerBaseUrl;

    /**
     * Object-typed, so its runtime class follows the JSON value just as it does for authUserName.
     */
    @SerializedName("authPassword")
    @Expose
    private Object authPassword;

    @SerializedName("includeMoneyTransferInMyPayments")
    @Expose
    private boolean includeMoneyTransferInMyPayments;

    @SerializedName("callrecord")
    @Expose
    private boolean callrecord;

    @SerializedName("createUser")
    @Expose
    private boolean createUser;

    /**
     * Stored apart from outBoundProxy and outBoundProxyPort. Nothing here requires those two to be
     * set when this flag is true.
     */
    @SerializedName("useOutboundProxy")
    @Expose
    private boolean useOutboundProxy;

    @SerializedName("clientName")
    @Expose
    private String clientName;


    @SerializedName("cms")
    @Expose
    private boolean cms;

    /**
     * The show flags from here on read false when their key is omitted, so a response that leaves
     * one out behaves like one that sends false.
     */
    @SerializedName("showRecharge")
    @Expose
    private boolean showRecharge;

    @SerializedName("showBalance")
    @Expose
    private boolean showBalance;

    @SerializedName("showMyAccount")
    @Expose
    private boolean showMyAccount;

    @SerializedName("showCDR")
    @Expose
    private boolean showCDR;

    @SerializedName("showTransferAmount")
    @Expose
    private boolean showTransferAmount;

    @SerializedName("showSettings")
    @Expose
    private boolean showSettings;

    @SerializedName("voicemail")
    @Expose
    private boolean voicemail;

    @SerializedName("enableAuthorization")
    @Expose
    private boolean enableAuthorization;

    @SerializedName("sourceCountryPackageOnly")
    @Expose
    private boolean sourceCountryPackageOnly;


    /**
     * Getters return the stored reference unchanged. For the Object fields, any map or list Gson
     * built is the same instance the caller receives.
     */
    public String getApiVasServerBaseUrl() {
        return apiVasServerBaseUrl;
    }

    public String getOtpRecv() {
        return otpRecv;
    }

    public String getPtime() {
        return ptime;
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    /**
     * The show flags have setters, so a parsed value can be overwritten after deserialization.
     * Later reads see the new value.
     */
    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    public boolean isShowMyAccount() {
        return showMyAccount;
    }

    public void setShowMyAccount(boolean showMyAccount) {
        this.showMyAccount = showMyAccount;
    }

    public boolean isShowCDR() {
        return showCDR;
    }

    public void setShowCDR(boolean showCDR) {
        this.showCDR = showCDR;
    }

    public boolean isShowTransferAmount() {
        return showTransferAmount;
    }

    public void setShowTransferAmount(boolean showTransferAmount) {
        this.showTransferAmount = showTransferAmount;
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }


    public boolean isEnableAuthorization() {
        return enableAuthorization;
    }

    public void setEnableAuthorization(boolean enableAuthorization) {
        this.enableAuthorization = enableAuthorization;
    }


    public boolean isVoicemail() {
        return voicemail;
    }

    public void setVoicemail(boolean voicemail) {
        this.voicemail = voicemail;
    }


    public boolean isCms() {
        return cms;
    }

    public void setCms(boolean cms) {
        this.cms = cms;
    }



    public int getSeqNo() {
        return seqNo;
    }

    public int getOpCode() {
        return opCode;
    }

    public int getSwitchPort() {
        return switchPort;
    }

    public String getSwitchIp() {
        return switchIp;
    }

    public String getOutBoundProxy() {
        return outBoundProxy;
    }

    public int getLicense() {
        return license;
    }

    public String getApiProxyBaseUrl() {
        return apiProxyBaseUrl;
    }

    public String getSwitchName() {
        return switchName;
    }

    public Object getEncryptionType() {
        return encryptionType;
    }

    public int getOutBoundProxyPort() {
        return outBoundProxyPort;
    }

    public String getApiOtpServerBaseUrl() {
        return apiOtpServerBaseUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public Object getKey() {
        return key;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public String getDescription() {
        return description;
    }

    public Object getInitializationVector() {
        return initializationVector;
    }

    public String getApiModel() {
        return apiModel;
    }

    public int getMsisdnMaxLength() {
        return msisdnMaxLength;
    }

    public String getStatus() {
        return status;
    }

    public int getMsisdnMinLength() {
        return msisdnMinLength;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public Object getAuthUserName() {
        return authUserName;
    }

    public int getNetworkTimeout() {
        return networkTimeout;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }


    public String getApiServerBaseUrl() {
        return apiServerBaseUrl;
    }

    public Object getAuthPassword() {
        return authPassword;
    }

    public boolean isIncludeMoneyTransferInMyPayments() {
        return includeMoneyTransferInMyPayments;
    }

    public boolean isCallrecord() {
        return callrecord;
    }

    public boolean isCreateUser() {
        return createUser;
    }

    public boolean isUseOutboundProxy() {
        return useOutboundProxy;
    }

    public String getClientName() {
        return clientName;
    }


    /**
     * Each setter overwrites one parsed value in place. This lets an instance built by hand, or
     * changed after parsing, carry the same fields Gson would fill.
     */
    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setSwitchPort(int switchPort) {
        this.switchPort = switchPort;
    }

    public void setSwitchIp(String switchIp) {
        this.switchIp = switchIp;
    }

    public void setOutBoundProxy(String outBoundProxy) {
        this.outBoundProxy = outBoundProxy;
    }

    public void setLicense(int license) {
        this.license = license;
    }

    public void setApiProxyBaseUrl(String apiProxyBaseUrl) {
        this.apiProxyBaseUrl = apiProxyBaseUrl;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setEncryptionType(Object encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setOutBoundProxyPort(int outBoundProxyPort) {
        this.outBoundProxyPort = outBoundProxyPort;
    }

    public void setApiOtpServerBaseUrl(String apiOtpServerBaseUrl) {
        this.apiOtpServerBaseUrl = apiOtpServerBaseUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInitializationVector(Object initializationVector) {
        this.initializationVector = initializationVector;
    }

    public void setApiModel(String apiModel) {
        this.apiModel = apiModel;
    }

    public void setMsisdnMaxLength(int msisdnMaxLength) {
        this.msisdnMaxLength = msisdnMaxLength;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsisdnMinLength(int msisdnMinLength) {
        this.msisdnMinLength = msisdnMinLength;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public void setAuthUserName(Object authUserName) {
        this.authUserName = authUserName;
    }

    public void setNetworkTimeout(int networkTimeout) {
        this.networkTimeout = networkTimeout;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    public void setApiVasServerBaseUrl(String apiVasServerBaseUrl) {
        this.apiVasServerBaseUrl = apiVasServerBaseUrl;
    }

    public void setOtpRecv(String otpRecv) {
        this.otpRecv = otpRecv;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setApiServerBaseUrl(String apiServerBaseUrl) {
        this.apiServerBaseUrl = apiServerBaseUrl;
    }

    public void setAuthPassword(Object authPassword) {
        this.authPassword = authPassword;
    }

    public void setIncludeMoneyTransferInMyPayments(boolean includeMoneyTransferInMyPayments) {
        this.includeMoneyTransferInMyPayments = includeMoneyTransferInMyPayments;
    }

    public void setCallrecord(boolean callrecord) {
        this.callrecord = callrecord;
    }

    public void setCreateUser(boolean createUser) {
        this.createUser = createUser;
    }

    public void setUseOutboundProxy(boolean useOutboundProxy) {
        this.useOutboundProxy = useOutboundProxy;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }


    public boolean isSourceCountryPackageOnly() {
        return sourceCountryPackageOnly;
    }

    public void setSourceCountryPackageOnly(boolean sourceCountryPackageOnly) {
        this.sourceCountryPackageOnly = sourceCountryPackageOnly;
    }
}
