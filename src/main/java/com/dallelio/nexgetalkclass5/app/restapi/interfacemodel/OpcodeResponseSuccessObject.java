/*
 * Carries the success form of the opCode response under its own field names: status code and
 * status as text, opCode as opcodeNumber, plus switch, proxy, API URL, branding, encryption and
 * feature fields. Fields without SerializedName bind by their Java names when the Gson instance
 * does not exclude unexposed fields; otherwise they keep their defaults unless a setter is called.
 * Methods are single-field reads and writes. Several flags can be set through two setter spellings
 * that write the same field.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Success form of the opCode response. Only the first four fields carry SerializedName and
 * Expose; the fields after them have neither annotation.
 */
public class OpcodeResponseSuccessObject {

    /**
     * statusCode is a String here, unlike the int field under the same key in
     * OpcodeResponseRetrofit. Compare it as text, for example "200" rather than 200.
     */
    @SerializedName("statusCode")
    @Expose
    private String responseStatusCode;

    @SerializedName("status")
    @Expose
    private String responseStatus;

    /**
     * The JSON key opCode lands in opcodeNumber, so the Java name differs from the wire name.
     */
    @SerializedName("opCode")
    @Expose
    private int opcodeNumber;

    @SerializedName("showCDR")
    @Expose
    private boolean showCDR;

    /**
     * From here on the fields have no annotations. Under default Gson naming they bind to keys
     * spelled exactly like the field, such as switchIP and subscriberIdMinimumLength, not the
     * switchIp or msisdnMinLength keys that OpcodeResponseRetrofit reads.
     */
    private boolean showCms;
    private boolean showRecharge;
    private boolean showVoicemail;
    private String ptime;
    private boolean encryption;
    /**
     * The encryption values are plain Strings returned unchanged. Nothing here decodes them or
     * checks that they are present when encryption is true.
     */
    private String encryptionKey;
    private String encryptionType;
    private String initializationVector;
    private boolean showBalance;
    private String apiProxyBaseUrl;
    private boolean showMyAccount;
    private String apiServerBaseUrl;
    private boolean showTransferAmount;
    private String apiVasServerBaseUrl;
    private String brandName;
    private String brandUrl;
    private boolean showCallRecording;
    /**
     * A String despite the show prefix, so its value is passed through as text and not tested as
     * true or false.
     */
    private String showPackage;
    private String switchName;
    private String switchIP;
    private int switchPort;
    private int subscriberIdMinimumLength;
    private int subscriberIdMaximumLength;
    private String outBoundProxyIP;
    private int registerNetworkTimeout;
    /**
     * The text message that goes with the response. It stays null unless bound by name or set.
     */
    private String responseMessage;
    private int outBoundProxyPort;
    private int otpLength;

    /**
     * Boolean getters in this class use the get prefix rather than is, for example getShowCDR and
     * getEncryption.
     */
    public int getOpcodeNumber() {
        return opcodeNumber;
    }

    public int getSwitchPort() {
        return switchPort;
    }

    public String getSwitchIP() {
        return switchIP;
    }

    public String getOutBoundProxyIP() {
        return outBoundProxyIP;
    }



    public String getSwitchName() {
        return switchName;
    }

    public int getOutBoundProxyPort() {
        return outBoundProxyPort;
    }

    public boolean getShowTransferAmount() {
        return showTransferAmount;
    }

    public void setOpcodeNumber(int opcodeNumber) {
        this.opcodeNumber = opcodeNumber;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setSwitchPort(int switchPort) {
        this.switchPort = switchPort;
    }

    public void setSwitchIP(String switchIP) {
        this.switchIP = switchIP;
    }

    public void setOutBoundProxyIP(String outBoundProxyIP) {
        this.outBoundProxyIP = outBoundProxyIP;
    }

    public void setOutBoundProxyPort(int outBoundProxyPort) {
        this.outBoundProxyPort = outBoundProxyPort;
    }

    public void setShowTransferAmount(boolean showTransferAmount) {
        this.showTransferAmount = showTransferAmount;
    }

    public boolean getShowVoicemail() {
        return showVoicemail;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setShowVoicemail(Boolean showVoicemail) {
        this.showVoicemail = showVoicemail;
    }

    public String getResponseStatusCode() {
        return responseStatusCode;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public boolean getShowCDR() {
        return showCDR;
    }

    public boolean getShowCallRecording() {
        return showCallRecording;
    }

    public boolean getShowCms() {
        return showCms;
    }

    public String getShowPackage() {
        return showPackage;
    }

    public boolean getShowBalance() {
        return showBalance;
    }

    public boolean getShowMyAccount() {
        return showMyAccount;
    }

    /**
     * Boxed parameter like setShowVoicemail, so a null argument fails on unboxing.
     */
    public void setShowCallRecording(Boolean showCallRecording) {
        this.showCallRecording = showCallRecording;
    }

    /**
     * Boxed parameter as well. Null throws NullPointerException instead of clearing the flag.
     */
    public void setShowCms(Boolean showCms) {
        this.showCms = showCms;
    }

    public void setShowPackage(String showPackage) {
        this.showPackage = showPackage;
    }

    public void setResponseStatusCode(String responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setShowCDR(boolean showCDR) {
        this.showCDR = showCDR;
    }

    public boolean getShowRecharge() {
        return showRecharge;
    }

    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    /**
     * A second spelling that writes the same showRecharge field as setShowRecharge. It also takes
     * a boxed Boolean, so null fails on unboxing, and whichever setter runs last wins.
     */
    public void setshowRecharge(Boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    /**
     * Same field as setShowBalance. The two are interchangeable.
     */
    public void setshowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    /**
     * Same field as setShowCDR. The last call decides the stored value.
     */
    public void setshowCDR(boolean showCDR) {
        this.showCDR = showCDR;
    }

    /**
     * Same field as setShowTransferAmount.
     */
    public void setshowTransferAmount(boolean showTransferAmount) {
        this.showTransferAmount = showTransferAmount;
    }

    public void setShowMyAccount(boolean showMyAccount) {
        this.showMyAccount = showMyAccount;
    }

    public int getSubscriberIdMinimumLength() {
        return subscriberIdMinimumLength;
    }

    public int getSubscriberIdMaximumLength() {
        return subscriberIdMaximumLength;
    }

    public int getRegisterNetworkTimeout() {
        return registerNetworkTimeout;
    }

    public void setRegisterNetworkTimeout(int registerNetworkTimeout) {
        this.registerNetworkTimeout = registerNetworkTimeout;
    }

    public void setSubscriberIdMinimumLength(int subscriberIdMinimumLength) {
        this.subscriberIdMinimumLength = subscriberIdMinimumLength;
    }

    public void setSubscriberIdMaximumLength(int subscriberIdMaximumLength) {
        this.subscriberIdMaximumLength = subscriberIdMaximumLength;
    }

    public String getApiServerBaseUrl() {
        return apiServerBaseUrl;
    }


    public void setApiServerBaseUrl(String apiServerBaseUrl) {
        this.apiServerBaseUrl = apiServerBaseUrl;
    }

    public String getApiVasServerBaseUrl() {
        return apiVasServerBaseUrl;
    }

    public void setApiVasServerBaseUrl(String apiVasServerBaseUrl) {
        this.apiVasServerBaseUrl = apiVasServerBaseUrl;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    public boolean getEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public String getInitializationVector() {
        return initializationVector;
    }

    public void setInitializationVector(String initializationVector) {
        this.initializationVector = initializationVector;
    }

    public String getApiProxyBaseUrl() {
        return apiProxyBaseUrl;
    }

    public void setApiProxyBaseUrl(String apiProxyBaseUrl) {
        this.apiProxyBaseUrl = apiProxyBaseUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }


    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }
}
