/*
 * Gathers the inputs and the response listener for one application-server request and hands them
 * to an ApplicationServerCommunicator. Each constructor stores the values for one kind of request.
 * Most constructors also load the subscriber id, password, opcode, proxy host, switch name and
 * switch IP from encrypted shared preferences. The public request methods then pass an api type
 * string to callApi, which maps that string to an index, builds an https base url from the proxy
 * host, and calls the matching communicator method with the stored fields and listener. All state
 * lives in instance fields shared by constructors and calls, so every field a request reads must
 * be set, by a constructor or a setter, before its request method runs.
 */
package com.dallelio.nexgetalkclass5.app.restapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.CallDialClass;
import com.dallelio.nexgetalkclass5.app.DialerProperties;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.SendOTPValidationPageActivity;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AccountActivityListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ActivatePackageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AddMoneyListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.BalanceApplicationListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallDetailRecordsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallForwardResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallPackageBalanceListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallPackageDetailsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DeleteTokenIdAppServer;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadImageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadUserVoiceMailDetailsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.GetCredentialsRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.GetCurrentCalleeAppStatusListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.MyPlansListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.OpcodeRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.OutgoingCallListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.PaymentGatewayListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.RemoveVoiceMailMessageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendOTPRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendTokenidToAppServer;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SpeedDialResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VasServicesResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoiceMailApplicationListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoiceMailStatusListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoucherRechargeListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callbar.CallBarApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callblock.CallBlockApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.ForwardedTo;
import com.dallelio.nexgetalkclass5.app.vasservices.closedusergroup.ClosedUserGroupApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing.DirectInwardDialingApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme.FindMeFollowMeApiResponseListener;
import com.dallelio.nexgetalkclass5.app.voicemail.UserVoiceMailDetails;

import java.security.MessageDigest;
import java.util.ArrayList;

import utility.AndroidLogger;

public class CommunicationManager
{
    /**
     * Stores only the context and reads no preferences, so subscriberId, password, opcode and the
     * proxy host keep their "" defaults until a setter or a method that loads preferences fills
     * them.
     */
    public CommunicationManager(Context context)
    {
        this();
        this.context = context;
    }

    /**
     * Call bar request with numbers to add and numbers to delete. callApi uses action, serviceId,
     * numbersList and deleteNumbers in case 25 ("VasService Updation"). There getListener returns
     * this call bar listener only while callBlockApiResponseListener is null, which holds for an
     * instance built here.
     */
    public CommunicationManager(Context context, CallBarApiResponseListener callBarApiResponseListener, String action,
                                String serviceId, String[] numbersList, String[] deleteNumbersList)
    {
        this();
        this.serviceId = serviceId;
        this.action = action;
        deleteNumbers = deleteNumbersList;
        this.numbersList = numbersList;
        this.context = context;
        this.callBarApiResponseListener = callBarApiResponseListener;
        // context is assigned before this call because the loader reads resources and preferences
        // through it; with a null context the loader's catch would log and leave every credential
        // field at its default.
        getCredentialsFromSharedPreference();
    }

    /**
     * Call bar request that carries only the action and service id; numbersList and deleteNumbers
     * stay null when case 25 passes them on.
     */
    public CommunicationManager(Context context, CallBarApiResponseListener callBarApiResponseListener, String action,
                                String serviceId)
    {
        this();
        this.context = context;
        this.callBarApiResponseListener = callBarApiResponseListener;
        this.action = action;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Call bar request with numbers to add but none to delete, so deleteNumbers stays null in case
     * 25.
     */
    public CommunicationManager(Context context, CallBarApiResponseListener callBarApiResponseListener, String action,
                                String serviceId, String[] numbersList)
    {
        this();
        this.action = action;
        this.numbersList = numbersList;
        this.callBarApiResponseListener = callBarApiResponseListener;
        this.context = context;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Call block request with numbers to add and delete. getListener checks the call block
     * listener first, so case 25 reports to this listener whatever else is set.
     */
    public CommunicationManager(Context context, CallBlockApiResponseListener callBlockApiResponseListener,
                                String action, String serviceId, String[] numbersList, String[] deleteNumbers)
    {
        this();
        this.action = action;
        this.context = context;
        this.callBlockApiResponseListener = callBlockApiResponseListener;
        this.serviceId = serviceId;
        this.numbersList = numbersList;
        this.deleteNumbers = deleteNumbers;
        getCredentialsFromSharedPreference();
    }

    /**
     * Call block request with numbers to add only; deleteNumbers stays null.
     */
    public CommunicationManager(Context context, CallBlockApiResponseListener callBlockApiResponseListener,
                                String action, String serviceId, String[] numbersList)
    {

        this();
        this.context = context;
        this.callBlockApiResponseListener = callBlockApiResponseListener;
        this.action = action;
        this.serviceId = serviceId;
        this.numbersList = numbersList;
        getCredentialsFromSharedPreference();
    }

    /**
     * Call block request with action and service id only, such as a view of the current list.
     */
    public CommunicationManager(Context context, CallBlockApiResponseListener callBlockApiResponseListener,
                                String action, String serviceId)
    {
        this();
        this.context = context;
        this.callBlockApiResponseListener = callBlockApiResponseListener;
        this.action = action;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Call forward request without a target; type and action reach enableCallForward in case 23,
     * while forwardedTo and phoneNumber stay null.
     */
    public CommunicationManager(Context context, CallForwardResponseListener callForwardResponseListener, String type,
                                String action)
    {
        this();
        this.type = type;
        this.action = action;
        this.context = context;
        this.callForwardResponseListener = callForwardResponseListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Full call forward request: forwardTo, phoneNo, type and action are all passed to
     * enableCallForward by case 23 ("EnableOrDisableCallForward").
     */
    public CommunicationManager(Context context, CallForwardResponseListener callForwardResponseListener,
                                Enum<ForwardedTo> forwardTo, String phoneNo, String type, String action)
    {
        this();
        this.context = context;
        this.callForwardResponseListener = callForwardResponseListener;
        this.type = type;
        this.action = action;
        forwardedTo = forwardTo;
        phoneNumber = phoneNo;
        getCredentialsFromSharedPreference();
    }

    /**
     * Listener plus credentials only, which is what case 22 ("ViewCallForward") reads.
     */
    public CommunicationManager(Context context, CallForwardResponseListener callForwardResponseListener)
    {
        this();
        this.context = context;
        this.callForwardResponseListener = callForwardResponseListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Credentials are loaded before the listener is stored; the order does not matter because the
     * loader writes no listener field. Case 17 ("Account Activity") reads this listener.
     */
    public CommunicationManager(Context context, AccountActivityListener activityListener)
    {
        this();
        this.context = context;
        getCredentialsFromSharedPreference();
        accountActivityListener = activityListener;
    }

    /**
     * Feeds case 16 ("Add Money"), which sends only subscriberId, password and opcode with this
     * listener.
     */
    public CommunicationManager(Context context, AddMoneyListener addMoneyListener)
    {
        this();
        this.context = context;
        getCredentialsFromSharedPreference();
        this.addMoneyListener = addMoneyListener;
    }

    /**
     * Speed dial request; case 24 passes action and both arrays to getSpeedDial unchanged.
     */
    public CommunicationManager(Context context, SpeedDialResponseListener speedDialResponseListener,
                                String[] speedDialNumbers, String[] deleteSpeedDialNumbers, String action)
    {
        this();
        this.speedDialResponseListener = speedDialResponseListener;
        this.context = context;
        this.action = action;
        this.speedDialNumbers = speedDialNumbers;
        this.deleteSpeedDialNumbers = deleteSpeedDialNumbers;
        getCredentialsFromSharedPreference();
    }

    /**
     * Speed dial request with numbers to set and no deletions, so deleteSpeedDialNumbers stays
     * null in case 24.
     */
    public CommunicationManager(Context context, SpeedDialResponseListener speedDialResponseListener,
                                String[] speedDialNumbers, String action)
    {
        this();
        this.context = context;
        this.action = action;
        this.speedDialNumbers = speedDialNumbers;
        this.speedDialResponseListener = speedDialResponseListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Speed dial request with only an action; both number arrays stay null in case 24.
     */
    public CommunicationManager(Context context, SpeedDialResponseListener speedDialResponseListener, String action)
    {
        this();
        this.context = context;
        this.action = action;
        this.speedDialResponseListener = speedDialResponseListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Callee status request. No preferences are read, so subscriberId stays "" until
     * getCalleeCurrentAppStatus sets it just before the call.
     */
    public CommunicationManager(Context context, String hostname, String opcode,
                                GetCurrentCalleeAppStatusListener getCurrentCalleeAppStatusListener)
    {
        this();
        this.context = context;
        setApiProxyServerIp(hostname);
        setOpcode(opcode);
        this.getCurrentCalleeAppStatusListener = getCurrentCalleeAppStatusListener;
    }

    /**
     * Subscription change: status becomes isChecked, which case 21 ("SubscribeService") turns into
     * "userSubscribe" when true and "userUnSubscribe" when false, sent with serviceId.
     */
    public CommunicationManager(Context context, VasServicesResponseListener vasBasicApiResponseListener,
                                String serviceId, boolean status)
    {
        this();
        this.context = context;
        this.serviceId = serviceId;
        isChecked = status;
        this.vasBasicApiResponseListener = vasBasicApiResponseListener;
        getCredentialsFromSharedPreference();
    }


    /**
     * Listener plus credentials, as read by case 20 ("VasBasicServices"); isChecked stays false
     * and serviceId stays null.
     */
    public CommunicationManager(Context context, VasServicesResponseListener vasBasicApiResponseListener)
    {
        this();
        this.context = context;
        this.vasBasicApiResponseListener = vasBasicApiResponseListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Voucher redemption: case 26 ("Redeem Voucher") sends this pin with the loaded credentials.
     */
    public CommunicationManager(Context context, VoucherRechargeListener voucherRechargeListener, String pin)
    {
        this();
        this.context = context;
        this.pin = pin;
        this.voucherRechargeListener = voucherRechargeListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Token registration built from arguments only. Case 8 computes its url from the hostname
     * given here, then reloads preferences, which replaces subscriberId, opcode and the proxy host
     * with stored values, while tokenID and mobileNumber keep what is set here.
     */
    public CommunicationManager(Context context, String subscriberId, String tokenId, String mobileNumber,
                                String opcode, String hostname, SendTokenidToAppServer sendTokenidToAppServer)
    {
        this();
        this.context = context;
        this.sendTokenidToAppServer = sendTokenidToAppServer;
        setApiProxyServerIp(hostname);
        setSubscriberId(subscriberId);
        setTokenID(tokenId);
        setOpcode(opcode);
        setMobileNumber(mobileNumber);
    }

    public CommunicationManager(Context context, String phoneNumber,
                                String opcodeResponseCode, String hostname)
    {
        this();
        this.context = context;
        // The context itself must implement SendOTPRequestListener; otherwise this cast throws
        // ClassCastException during construction. Case 6 ("SendOTP") reports to it.
        sendOTPRequestListener = (SendOTPRequestListener) context;
        setLandLineNumber(phoneNumber);
        AndroidLogger.log(Log.WARN, TAG, "set opcode for send otp is" + opcodeResponseCode);
        setOpcode(opcodeResponseCode);
        setApiProxyServerIp(hostname);
    }

    /**
     * Credential request after OTP entry. Case 7 ("getCredentials") reads landLineNumber, otp,
     * opcode, affiliateCode and mailId, all set here, and no preferences are read.
     */
    public CommunicationManager(SendOTPValidationPageActivity context, String phoneNumber,
                                GetCredentialsRequestListener getCredentialsRequestListener, String opcode,
                                String hostname, String otp,
                                String mailId, String affiliateCode)
    {
        this();
        this.context = context;
        this.getCredentialsRequestListener = getCredentialsRequestListener;
        setLandLineNumber(phoneNumber);
        setOtp(otp);
        setOpcode(opcode);
        setApiProxyServerIp(hostname);
        setMailId(mailId);
        setAffiliateCode(affiliateCode);
    }

    /**
     * Recharge pin request: case 3 ("RechargePinApi") sends rechargePinNumber, with subscriber id,
     * password, switch name and opcode taken from preferences.
     */
    public CommunicationManager(Context context, String rechargePin, String phoneNumber,
                                String subscriberId, String passWord,
                                String switchNameVal,
                                String webAuth, ApplicationServerListener serverListener)
    {
        this();
        this.context = context;
        applicationServerListener = serverListener;
        rechargePinNumber = rechargePin;
        getCredentialsFromSharedPreference();
    }

    /**
     * Transfer fund request with credentials from preferences.
     */
    public CommunicationManager(Context context, String toTransfer,
                                String transferAm, String sendOTPResponseCode,
                                String subscriberId, String passWord, String switchNameVal, String webAuthPassword,
                                ApplicationServerListener listener)
    {
        this();
        this.context = context;
        getCredentialsFromSharedPreference();
        // A null listener is not stored, so applicationServerListener stays null; a non-null one
        // is what case 4 reports to.
        if (listener == null) {
            AndroidLogger.log(Log.WARN, TAG, "entered empty case");
        } else {
            applicationServerListener = listener;
            AndroidLogger.log(Log.WARN, TAG, "entered if case");
        }
        // Case 4 ("TransferFundApi") sends these two values as the target number and the amount.
        totransfer = toTransfer;
        transferamount = transferAm;
    }

    /**
     * Closed user group request for case 25. getListener reaches this listener only when no call
     * block, call bar or find me follow me listener is set, which holds for an instance built
     * here.
     */
    public CommunicationManager(Context context, ClosedUserGroupApiResponseListener closedUserGroupApiResponseListener,
                                String action, String serviceId)
    {
        this();
        this.action = action;
        this.closedUserGroupApiResponseListener = closedUserGroupApiResponseListener;
        this.context = context;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Direct inward dialing request for case 25. This listener is last in getListener's order, so
     * it is used only when every other VAS listener is null.
     */
    public CommunicationManager(Context context,
                                DirectInwardDialingApiResponseListener directInwardDialingApiResponseListener,
                                String action, String serviceId)
    {
        this();
        this.action = action;
        this.directInwardDialingApiResponseListener = directInwardDialingApiResponseListener;
        this.context = context;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Find me follow me request with action and service id only; numbersList and deleteNumbers
     * stay null.
     */
    public CommunicationManager(Context context, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener,
                                String action, String serviceId)
    {
        this();
        this.context = context;
        this.findMeFollowMeApiResponseListener = findMeFollowMeApiResponseListener;
        this.action = action;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Find me follow me request with numbers to add.
     */
    public CommunicationManager(Context context, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener,
                                String action, String serviceId, String[] numbersList)
    {
        this();
        this.action = action;
        this.numbersList = numbersList;
        this.findMeFollowMeApiResponseListener = findMeFollowMeApiResponseListener;
        this.context = context;
        this.serviceId = serviceId;
        getCredentialsFromSharedPreference();
    }

    /**
     * Find me follow me request with numbers to add and delete.
     */
    public CommunicationManager(Context context, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener,
                                String action, String serviceId, String[] numbersList, String[] deleteNumbers)
    {
        this();
        this.serviceId = serviceId;
        this.context = context;
        this.action = action;
        this.deleteNumbers = deleteNumbers;
        this.numbersList = numbersList;
        this.findMeFollowMeApiResponseListener = findMeFollowMeApiResponseListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Host and opcode come from the arguments; the password comes straight from the web
     * authentication password entry ("" when absent). The full preference loader is not called, so
     * switchIp keeps its "" default and the host given here is kept.
     */
    public CommunicationManager(Context context, String hostname, String sendOTPResponseCode,
                                String subscriberId, String passWord,
                                ApplicationServerListener serverListener, String switchNameVal)
    {
        this();
        this.context = context;
        applicationServerListener = serverListener;
        setApiProxyServerIp(hostname);
        setApiProxyServerPort(apiProxyServerPort);
        setOpcode(sendOTPResponseCode);
        setSubscriberId(subscriberId);
        // This preference read is outside any try, so a null context or a failing read throws out
        // of the constructor instead of being logged.
        SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
        String webAuthPassword = preferences.getString(context.getResources().getString(R.string.web_authentication_password), "");
        setSwitchName(switchNameVal);
        setPassword(webAuthPassword);
    }

    /**
     * Call package listing: case 12 ("CallPackage") sends countryCode and countryName with the
     * loaded credentials.
     */
    public CommunicationManager(Context context,
                                String countryCodeVal, String countryNameVal,
                                CallPackageDetailsListener details)
    {
        this();
        this.context = context;
        callPackageDetailsListener = details;
        countryCode = countryCodeVal;
        countryName = countryNameVal;
        getCredentialsFromSharedPreference();
    }

    /**
     * Package activation: case 15 ("Activate Package") sends packageType, packageId and seqNo
     * together with the credentials read first.
     */
    public CommunicationManager(Context context,
                                ActivatePackageListener activatePackageListener,
                                String packageIdValue, String packageTypeValue, int seqNmbr)
    {
        this();
        this.context = context;
        getCredentialsFromSharedPreference();
        this.activatePackageListener = activatePackageListener;
        packageId = packageIdValue;
        packageType = packageTypeValue;
        seqNo = seqNmbr;
    }

    /**
     * Call package balance request. Case 14 reloads preferences before sending, so the credentials
     * read here get refreshed at request time.
     */
    public CommunicationManager(Context context,
                                CallPackageBalanceListener callPackageBalanceListener)
    {
        this();
        this.context = context;
        getCredentialsFromSharedPreference();
        AndroidLogger.log(Log.WARN, TAG, "listener" + callPackageBalanceListener);
        this.callPackageBalanceListener = callPackageBalanceListener;
    }

    /**
     * Case 13 ("MyPlansApi") reloads preferences and sends countryCode, which this constructor
     * leaves null.
     */
    public CommunicationManager(Context context, MyPlansListener myPlansListener)
    {
        this();
        this.context = context;
        this.myPlansListener = myPlansListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Payment gateway request; case 18 sends patternId with the loaded credentials.
     */
    public CommunicationManager(Context context,
                                PaymentGatewayListener paymentGatewayListener, String patternIdVal)
    {
        this();
        this.context = context;
        patternId = patternIdVal;
        getCredentialsFromSharedPreference();
        this.paymentGatewayListener = paymentGatewayListener;
    }

    /**
     * Creates the communicator directly instead of calling this(), with the same result. Case 19
     * ("OutgoingCallApi") sends calleeNumber with the loaded credentials.
     */
    public CommunicationManager(OutgoingCallListener outgoingCallListener,
                                Context context, String number)
    {
        applicationServerCommunicator = new ApplicationServerCommunicator();
        this.context = context;
        this.outgoingCallListener = outgoingCallListener;
        calleeNumber = number;
        getCredentialsFromSharedPreference();
    }

    /**
     * Image download. Case 27 sends filePath together with switchIp and switchname from
     * preferences, using the notify path.
     */
    public CommunicationManager(Context context, DownloadImageListener downloadImageListener, String filePath)
    {
        this();
        this.context = context;
        this.downloadImageListener = downloadImageListener;
        this.filePath = filePath;
        getCredentialsFromSharedPreference();
    }

    /**
     * Sets host, opcode and subscriber id only. No listener is stored and no preferences are read,
     * so password stays "".
     */
    public CommunicationManager(String apiProxyServerIp, String opcode, String subscriberId, Context context)
    {
        this();
        this.context = context;
        setApiProxyServerIp(apiProxyServerIp);
        setOpcode(opcode);
        setSubscriberId(subscriberId);
    }

    /**
     * This assignment compiles only because GetCredentialsRequestListener is a subtype of
     * SendOTPRequestListener. The listener lands in sendOTPRequestListener, which case 6
     * ("SendOTP") uses, and not in getCredentialsRequestListener.
     */
    public CommunicationManager(Context context, String landLineNumber,
                                GetCredentialsRequestListener getCredentialsRequestListener, String opcode,
                                String hostname)
    {
        this();
        this.context = context;
        this.sendOTPRequestListener = getCredentialsRequestListener;
        setLandLineNumber(landLineNumber);
        setOpcode(opcode);
        setApiProxyServerIp(hostname);
    }

    /**
     * The "" defaults keep getOTPApi from throwing on a fresh instance; a null passed to
     * setApiProxyServerIp would make its startsWith call throw.
     */
    private String apiProxyServerIp = "", apiProxyServerPort = "";
    private String affiliateCode, otp;
    private String currentStatus;
    private String tokenID;
    private String destinationNumber;
    private String mailId;
    private String landLineNumber;
    private String mobileNumber;
    private VoiceMailApplicationListener voiceMailApplicationListener;
    /**
     * Constructors that read no preferences send these "" defaults to the server unless a setter
     * replaces them.
     */
    private String opcode = "", subscriberId = "", password = "", switchname = "", switchIp = "";
    private GetCredentialsRequestListener getCredentialsRequestListener;
    private DownloadImageListener downloadImageListener;
    private GetCurrentCalleeAppStatusListener getCurrentCalleeAppStatusListener;
    private DeleteTokenIdAppServer deleteTokenIdToAppServer;
    private ArrayList<UserVoiceMailDetails> voiceMailRecords;
    /**
     * Set by the voice mail status and removal methods right before their requests.
     */
    private String vmFileName = "", voiceMailFileStatus;
    private SendTokenidToAppServer sendTokenidToAppServer;
    private AccountActivityListener accountActivityListener;
    private String filePath = "";
    private String pin;
    private String action;
    private String patternId;
    private CallPackageDetailsListener callPackageDetailsListener;
    private PaymentGatewayListener paymentGatewayListener;
    private CallDetailRecordsListener callDetailRecordsListener;
    private OutgoingCallListener outgoingCallListener;
    private SendOTPRequestListener sendOTPRequestListener;
    private String packageId;
    private int seqNo;
    private String countryCode;
    private MyPlansListener myPlansListener;
    private AddMoneyListener addMoneyListener;
    private String packageType;
    private CallPackageBalanceListener callPackageBalanceListener;
    private BalanceApplicationListener balanceApplicationListener;
    private OpcodeRequestListener opcodeRequestListener;
    private Enum<ForwardedTo> forwardedTo;
    private ApplicationServerListener applicationServerListener;
    private ActivatePackageListener activatePackageListener;
    /**
     * Performs every request. Every constructor except the nine-argument voice mail one creates a
     * fresh instance; that one uses the caller's.
     */
    private ApplicationServerCommunicator applicationServerCommunicator;
    private DownloadUserVoiceMailDetailsListener downloadUserVoiceMailDetailsListener;
    private String rechargePinNumber, totransfer, transferamount;
    private VoucherRechargeListener voucherRechargeListener;
    private String TAG = "CommunicationManager";
    private RemoveVoiceMailMessageListener removeVoiceMailMessageListener;
    private CallBarApiResponseListener callBarApiResponseListener;
    private CallForwardResponseListener callForwardResponseListener;
    private String type;
    private CallBlockApiResponseListener callBlockApiResponseListener;
    private String[] numbersList;
    private String[] deleteNumbers;
    private String[] speedDialNumbers;
    private String[] deleteSpeedDialNumbers;
    private String countryName;
    private VoiceMailStatusListener voiceMailStatusListener;
    private SpeedDialResponseListener speedDialResponseListener;
    /**
     * Defaults to false, so a subscription request built without a status sends "userUnSubscribe".
     */
    private boolean isChecked;
    private String serviceId;
    private String phoneNumber;
    private VasServicesResponseListener vasBasicApiResponseListener;
    private FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener;
    private ClosedUserGroupApiResponseListener closedUserGroupApiResponseListener;
    private DirectInwardDialingApiResponseListener directInwardDialingApiResponseListener;
    /**
     * Passed to every communicator call and used by the preference readers, so it must be set
     * before any request or preference load.
     */
    public Context context;
    private String calleeNumber;


    /**
     * The field has no initializer and nothing assigns it before this body runs, so the null check
     * always passes and each instance gets its own communicator.
     */
    public CommunicationManager() {
        if (applicationServerCommunicator == null) {
            applicationServerCommunicator = new ApplicationServerCommunicator();
        }
    }

    /**
     * Constructor for getBalance listener
     *
     * @param mContext
     * @param balanceApplicationListener
     */
    public CommunicationManager(Context mContext, CallDialClass balanceApplicationListener) {
        // The assignment below compiles only because CallDialClass implements
        // BalanceApplicationListener; case 0 ("BalanceApi") reports to it.
        this();
        context = mContext;
        this.balanceApplicationListener = balanceApplicationListener;
        // subscriberId still holds its "" default at this point, so the test is true and
        // preferences are always loaded here.
        if (getSubscriberId().length() == 0) {
            getCredentialsFromSharedPreference();
        }
    }

    /**
     * Constructor for Cdr details listener
     *
     * @param mContext
     * @param callDetailRecordsListener
     */
    public CommunicationManager(Context mContext, CallDetailRecordsListener callDetailRecordsListener) {
        this();
        context = mContext;
        this.callDetailRecordsListener = callDetailRecordsListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Constructor for OpcodeApi
     *
     * @param mContext
     * @param opcodeRequestListener
     */
    public CommunicationManager(Context mContext, String opcode, OpcodeRequestListener opcodeRequestListener) {
        // Skips the no-argument constructor but builds the communicator itself. Preferences are
        // not needed because case 1 ignores the proxy host and uses the opcode host from
        // resources.
        applicationServerCommunicator = new ApplicationServerCommunicator();
        this.opcode = opcode;
        setOpcode(opcode);
        context = mContext;
        this.opcodeRequestListener = opcodeRequestListener;
    }

    /**
     * Constructor for RechargePin API
     *
     * @param mContext
     * @param rechargePin
     * @param applicationServerListener
     */
    public CommunicationManager(Context mContext, String rechargePin, ApplicationServerListener applicationServerListener) {
        // Recharge pin request; equivalent to the longer recharge constructor, with the pin sent
        // by case 3.
        this();
        this.context = mContext;
        this.applicationServerListener = applicationServerListener;
        rechargePinNumber = rechargePin;
        getCredentialsFromSharedPreference();
    }

    /**
     * Constructor for Transfer Fund API
     *
     * @param mContext
     * @param toTransferNumber
     * @param transferAmount
     * @param applicationServerListener
     */
    public CommunicationManager(Context mContext, String toTransferNumber, String transferAmount, ApplicationServerListener applicationServerListener) {
        // Transfer fund request that stores the listener as given, null included, unlike the
        // longer transfer constructor.
        this();
        context = mContext;
        totransfer = toTransferNumber;
        transferamount = transferAmount;
        this.applicationServerListener = applicationServerListener;
        getCredentialsFromSharedPreference();
    }

    /**
     * Constructor for Voice Mail API
     *
     * @param apiProxyServerIp
     * @param opcode
     * @param subscriberId
     * @param password
     * @param applicationServerCommunicator
     * @param apiToExecute
     * @param switchName
     * @param userVoiceMailDetailsList
     * @param voiceMailApplicationListener
     */
    public CommunicationManager(String apiProxyServerIp, String opcode, String subscriberId, String password,
                                ApplicationServerCommunicator applicationServerCommunicator, String apiToExecute,
                                String switchName, ArrayList<UserVoiceMailDetails> userVoiceMailDetailsList,
                                VoiceMailApplicationListener voiceMailApplicationListener) {
        // The listener must also be a Context; otherwise this cast throws ClassCastException.
        context = (Context) voiceMailApplicationListener;
        // Uses the caller's communicator, so requests from several managers can share one
        // communicator and its host setting.
        this.applicationServerCommunicator = applicationServerCommunicator;
        this.voiceMailRecords = userVoiceMailDetailsList;
        this.voiceMailApplicationListener = voiceMailApplicationListener;
        setApiProxyServerIp(apiProxyServerIp);
        setOpcode(opcode);
        setSubscriberId(subscriberId);
        setPassword(password);
        setSwitchName(switchName);
        // The request starts from inside the constructor, so every field callApi reads is assigned
        // above first; moving a setter below this call would send its default instead.
        callApi(apiToExecute);
    }

    /**
     * Constructor for the token ID apis
     *
     * @param apiProxyServerIp
     * @param opcode
     * @param subscriberId
     * @param mContext
     * @param tokenID
     */
    public CommunicationManager(String apiProxyServerIp, String opcode, String subscriberId, Context mContext,
                                String tokenID) {
        // Token request built from arguments without a preference read. sendStatusToAppServer
        // later replaces tokenID with the stored token.
        this();
        this.context = mContext;
        AndroidLogger.log(Log.WARN, TAG, "SERVER IP IN TOKEN ID" + apiProxyServerIp);
        setApiProxyServerIp(apiProxyServerIp);
        setOpcode(opcode);
        setSubscriberId(subscriberId);
        setTokenID(tokenID);
    }

    /**
     * Constructor to call downloadVoiceMailApi
     *
     * @param apiToExecute
     * @param voiceMailRecords
     * @param voiceMailApplicationListener
     */
    public CommunicationManager(String apiToExecute, ArrayList<UserVoiceMailDetails> voiceMailRecords, VoiceMailApplicationListener voiceMailApplicationListener) {
        this();
        // The listener must be a Context for this cast to succeed; it serves as both the context
        // and the voice mail listener.
        this.context = (Context) voiceMailApplicationListener;
        this.voiceMailApplicationListener = voiceMailApplicationListener;
        getCredentialsFromSharedPreference();
        setVoiceMailRecords(voiceMailRecords);
        // Runs the request as soon as preferences and records are in place, inside the
        // constructor.
        callApi(apiToExecute);
    }

    /**
     * Constructor for voice mail download and status listeners
     *
     * @param mContext
     * @param downloadUserVoiceMailDetailsListener
     * @param voiceMailStatusListener
     */
    public CommunicationManager(Context mContext, DownloadUserVoiceMailDetailsListener downloadUserVoiceMailDetailsListener,
                                VoiceMailStatusListener voiceMailStatusListener) {
        // No preferences are read here. getVoiceMailDetailsFromApplicationServer,
        // removeVoiceMailFileInServer and changeVoiceMailFileReadStatus each load credentials
        // before sending.
        this();
        this.context = mContext;
        this.voiceMailStatusListener = voiceMailStatusListener;
        this.downloadUserVoiceMailDetailsListener = downloadUserVoiceMailDetailsListener;
    }

    /**
     * Resolves the api type and calls the matching application server api
     *
     * @param apiToExecute
     */
    private void callApi(String apiToExecute) {
        // Two-stage dispatch: the name is mapped to an index, then the index selects the
        // communicator method and the fields it receives.
        AndroidLogger.log(Log.WARN, "callApi", "callApi Executed with apiType: " + apiToExecute);
        // getOTPApi runs outside the try below, so an exception there, such as a null proxy host,
        // reaches the caller instead of being logged.
        String otpApi = getOTPApi();
        // Only a non-empty host is pushed to the communicator; with "" the communicator keeps
        // whatever host it already had.
        if (apiProxyServerIp != null && !apiProxyServerIp.equals("")) {
            applicationServerCommunicator.setHostNameIP(apiProxyServerIp);
        }

        AndroidLogger.log(Log.WARN, TAG, "Api Server in CallApi" + apiProxyServerIp);

        String apiUrl = otpApi + "/api/";
        // -1 stands for an unknown name. No case of the second switch matches it, so nothing is
        // sent and no listener is called. A null name makes the string switch throw
        // NullPointerException, which the catch below logs.
        int j = -1;
        try {
            // Names must match exactly, including spaces and letter case, e.g. "Activate Package"
            // or "VasService Updation".
            switch (apiToExecute) {
                case "BalanceApi":
                    j = 0;
                    break;
                case "OpcodeApi":
                    j = 1;
                    break;
                case "CdrApi":
                    j = 2;
                    break;
                case "RechargePinApi":
                    j = 3;
                    break;
                case "TransferFundApi":
                    j = 4;
                    break;
                case "VoiceMailApi":
                    j = 5;
                    break;
                case "SendOTP":
                    j = 6;
                    break;
                case "getCredentials":
                    j = 7;
                    break;
                case "SendTokenIdToAppServer":
                    j = 8;
                    break;
                case "sendStatusToAppServer":
                    j = 9;
                    break;
                case "getCalleeCurrentAppStatus":
                    j = 10;
                    break;
                case "DeleteTokenIdToAppServer":
                    j = 11;
                    break;
                case "CallPackage":
                    j = 12;
                    break;
                case "MyPlansApi":
                    j = 13;
                    break;
                case "CallPackageBalance":
                    j = 14;
                    break;
                case "Activate Package":
                    j = 15;
                    break;
                case "Add Money":
                    j = 16;
                    break;
                case "Account Activity":
                    j = 17;
                    break;
                case "Payment Gateway":
                    j = 18;
                    break;
                case "OutgoingCallApi":
                    j = 19;
                    break;
                case "VasBasicServices":
                    j = 20;
                    break;
                case "SubscribeService":
                    j = 21;
                    break;
                case "ViewCallForward":
                    j = 22;
                    break;
                case "EnableOrDisableCallForward":
                    j = 23;
                    break;
                case "SpeedDial":
                    j = 24;
                    break;
                case "VasService Updation":
                    j = 25;
                    break;
                case "Redeem Voucher":
                    j = 26;
                    break;
                case "DownloadImageApi":
                    j = 27;
                    break;
            }


            // Each index calls one communicator method with the fields its constructor stored; the
            // listener passed decides who gets the response.
            switch (j) {
                case 0:
                    applicationServerCommunicator.getBalance(apiUrl, apiToExecute, balanceApplicationListener, context, subscriberId, password, switchname, opcode);
                    break;
                case 1:
                    // The opcode lookup uses a fixed host from resources instead of the stored
                    // proxy host, so it can run before any host is known. That host also replaces
                    // whatever was pushed to the communicator above.
                    applicationServerCommunicator.setHostNameIP(context.getResources().getString(R.string.opcode_ip_address));
                    AndroidLogger.log(Log.WARN, TAG, "Setting host name for the first time as" + context.getResources().getString(R.string.opcode_ip_address));
                    String opcodeApi = "https://" + context.getResources().getString(R.string.opcode_ip_address) + "/api/";
                    AndroidLogger.log(Log.WARN, "AppServerCommunicator", "opcode is" + getOpcode());
                    applicationServerCommunicator.getOpcodeDetailsResponse(opcodeApi, getOpcode(), opcodeRequestListener, context, apiToExecute);
                    break;
                case 2:
                    applicationServerCommunicator.getCDRDetails(apiUrl, apiToExecute, callDetailRecordsListener, context, subscriberId, password, switchname, opcode);
                    break;
                case 3:
                    applicationServerCommunicator.getRechargePin(apiUrl, apiToExecute, applicationServerListener, context, rechargePinNumber, subscriberId, password, switchname, opcode);
                    break;
                case 4:
                    applicationServerCommunicator.getTransferFund(apiUrl, apiToExecute, applicationServerListener, context, subscriberId, password, totransfer, transferamount, getSwitchname(), opcode);
                    break;
                case 5:
                    AndroidLogger.log(Log.WARN, "callApi", "VoiceMailApi to be Executed!!");
                    applicationServerCommunicator.getVoiceMailDetailsFromApplication(apiUrl, apiToExecute, downloadUserVoiceMailDetailsListener, context, getSubscriberId(), getPassword(), getOpcode());
                    break;
                case 6:
                    AndroidLogger.log(Log.WARN, TAG, "SENT OTP opcode" + apiUrl);
                    applicationServerCommunicator.getSendOTP(apiUrl, apiToExecute, sendOTPRequestListener, context, getLandLineNumber(), getOpcode());
                    break;
                case 7:
                    AndroidLogger.log(Log.WARN, TAG, "GET CREDENTIALS API CALL");
                    applicationServerCommunicator.getCredentials(apiUrl, apiToExecute, getCredentialsRequestListener, context,
                            getLandLineNumber(), getOpcode(), getOtp(), affiliateCode, mailId);
                    break;
                case 8:
                    apiUrl = otpApi + "/api/notify/";
                    // Reloading here overwrites subscriberId, opcode, password, switch name,
                    // switch IP and proxy host with stored values; apiUrl was already built from
                    // the earlier host, and tokenID and mobileNumber are untouched.
                    getCredentialsFromSharedPreference();
                    applicationServerCommunicator.sendTokenIdToAppServer(apiUrl, apiToExecute, context, sendTokenidToAppServer, getSubscriberId(), getTokenID(), getMobileNumber(), getOpcode(), getPassword());
                    break;
                case 9:
                    apiUrl = otpApi + "/api/notify/";
                    // Uses the fields as they stand, with no reload, so subscriberId and opcode
                    // come from the constructor and tokenID from sendStatusToAppServer.
                    applicationServerCommunicator.sendStatusToAppServer(apiUrl, apiToExecute, context, getOpcode(), getSubscriberId(), getCurrentStatus(), getTokenID());
                    break;
                case 10:
                    apiUrl = otpApi + "/api/notify/";
                    // subscriberId and destinationNumber are set by getCalleeCurrentAppStatus just
                    // before this dispatch.
                    applicationServerCommunicator.getCalleeCurrentAppStatus(apiUrl, apiToExecute, context, getCurrentCalleeAppStatusListener, getOpcode(), getSubscriberId(), getDestinationNumber());
                    break;
                case 11:
                    apiUrl = otpApi + "/api/notify/";
                    applicationServerCommunicator.deleteTokenIdToAppServer(apiUrl, apiToExecute, context, deleteTokenIdToAppServer, getOpcode(), getSubscriberId(), getTokenID());
                    break;
                case 12:
                    apiUrl = otpApi + "/api/";
                    AndroidLogger.log(Log.WARN, TAG, "entered switch case");
                    applicationServerCommunicator.getCallPackage(apiUrl, apiToExecute, context, countryCode, countryName, getSubscriberId(), getPassword(), getOpcode(), callPackageDetailsListener);
                    break;
                case 13:
                    apiUrl = otpApi + "/api/";
                    // Fresh credentials are read before the plans request, replacing those stored
                    // at construction.
                    getCredentialsFromSharedPreference();
                    AndroidLogger.log(Log.WARN, TAG, "Subscriber id" + getSubscriberId());
                    applicationServerCommunicator.getMyPackage(apiUrl, apiToExecute, context, countryCode, getSubscriberId(), getPassword(), getOpcode(), myPlansListener);
                    break;
                case 14:
                    apiUrl = otpApi + "/api/";
                    // Same reload as the plans case, so the balance request uses the latest stored
                    // credentials.
                    getCredentialsFromSharedPreference();
                    applicationServerCommunicator.getCallPackageBalance(apiUrl, apiToExecute, context, getSubscriberId(), getPassword(), getOpcode(), getSwitchname(), callPackageBalanceListener);
                    break;
                case 15:
                    apiUrl = otpApi + "/api/";
                    applicationServerCommunicator.activatePackage(apiUrl, apiToExecute, context, activatePackageListener, getSubscriberId(), getPassword(), getOpcode(), packageType, packageId, seqNo);
                    break;
                case 16:
                    apiUrl = otpApi + "/api/";
                    applicationServerCommunicator.addMoney(apiUrl, apiToExecute, context, subscriberId, password, opcode, addMoneyListener);
                    break;
                case 17:
                    apiUrl = otpApi + "/api/";
                    applicationServerCommunicator.getAccountDetails(apiUrl, apiToExecute, context, subscriberId, password, opcode, accountActivityListener);
                    break;
                case 18:
                    apiUrl = otpApi + "/api/";
                    applicationServerCommunicator.getUrlForPaymentGateway(apiUrl, apiToExecute, context, subscriberId, paymentGatewayListener, password, opcode, patternId);
                    break;
                case 19:
                    apiUrl = otpApi + "/api/";
                    applicationServerCommunicator.getOutgoingCallDetails(apiUrl, apiToExecute, context, subscriberId, outgoingCallListener, password, opcode, calleeNumber);
                    break;
                case 20:
                    apiUrl = otpApi + "/api/";
                    applicationServerCommunicator.getVasBasicServices(apiUrl, apiToExecute, context, subscriberId, password, opcode, vasBasicApiResponseListener);

                    break;
                case 21:
                    // isChecked true sends "userSubscribe"; false, including the default, sends
                    // "userUnSubscribe".
                    String subscriptionAction = isChecked ? "userSubscribe" : "userUnSubscribe";
                    applicationServerCommunicator.getServiceSubscription(apiUrl, apiToExecute, context, subscriberId, password, opcode, vasBasicApiResponseListener, serviceId, subscriptionAction);
                    break;
                case 22:
                    applicationServerCommunicator.viewCallForwards(apiUrl, apiToExecute, context, subscriberId, password, opcode, callForwardResponseListener);
                    break;

                case 23:
                    // forwardedTo and phoneNumber are null for instances built by the call forward
                    // constructors that take no target.
                    applicationServerCommunicator.enableCallForward(apiUrl, apiToExecute, context, callForwardResponseListener, password, opcode, subscriberId, forwardedTo, phoneNumber, type, action);
                    break;
                case 24:
                    applicationServerCommunicator.getSpeedDial(apiUrl, apiToExecute, context, speedDialResponseListener, opcode, subscriberId, password, action, speedDialNumbers, deleteSpeedDialNumbers);
                    break;
                case 25:
                    // The listener is picked by getListener, so with several VAS listeners set,
                    // only the first in its order gets the response.
                    applicationServerCommunicator.viewOrUpdateOrDeleteVasService(apiUrl, apiToExecute, context, getListener(), action, serviceId, opcode, subscriberId, password, numbersList, deleteNumbers);
                    break;
                case 26:
                    applicationServerCommunicator.redeemVoucher(apiUrl, apiToExecute, context, voucherRechargeListener, opcode, subscriberId, password, pin);
                    break;
                case 27:
                    apiUrl = otpApi + "/api/notify/";
                    applicationServerCommunicator.downloadImage(apiUrl, apiToExecute, context, downloadImageListener, opcode, subscriberId, password, filePath, switchIp, switchname);
                    break;
            }
        } catch (Exception e) {
            // A failure is only logged with the api name; no listener is notified from here.
            AndroidLogger.error(1, TAG, "Exception While calling callApi execution with apiType " + apiToExecute, e);
        }
    }

    /**
     * Returns the first non-null VAS listener in the order call block, call bar, find me follow
     * me, closed user group, direct inward dialing, or null when none is set. Each VAS constructor
     * sets exactly one of them.
     */
    private Object getListener() {
        if (callBlockApiResponseListener != null)
            return callBlockApiResponseListener;
        else if (callBarApiResponseListener != null)
            return callBarApiResponseListener;
        else if (findMeFollowMeApiResponseListener != null)
            return findMeFollowMeApiResponseListener;
        else if (closedUserGroupApiResponseListener != null)
            return closedUserGroupApiResponseListener;
        else if (directInwardDialingApiResponseListener != null)
            return directInwardDialingApiResponseListener;
        else return null;
    }

    /**
     * Builds the https base url of the api proxy server
     *
     * @return
     */
    private String getOTPApi() {
        String otpApi;
        if (getApiProxyServerIp().startsWith("https://"))
            otpApi = getApiProxyServerIp();
        else
            otpApi = "https://" + getApiProxyServerIp();
        AndroidLogger.log(Log.WARN, "getOTPApi", "getOTPApi is: " + otpApi);
        return otpApi;
    }

    /**
     * Get API Proxy Server Ip
     *
     * @return
     */
    private String getApiProxyServerIp() {
        return apiProxyServerIp;
    }

    private String getCurrentStatus() {
        return currentStatus;
    }

    private String getDestinationNumber() {
        return destinationNumber;
    }

    private String getLandLineNumber() {
        return landLineNumber;
    }

    private String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Get opcode
     *
     * @return
     */
    public String getOpcode() {
        return opcode;
    }

    /**
     * Get password
     *
     * @return
     */
    public String getPassword() {
        return password;
    }

    private String getSubscriberId() {
        return subscriberId;
    }

    private String getSwitchIp() {
        return switchIp;
    }

    /**
     * Get switch name
     *
     * @return
     */
    private String getSwitchname() {
        return switchname;
    }

    private String getTokenID() {
        return tokenID;
    }

    /**
     * The token comes from its own token preference file, not from the app preferences; a missing
     * entry gives "".
     */
    private void getTokenIdFromSharedPreference() {
        SharedPreferences sharedPreferences = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.token_preferences));
        String tokenId = sharedPreferences.getString(context.getResources().getString(R.string.token_id), "");
        setTokenID(tokenId);
    }

    private String getVmFileName() {
        return vmFileName;
    }

    /**
     * Get Voice Mail File read status
     *
     * @return
     */
    private String getVoiceMailFileStatus() {
        return voiceMailFileStatus;
    }

    public String getAffiliateCode() {
        return affiliateCode;
    }

    public ApplicationServerListener getApplicationServerListener() {
        return applicationServerListener;
    }

    public String getMailId() {
        return mailId;
    }

    public String getOtp() {
        return otp;
    }

    /**
     * Set API Proxy Server Ip
     */
    private void setApiProxyServerIp(String apiProxyServerIp) {
        this.apiProxyServerIp = apiProxyServerIp;
    }

    public void setAffiliateCode(String affiliateCode) {
        this.affiliateCode = affiliateCode;
    }

    /**
     * Set API Proxy Server Port
     */
    private void setApiProxyServerPort(String apiProxyServerPort) {
        this.apiProxyServerPort = apiProxyServerPort;
    }

    private void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Sets applicationServerListener when the given listener is not null
     *
     * @param applicationServerListener
     */
    public void setApplicationServerListener(ApplicationServerListener applicationServerListener) {
        // A null argument is logged and ignored, so any previously stored listener stays in place.
        AndroidLogger.log(Log.WARN, TAG, "entered setApplicationServerListener");
        if (applicationServerListener == null) {
            AndroidLogger.log(Log.WARN, TAG, "empty");
        } else {
            AndroidLogger.log(Log.WARN, TAG, "not empty");
            this.applicationServerListener = applicationServerListener;
        }
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    private void setLandLineNumber(String landLineNumber) {
        this.landLineNumber = landLineNumber;
    }

    private void setMobileNumber(String phoneNumber) {
        this.mobileNumber = phoneNumber;
    }

    /**
     * Set Opcode
     *
     * @param opcode
     */
    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * Set password
     *
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    private void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    private void setSwitchIp(String switchIp) {
        this.switchIp = switchIp;
    }

    /**
     * Set switch name
     *
     * @param switchname
     */
    private void setSwitchName(String switchname) {
        this.switchname = switchname;
    }

    private void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    /**
     * Set voice mail file name
     *
     * @param vmFileName
     */
    private void setVmFileName(String vmFileName) {
        this.vmFileName = vmFileName;
    }

    /**
     * Set Voice Mail File read status
     */
    private void setVoiceMailFileStatus(String voiceMailFileStatus) {
        this.voiceMailFileStatus = voiceMailFileStatus;
    }

    private void setVoiceMailRecords(ArrayList<UserVoiceMailDetails> voiceMailRecords) {
        this.voiceMailRecords = voiceMailRecords;
    }

    private void setdestinationNumber(String phoneNumber) {
        this.destinationNumber = phoneNumber;
    }

    /**
     * Calls the opcode api
     *
     * @param apiToExecute
     */
    public void getOpcodeDetails(String apiToExecute) {
        // The opcode lookup takes the api name from the caller; only "OpcodeApi" reaches case 1.
        callApi(apiToExecute);
    }

    /**
     * interface for CDR details
     */
    public void getCdrDetails() {
        // Uses the fixed name "CdrApi", sending the credentials loaded at construction.
        callApi("CdrApi");
    }

    /**
     * Send Transfer Amount and To transfer number to server
     *
     * @param apiType
     */
    public void sendTransferAmountAndToTransfer(String apiType) {
        callApi(apiType);
    }

    /**
     * Calls the recharge pin api
     *
     * @param apiType
     */
    public void validateRechargePinNumber(String apiType) {
        callApi(apiType);
    }

    public void getBalance() {
        // Uses the fixed name "BalanceApi"; the balance constructor has already loaded
        // credentials.
        callApi("BalanceApi");
    }

    public void getCredentialMethod(String apiType) {
        callApi(apiType);
    }

    public void getOtpMethod(String apiType) {
        callApi(apiType);
    }

    public void getResendOtp(String apiType) {
        callApi(apiType);
    }

    public void activateCallPackage(String apiType) {
        // The request name is fixed to "Activate Package"; the argument has no effect on what is
        // sent.
        callApi("Activate Package");
    }

    /**
     * To call OutgoingCallApi
     *
     * @param apiType
     */
    public void getOutgoingCall(String apiType) {
        // The request name is fixed to "OutgoingCallApi"; the argument has no effect.
        callApi("OutgoingCallApi");
    }

    public void getSpeedDial(String apiType) {
        callApi(apiType);
    }

    public void getVasServices(String apiType) {
        callApi(apiType);
    }

    public void redeemVoucher(String apiType) {
        callApi(apiType);
    }

    /**
     * Gets voice mail details from Application server
     *
     * @param apiToExecute
     * @param downloadUserVoiceMailDetailsListener
     */
    public void getVoiceMailDetailsFromApplicationServer(String apiToExecute, DownloadUserVoiceMailDetailsListener downloadUserVoiceMailDetailsListener) {
        // Stores the listener and reloads credentials before dispatch, so an instance built
        // without preferences, such as by the voice mail listeners constructor, still sends stored
        // credentials.
        AndroidLogger.log(Log.WARN, TAG, "getVoiceMailDetailsFromApplicationServer Executed!!");
        this.downloadUserVoiceMailDetailsListener = downloadUserVoiceMailDetailsListener;
        getCredentialsFromSharedPreference();
        // "VoiceMailApi" selects case 5, which sends subscriberId, password and opcode to the
        // listener stored just above.
        callApi(apiToExecute);
    }

    /**
     * Get Credentials From Shared Preference
     */
    private void getCredentialsFromSharedPreference() {
        // Any failure, such as a null context, is logged and leaves every credential field
        // unchanged.
        try {
            AndroidLogger.log(Log.WARN, TAG, "getCredentialsFromSharedPreference");
            Resources resource = context.getResources();
            //Get values of username, password, otp api url, switch name, switch ip and opcode from shared preference
            SharedPreferences sharedPreferences = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
            String subscriberId = sharedPreferences.getString(resource.getString(R.string.subscriber_id), "");
            // The ENABLE_PASSWORD_ENCRYPTION flag decides which preference key holds the password;
            // either way a missing entry gives "".
            String password = sharedPreferences.getString(
                    DialerProperties.ENABLE_PASSWORD_ENCRYPTION == true
                            ? resource.getString(R.string.web_authentication_password) : context.getResources().getString(R.string.password), "");
            String otpApi = sharedPreferences.getString(resource.getString(R.string.otp_api_server_ip), "");
            String switchname = sharedPreferences.getString(resource.getString(R.string.switch_name), "");
            String code = sharedPreferences.getString(resource.getString(R.string.opcode), "");
            String switchIp = sharedPreferences.getString(resource.getString(R.string.switch_ip), "");
            AndroidLogger.log(Log.WARN, TAG, "userName FromSharedPreference: " + subscriberId);
            AndroidLogger.log(Log.WARN, TAG, "password FromSharedPreference: ****");
            AndroidLogger.log(Log.WARN, TAG, "otpapi FromSharedPreference: " + otpApi);
            AndroidLogger.log(Log.WARN, TAG, "switchname FromSharedPreference: " + switchname);
            AndroidLogger.log(Log.WARN, TAG, "code FromSharedPreference: " + code);
            //Store values of username, password, otp api url, switch name, switch ip and opcode in specified variables
            setApiProxyServerIp(otpApi);
            setOpcode(code);
            setSubscriberId(subscriberId);
            setPassword(password);
            setSwitchName(switchname);
            setSwitchIp(switchIp);
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while getting credentials from sharedPreferences.", e);
        }
    }

    public void getCallPackageBalance(String apiType) {
        callApi(apiType);
    }

    public void getCallPackageDetails(String apiType) {
        AndroidLogger.log(Log.WARN, TAG, "entered cm");
        callApi(apiType);
    }

    public void getMyPackageDetail(String apiType) {
        AndroidLogger.log(Log.WARN, TAG, "entered my package");
        callApi(apiType);

    }

    public void getLinkForPaymentGateway(String apiType) {
        // The request name is fixed to "Payment Gateway"; the argument has no effect.
        callApi("Payment Gateway");
    }

    public void getAccountDetails(String apiType) {
        // The request name is fixed to "Account Activity"; the argument has no effect.
        callApi("Account Activity");
    }

    public void addMoneyOptions(String apiType) {
        // The request name is fixed to "Add Money"; the argument has no effect.
        callApi("Add Money");
    }

    public void viewCallForward(String apiType) {
        // Pass-through names: "ViewCallForward" selects case 22 and "EnableOrDisableCallForward"
        // selects case 23.
        callApi(apiType);
    }

    public void enableCallForward(String apiType) {
        callApi(apiType);
    }

    public void disableCallForward(String apiType) {
        // Enabling and disabling share case 23; the action stored by the constructor tells the
        // server which one is meant.
        callApi(apiType);
    }

    public void downloadImage(String apiType) {
        // "DownloadImageApi" selects case 27, which uses the notify path.
        callApi(apiType);
    }
    public void vasServiceUpdation(String apiType) {
        callApi(apiType);
    }


    public void getServiceSubscription(String apiType) {
        callApi(apiType);
    }

    /**
     * Remove Voice Mail Files In Application Server
     *
     * @param vmFileName
     */
    public void removeVoiceMailFileInServer(String vmFileName, RemoveVoiceMailMessageListener removeVoiceMailMessageListener, int requestCode) {
        AndroidLogger.log(Log.WARN, "removeVoiceMailFileInServer", "removeVoiceMailFileInServer executed!!");
        this.removeVoiceMailMessageListener = removeVoiceMailMessageListener;
        getCredentialsFromSharedPreference();
        String otpApi = getOTPApi();
        setVmFileName(vmFileName);
        // Built after the reload, so the url uses the stored proxy host and not one passed to a
        // constructor.
        String apiUrl = otpApi + "/api/";
        applicationServerCommunicator.removeVoiceMailMessage(vmFileName, subscriberId, password, opcode, apiUrl, "RemoveVoiceMailMessages", removeVoiceMailMessageListener, context, requestCode);
    }

    /**
     * Change Voice Mail Files Read Status
     *
     * @param vmFileName
     * @param voiceMailFileStatus
     */
    public void changeVoiceMailFileReadStatus(String vmFileName, String voiceMailFileStatus, VoiceMailStatusListener voiceMailStatusListener, int requestCode) {
        // Also bypasses callApi. It stores the listener, file name and status, reloads
        // credentials, and sends under the request name "VoiceMailStatus".
        AndroidLogger.log(Log.WARN, "changeVoiceMailFileReadStatus", "changeVoiceMailFileReadStatus executed!!");
        this.voiceMailStatusListener = voiceMailStatusListener;
        getCredentialsFromSharedPreference();
        String otpApi = getOTPApi();
        setVmFileName(vmFileName);
        setVoiceMailFileStatus(voiceMailFileStatus);
        String subscriberId = getSubscriberId();
        String password = getPassword();
        String opcode = getOpcode();
        String vmFileName_Temp = getVmFileName();
        String voiceMailFileStatus_Temp = getVoiceMailFileStatus();
        String apiUrl = otpApi + "/api/";
        // The communicator takes the status before the file name, the reverse of this method's own
        // parameters; keep that order when editing.
        applicationServerCommunicator.setVoiceMailStatus(requestCode, subscriberId, password, opcode, apiUrl, "VoiceMailStatus", voiceMailStatusListener, context, voiceMailFileStatus_Temp, vmFileName_Temp);

    }

    /**
     * Returns the SHA-256 digest of the password as lowercase hex, 64 characters for the 32 digest
     * bytes, or null if hashing fails. getBytes uses the platform default charset, so the hash
     * depends on it.
     */
    private String encodePassword(String password) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(password.getBytes());

            byte byteData[] = md.digest();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                // two hex digits per byte
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();

        } catch (Exception e) {
            AndroidLogger.log(Log.WARN, TAG, "exception while encoding password");
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must handle null.
        return null;
    }

    public void sendTokenIDToAppServer() {
        // Case 8 reloads credentials before sending, but builds its url from the host set by the
        // constructor.
        callApi("SendTokenIdToAppServer");
    }

    public void sendStatusToAppServer(String currentStatus) {
        // The status is stored and the token is reloaded from the token preferences before
        // dispatch; credentials are not reloaded, so subscriberId and opcode are whatever the
        // constructor set.
        setCurrentStatus(currentStatus);
        getTokenIdFromSharedPreference();
        callApi("sendStatusToAppServer");
    }

    public void getCalleeCurrentAppStatus(String subscriberId, String destinationNumber) {
        // Replaces the stored subscriber id with the caller's value before case 10 sends it with
        // destinationNumber.
        setSubscriberId(subscriberId);
        setdestinationNumber(destinationNumber);
        callApi("getCalleeCurrentAppStatus");
    }

    public void deleteTokenIdToAppServer(String apiType) {
        // "DeleteTokenIdToAppServer" selects case 11, which sends opcode, subscriberId and tokenID
        // on the notify path.
        callApi(apiType);
    }
}
