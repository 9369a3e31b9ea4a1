/*
 * Connects the pjsua2 SIP stack to the Android screens of the dialer. initializePJStack builds
 * MyApp once and hands it this object as observer. It then either stores the credentials and sends
 * the push token to the app server, or starts SIP registration right away; a successful token
 * reply also leads to registration. Stack callbacks (incoming call, call state, media state) are
 * posted to this object's own Handler, and handleMessage decides there which activity receives
 * them. Calls live in two static slots, currentCall and secondaryCall, plus a map keyed by SIP
 * Call-ID that the static hold, mute, hangup, transfer, conference and recording helpers look
 * calls up in. Those helpers and updateDisconnectStateForPushNotification read the static context
 * and account, so a constructor taking a Context and initializePJStack must run before them.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.callpage.IncomingCallActivity;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pjsipstack.CallStatus;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyAccount;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyApp;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyBuddy;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyCall;
import com.dallelio.nexgetalkclass5.app.pjsipstack.DallelioAppObserver;
import com.dallelio.nexgetalkclass5.app.pjsipstack.ToneGeneratorHelper;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendTokenidToAppServer;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultSuccessResponseClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaRecorder;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.Media;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsua_call_media_status;

import utility.AndroidLogger;

/**
 * Plays three roles for one object: stack observer (the notify methods), callback of its own
 * Handler (handleMessage), and listener for the token upload (the tokenId methods). Almost all
 * call state is static, so every instance shares the same slots, map and flags.
 */
public class InitializePjsipStack implements DallelioAppObserver, Handler.Callback, SendTokenidToAppServer {

    /**
     * Static but written by the constructors through the instance, so the most recent constructor
     * given a Context decides which Context every static method here uses. The no-argument
     * constructor leaves whatever an earlier instance set.
     */
    private static Context context;
    private static String TAG = InitializePjsipStack.class.getSimpleName();
    /**
     * Built only by initializePJStack when it is null, and released by
     * clearInitializePJSIPStackValues. deletePJSipAccount and refreshExistingAccount call into it
     * without checking, so they expect initialization to have happened.
     */
    public static MyApp app = null;
    /**
     * Taken from the first entry of MyApp's account list at start-up, replaced by
     * refreshExistingAccount and set to null by deletePJSipAccount. New outgoing calls are created
     * on it, and setRegistration and modifyAccountRegistration do nothing while it is null.
     */
    public static MyAccount account = null;
    /**
     * Configuration of the restored account. refreshExistingAccount re-adds the account from it,
     * and the disconnect clean-up passes it when turning call-time registration off.
     */
    public static AccountConfig accCfg = null;
    /**
     * Primary call slot. While it is set, makeCallFromPjStack refuses to start another call, new
     * incoming calls get 182 Queued instead of 180 Ringing, and notifyCallState only processes
     * calls while it is non-null.
     */
    public static MyCall currentCall = null;
    /**
     * Second call slot. makeSipCall fills it with an outgoing call, and handleMessage fills it
     * with an incoming call that arrives while currentCall is already set.
     */
    public static MyCall secondaryCall = null;
    /**
     * Set at the end of every initializePJStack run, even when MyApp already existed.
     * clearInitializePJSIPStackValues tears the stack down only while this is true.
     */
    public static boolean initializedpjsipstack = false;
    public static boolean receivedRegistrationDetails = false;
    /**
     * When true at disconnect clean-up, it is reset and registration is switched off before the
     * account is deleted.
     */
    public static boolean enableCallTimeRegistration = false;
    public static boolean firstRegistrationStateAtCallTime = false;
    /**
     * Set by a blind transfer in makeCallTransfer. The final transfer notification in
     * notifyCallTransferStatus picks its branch on this flag, and clears it on success or on a
     * Busy Here or Service Unavailable failure.
     */
    private static boolean isUnAttendedCallTransfer = false;
    /**
     * Set to true by notifyCallTransferStatus when a final notification arrives and no blind
     * transfer is pending; this class only ever writes true to it.
     */
    public static boolean attendedCallTransferHangup = false;
    /**
     * Set by makeSipCall. On a disconnect, notifyCallState uses it to choose the branch that
     * promotes the secondary call and then clears both this flag and the secondary slot.
     */
    private static boolean nowWeHaveMoreCalls = false;
    /**
     * Holds the recorder from the most recent startRecording, which stopRecording later
     * disconnects from the microphone and deletes.
     */
    private static AudioMediaRecorder audioMediaRecorder;
    /**
     * Set when an incoming call on a device below API 26 opens IncomingCallActivity while the app
     * is not in the foreground. updateDisconnectStateForPushNotification then hides the app task
     * from recents.
     */
    public static boolean startsfrombackground = false;
    /**
     * These three fields are set only by the four-argument constructor; initializePJStack writes
     * them into the app preferences, so with the other constructors it would store nulls.
     */
    private String username;
    private String password;
    private String displayname;
    /**
     * Handler(Callback) binds to the Looper of the thread that builds this object, so construction
     * must happen on a thread that has one. Stack callbacks post here so that handleMessage, and
     * every activity handler it forwards to, runs on that thread.
     */
    private final Handler handler = new Handler(this);
    /**
     * Keys are SIP Call-ID strings from CallInfo.getCallIdString. Entries are added by
     * makeCallFromPjStack, makeSipCall and incoming-call handling, and removed by notifyCallState
     * on DISCONNECTED or by removeCallId. Every by-id helper returns false for a Call-ID that is
     * not in this map.
     */
    public static HashMap<String, MyCall> activeCallsHashMap = new HashMap<>();
    /**
     * Turned on when an incoming call arrives during an existing call, or through the setter. It
     * selects how notifyCallState reassigns slots on a disconnect, and limits which call states
     * handleMessage forwards to CallActivity. Nothing in this class turns it off.
     */
    private static boolean allowSecondChannel = false;

    static {
        // Runs once when the class loads. Static field initializers above it run first, so account
        // is still null at this point.
        AndroidLogger.log(1, "Initialize pjsip stack", "static block executed (account == null)" + (account == null));
    }

    /**
     * Leaves the shared context and the credentials untouched; static helpers still work if an
     * earlier instance has set the context.
     */
    public InitializePjsipStack() {
    }

    /**
     * Sets only the shared context, leaving username, password and display name null for this
     * instance.
     */
    public InitializePjsipStack(Context con) {
        this.context = con;
    }

    /**
     * The only constructor that supplies the credentials initializePJStack saves before it sends
     * the push token.
     */
    public InitializePjsipStack(Context con, String uname, String pwd, String dispname) {
        this.context = con;
        this.username = uname;
        this.password = pwd;
        this.displayname = dispname;
    }

    /**
     * Runs after any failed token upload. It first posts message 1005 to MainActivity.handler_,
     * then removes every key from the app_preferences file. sendToTarget throws when the handler
     * is null, and because that call comes first inside the same try, the preferences would then
     * stay as they were.
     */
    private void clearCredentials() {
        try {
            sendMessageToHideLoadingProgressView();
            AndroidLogger.log(1, TAG, "Starting to clear app preferences data!!");
            // Opens the file through Context.getSharedPreferences with mode 0 (MODE_PRIVATE), not
            // through EncryptedSharedPref as the other readers in this class do.
            SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_preferences), 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            // apply writes asynchronously; the in-memory preferences are empty as soon as it
            // returns.
            editor.apply();
            AndroidLogger.log(1, TAG, "Clearing app preferences data done!!");
        } catch (Exception e) {
            AndroidLogger.error(0, TAG, "clearCredentials", e);
        }
    }

    /**
     * Calls deinit and drops the app, account and config references, so the next initializePJStack
     * sees app == null and builds a fresh MyApp. Call slots and the Call-ID map are left as they
     * are. If deinit throws, the references and the flag stay set.
     */
    public static void clearInitializePJSIPStackValues() {
        try {
            AndroidLogger.log(5, TAG, "clearInitializePJSIPStackValues executed");
            if (initializedpjsipstack) {
                AndroidLogger.log(5, "Alert", "Reset Stack values!!");
                app.deinit();
                app = null;
                account = null;
                accCfg = null;
                initializedpjsipstack = false;
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "clearInitializePJSIPStackValues()", e);
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the class, so two threads cannot delete at once. Registration is switched
     * off only while it is active. That step has its own catch, so delAcc still runs if reading
     * the account info or unregistering fails. If delAcc itself throws, the outer catch leaves
     * account set.
     */
    public static synchronized void deletePJSipAccount() {
        try {
            if (account != null) {
                AndroidLogger.log(5, TAG, "deletePJSipAccount started");
                try {
                    if (account.getInfo().getRegIsActive()) {
                        account.setRegistration(false);
                        AndroidLogger.log(1, TAG + " deletePJSipAccount() ", "change registration to false");
                    }
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "deletePJSipAccount", e);
                    e.printStackTrace();
                }
                // Removes the account from MyApp before the static reference is dropped. This
                // dereferences app, so the stack must still be initialized.
                app.delAcc(account);
                account = null;
                AndroidLogger.log(3, TAG, "deletePJSipAccount account is null.. ");
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: deletePJSipAccount", e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between the first and the last double quote of the remote URI. Example:
     * "Front Desk" <sip:100@host> gives Front Desk. With no quote both indexes are -1, and
     * substring(0, -1) throws. With a single quote, start is one past end and substring throws. A
     * null URI throws too. Each of these cases is caught and yields "".
     */
    public static String getRemotePartyDisplayName(String remoteURI) {
        String remotePartyDisplayName = "";
        try {
            int firstIndex;
            firstIndex = remoteURI.indexOf("\"");
            int lastIndex;
            lastIndex = remoteURI.lastIndexOf("\"");
            AndroidLogger.log(3, "onIncomingCall", "remoteURI is: " + remoteURI);
            AndroidLogger.log(3, "onIncomingCall", "firstIndex is: " + firstIndex);
            AndroidLogger.log(3, "onIncomingCall", "lastIndex is: " + lastIndex);
            remotePartyDisplayName = remoteURI.substring(firstIndex + 1, lastIndex);
            AndroidLogger.log(3, "onIncomingCall", "remotePartyDisplayName is: " + remotePartyDisplayName);
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "getRemotePartyDisplayName(String remoteURI)", e);
            e.printStackTrace();
        }
        return remotePartyDisplayName;
    }

    /**
     * Takes the second piece after splitting on ':' and keeps what comes before '@'. Example:
     * "Front Desk" <sip:100@host:5060> splits into three pieces, the second is 100@host, and the
     * result is 100. sip:100 without '@' gives 100. Without any colon, index 1 is out of bounds,
     * which is caught, and the result is "".
     */
    public static String getRemotePartyNumber(String remoteURI) {
        String remotePartyNumber = "";
        try {
            remotePartyNumber = remoteURI.split(":")[1].split("@")[0];
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "getRemotePartyNumber(String remoteURI)", e);
            e.printStackTrace();
        }
        return remotePartyNumber;
    }

    /**
     * Returns the pjsua2 audio port of the first audio stream whose status is active, remote hold
     * or local hold. It casts the call's media at that same index, since the info vector and
     * getMedia share indexes. Returns null for a null call, when no stream matches, or on
     * exception. startConference checks both results for null.
     */
    public AudioMedia getCallAudioMedia(Call call) {
        AndroidLogger.log(5, TAG, "getCallAudioMedia starts!!");
        AudioMedia adm = null;
        try {
            if (call != null) {
                CallMediaInfoVector cmiv = call.getInfo().getMedia();
                for (int i = 0; i < cmiv.size(); i++) {
                    CallMediaInfo cmi = cmiv.get(i);
                    // Local hold counts here, unlike startRecording and startTransmittingAudio, so
                    // a held primary still yields a port for conferencing.
                    if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE || cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD || cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD)) {
                        adm = AudioMedia.typecastFromMedia(call.getMedia(i));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "stopSecondCallMedia", e);
        }
        AndroidLogger.log(5, TAG, "getCallAudioMedia ends!!");
        return adm;
    }

    /**
     * Called from initializePJStack when stored credentials exist and from tokenIdSuccessResponse.
     * SIPRegistrationModel does the registration itself, and its result comes back through
     * notifyRegState to SIPRegistrationModel_handler_. Exceptions are only logged.
     */
    private void goToAccountRegister(Context con) {
        AndroidLogger.log(1, TAG, "So lets start sip registration!!");
        try {
            SIPRegistrationModel sipRegistrationModel = new SIPRegistrationModel(con);
            sipRegistrationModel.startAccountRegistration();
        } catch (Exception e) {
            AndroidLogger.log(1, TAG, "Exception while trying to start registration!!");
        }
    }

    /**
     * Ends the mapped call with 603 Decline and returns true once hangup returns without throwing.
     * The map entry and the slots stay; notifyCallState clears them when the DISCONNECTED state
     * arrives. An unknown Call-ID returns false and sends nothing.
     */
    public static boolean hangUpCall(String callId) {
        boolean status = false;
        if (activeCallsHashMap.containsKey(callId)) {
            try {
                MyCall mycall = activeCallsHashMap.get(callId);
                CallOpParam prm = new CallOpParam();
                prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                mycall.hangup(prm);
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Compares fully qualified class names against the running services. Since API 26,
     * getRunningServices still lists the caller's own services, which is enough here. It reads the
     * static context, so a constructor with a Context must have run.
     */
    public static boolean isCallServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only logs before the default finalization; it releases nothing native.
     */
    @Override
    protected void finalize() throws Throwable {
        AndroidLogger.log(1, TAG, "finalize() called");
        super.finalize();
    }

    /**
     * Builds a SIP URI from its parts. Example: user 100, domain host, port 5060 gives
     * sip:100@host:5060. A null user gives "".
     */
    public static String getSipUriWithProxyIpAddress(String user, String domain, String port) {
        if (user != null) {
            return "sip:" + user + "@" + domain + ":" + port;
        } else {
            return "";
        }
    }

    /**
     * Runs once per login or app start. It initializes the stack if needed, then either stores the
     * credentials and uploads the push token (whose reply decides whether registration follows) or
     * goes straight to registration. Every exception ends up in the final catch, so a failure
     * part-way leaves whatever was already set.
     */
    public void initializePJStack() {
        try {
            AndroidLogger.log(1, TAG, "Starting initializePJStack!!");
            // MyApp is created only when none exists, so a second call keeps the running stack and
            // its account. init receives this object as observer, so the notify methods below get
            // the stack's callbacks.
            if (app == null) {
                AndroidLogger.log(1, TAG, "myapp seems to be null!! so lets initialize pjstack!!");
                app = new MyApp(context);
                app.init(this, context.getFilesDir().getAbsolutePath());
                // Restores the first account MyApp already holds, with its config, so
                // refreshExistingAccount can re-add it later. An empty list leaves account and
                // accCfg as they were.
                if (app.accList.size() == 0) {
                    AndroidLogger.log(3, TAG, "Account is initially empty with size :" + app.accList.size());
                } else {
                    account = app.accList.get(0);
                    AndroidLogger.log(3, TAG, "Account not empty: " + account);
                    accCfg = account.cfg;
                }
            }
            // Set even when MyApp already existed, which lets clearInitializePJSIPStackValues tear
            // it down later.
            initializedpjsipstack = true;
            AndroidLogger.log(1, TAG, "PJSIP is initialized :)");
            SharedPreferences prefsPushNotification = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.token_preferences));
            SharedPreferences shrdprefs = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
            // Starts as true, so when REMOVE_USER_CREDENTIAL is true the stored logout state is
            // not read. Otherwise a missing logout_state key also reads as true.
            boolean logoutstate = true;
            if (!DialerProperties.REMOVE_USER_CREDENTIAL) {
                logoutstate = shrdprefs.getBoolean(context.getResources().getString(R.string.logout_state), true);
            }
            // Takes the store-and-send-token branch when credentials are kept across logout and
            // the user is logged out, or when either the subscriber_id or the password key is
            // missing. Example: REMOVE_USER_CREDENTIAL true with both keys present skips to
            // registration. REMOVE_USER_CREDENTIAL false with no logout_state key stores the
            // credentials and sends the token.
            if ((!DialerProperties.REMOVE_USER_CREDENTIAL && logoutstate) || (!shrdprefs.contains(context.getResources().getString(R.string.subscriber_id)) || !shrdprefs.contains(context.getResources().getString(R.string.password)))) {
                AndroidLogger.log(3, TAG, "shared reference does not contains username and password!!");
                SharedPreferences.Editor myedit = shrdprefs.edit();
                myedit.putString(context.getResources().getString(R.string.subscriber_id), username);
                myedit.putString(context.getResources().getString(R.string.password), password);
                myedit.putString(context.getResources().getString(R.string.display_name), displayname);
                // apply is followed by commit, which writes synchronously, so the values are on
                // disk before the token request starts.
                myedit.apply();
                myedit.commit();
                AndroidLogger.log(1, TAG, "Saving username password here!!");
                // The FCM token is read from a separate encrypted file; the opcode and API server
                // address come from the app preferences.
                String tokenId = prefsPushNotification.getString(context.getResources().getString(R.string.token_id), "");
                String otpOpcode = shrdprefs.getString(context.getResources().getString(R.string.opcode), "");
                String serverIp = shrdprefs.getString(context.getResources().getString(R.string.otp_api_server_ip), "");
                AndroidLogger.log(5, TAG, "token id " + tokenId);
                AndroidLogger.log(5, TAG, "SERVER IP while sending token" + serverIp);
                AndroidLogger.log(5, TAG, "enabled push notification");
                // The token is uploaded only when it is non-empty. With an empty token this run
                // neither uploads nor registers; registration then waits for a later
                // initializePJStack call.
                if (tokenId != null && !tokenId.equals("")) {
                    AndroidLogger.log(5, TAG, "entered token id not null ");
                    // Passes this object as listener, so exactly one of the four tokenId callbacks
                    // at the end of the class continues the flow: success registers, every failure
                    // clears the preferences.
                    new CommunicationManager(context, username, tokenId, username, otpOpcode, serverIp, this).sendTokenIDToAppServer();
                } else {
                    AndroidLogger.log(5, TAG, "entered token id null case");
                }
            } else {
                AndroidLogger.log(3, TAG, "shared reference contains username and password!!");
                // Credentials are already stored and no logout is pending, so registration starts
                // without the token round trip.
                goToAccountRegister(context);
            }
            AndroidLogger.log(3, TAG, "Installing end");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: initializePJStack() ", e);
            e.printStackTrace();
        }
    }

    /**
     * Starts the primary outgoing call and returns its Call-ID. "primaryCallId" is returned as a
     * fixed reference when a call already exists, when the INVITE fails, or when reading call info
     * afterwards fails. account must be non-null, since the log line before the try dereferences
     * it.
     */
    public static String makeCallFromPjStack(String destUri, Context con) {
        String callReference = "primaryCallId";
        // Only one primary call at a time; a second call must go through makeSipCall.
        if (currentCall != null) {
            AndroidLogger.log(1, TAG, "current call not equal to null");
            return callReference;
        } else {
            AndroidLogger.log(5, TAG, "No active Call!!So lets create!!");
            AndroidLogger.log(5, TAG, "Making Call with Account: " + account.toString());
            AndroidLogger.log(5, TAG, "Making Call with URI: " + destUri);
            MyCall call = new MyCall(account, -1);
            CallOpParam prm = new CallOpParam(true);
            try {
                // Switches audio to communication mode before the INVITE; isUserInGsmCall checks
                // MODE_IN_CALL, so this mode is not treated as a GSM call.
                final AudioManager mAudioManager = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                call.makeCall(destUri, prm);
                AndroidLogger.log(5, TAG, "Sending INVITE to proxy:" + prm);
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Exception occurred while making call!!", e);
                // Releases the native call object when makeCall throws, so no stack call is left
                // without a slot.
                call.delete();
                return callReference;
            }
            try {
                AndroidLogger.log(1, TAG, "Current call initialized!!");
                // The slot is filled before the call info is read. If reading it throws,
                // currentCall stays set while the caller gets "primaryCallId" and the map has no
                // entry.
                currentCall = (MyCall) call;
                CallInfo ci = call.getCurrentCallInfo();
                String remotePartyNumber = getRemotePartyNumber(ci.getRemoteUri());
                String remoteCallId = ci.getCallIdString();
                AndroidLogger.log(1, TAG, "call id from pj stack: " + remoteCallId);
                AndroidLogger.log(1, TAG, "RemotePartyNumber from pj stack: " + remotePartyNumber);
                // Keyed by the SIP Call-ID, the same key notifyCallState later uses to find and
                // remove the entry.
                activeCallsHashMap.put(remoteCallId, currentCall);
                AndroidLogger.log(5, TAG, "number of active calls in pjstack: " + activeCallsHashMap.size());
                callReference = remoteCallId;
                // CallActivity receives message 8090 carrying the Call-ID when its handler exists;
                // otherwise only a log line records it.
                if (CallActivity.handler_ != null) {
                    Message.obtain(CallActivity.handler_, 8090, remoteCallId).sendToTarget();
                    AndroidLogger.log(1, TAG, "CallActivity.handler_ call is not null");
                } else {
                    AndroidLogger.log(1, TAG, "CallActivity.handler_ is null");
                }
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Exception while trying to update current call value to CallActivity class");
            }
            return callReference;
        }
    }

    /**
     * Attended transfer: the slot whose hold is already confirmed sends REFER with Replaces
     * pointing at the other call. currentCall is checked first, and nothing is sent when neither
     * hold is confirmed. Blind transfer: currentCall is referred to remotePartyNumber. The outcome
     * arrives later through notifyCallTransferStatus.
     */
    public static boolean makeCallTransfer(boolean isAttendedCallTransfer, String remotePartyNumber) {
        boolean res = false;
        try {
            AndroidLogger.log(5, TAG, "makeCallTransfer Start!");
            CallOpParam prm = new CallOpParam(true);
            try {
                if (isAttendedCallTransfer) {
                    AndroidLogger.log(3, TAG, "makeCallTransfer isAttendedCallTransfer");
                    // Both slots must be filled here; a null slot throws and the inner catch only
                    // logs it.
                    if (currentCall.isCallOnHoldRequestConfirmed()) {
                        currentCall.xferReplaces(secondaryCall, prm);
                    } else if (secondaryCall.isCallOnHoldRequestConfirmed()) {
                        secondaryCall.xferReplaces(currentCall, prm);
                    }
                } else {
                    AndroidLogger.log(3, TAG, "makeCallTransfer isUnAttendedCallTransfer");
                    currentCall.xfer(remotePartyNumber, prm);
                    // Set only after xfer returns without throwing, so a failed REFER leaves
                    // notifyCallTransferStatus on its attended branch.
                    isUnAttendedCallTransfer = true;
                }
                AndroidLogger.log(4, TAG, "makeCallTransfer success");
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Exception while trying to do transfer End!", e);
            }
            AndroidLogger.log(5, TAG, "makeCallTransfer End!");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "makeCallTransfer(boolean isAttendedCallTransfer,String remotePartyNumber)", e);
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Walks every mapped call. Calls on hold are resumed with a re-INVITE using the same option
     * flag putCallOnHold uses for release, and every call is marked as a conference call. Returns
     * true when at least one held call was resumed. The audio bridge is built later, by
     * notifyCallMediaState calling startConference once media becomes active.
     */
    public static boolean makeConferenceCall() {
        boolean res = false;
        try {
            AndroidLogger.log(5, TAG, "makeConferenceCall :: Starts!!");
            AndroidLogger.log(5, TAG, "makeConferenceCall :: Mycall size is: " + activeCallsHashMap.size());
            for (Map.Entry<String, MyCall> entry : activeCallsHashMap.entrySet()) {
                MyCall myCall = entry.getValue();
                int mycallId = myCall.getId();
                // Both slots are dereferenced for every entry, so a null slot throws on the first
                // entry and the outer catch ends the loop.
                int currentCallId = currentCall.getId();
                int secondaryCallId = secondaryCall.getId();
                if (mycallId == currentCallId) {
                    AndroidLogger.log(1, TAG, "makeConferenceCall::primaryCall isConferenceCall = " + myCall.isConferenceCall() + " id = " + mycallId + " isCallOnHold = " + myCall.isCallOnHold());
                } else if (mycallId == secondaryCallId) {
                    AndroidLogger.log(1, TAG, "makeConferenceCall::secondaryCall isConferenceCall = " + myCall.isConferenceCall() + " id =  " + mycallId + " isCallOnHold = " + myCall.isCallOnHold());
                }
                if (myCall.isCallOnHold()) {
                    AndroidLogger.log(3, TAG, "makeConferenceCall::call id on hold " + mycallId);
                    CallOpParam prm = new CallOpParam(true);
                    prm.getOpt().setFlag(1);
                    try {
                        myCall.reinvite(prm);
                        AndroidLogger.log(3, TAG, "makeConferenceCall :: reInvite Send Successfully");
                    } catch (Exception e) {
                        AndroidLogger.error(1, TAG, "makeConferenceCall :: Exception while trying to send reInvite!!", e);
                    }
                    // The hold flag is cleared even when the re-INVITE threw, since that catch
                    // only logs.
                    myCall.setCallOnHold(false);
                    myCall.setConferenceCall(true);
                    res = true;
                }
                AndroidLogger.log(4, TAG, "makeConferenceCall :: about set true for activity_conference!!");
                // Marks calls that were not on hold as well, so both slots carry the flag that
                // notifyCallMediaState tests before bridging.
                myCall.setConferenceCall(true);
                AndroidLogger.log(4, TAG, "makeConferenceCall :: true for activity_conference must be set!!");
            }
            AndroidLogger.log(5, TAG, "makeConferenceCall :: Ends!!");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "makeConferenceCall()", e);
        }
        return res;
    }

    /**
     * Lets callers switch the two-call handling on or off ahead of time; notifyCallState and
     * handleMessage read it.
     */
    public static void setAllowSecondChannel(boolean allowSecondChannel) {
        InitializePjsipStack.allowSecondChannel = allowSecondChannel;
    }

    /**
     * Starts a second outgoing call. When remotePartyUri is non-null and the INVITE is sent, the
     * call becomes secondaryCall and nowWeHaveMoreCalls is set. The result is true only when its Call-ID was
     * not already in the map.
     */
    public static boolean makeSipCall(String remotePartyUri) {
        boolean added = false;
        try {
            AndroidLogger.log(5, TAG, "MakeSipCall starts");
            CallOpParam prm = new CallOpParam(true);
            // Created on the current account; unlike makeCallFromPjStack, this path neither checks
            // the primary slot nor changes the audio mode.
            MyCall call = new MyCall(account, -1);
            if (remotePartyUri != null) {

                try {
                    call.makeCall(remotePartyUri, prm);
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "Exception while trying to makeSipCall!!", e);
                    e.printStackTrace();
                    call.delete();
                    return added;
                }
                CallInfo ci = call.getCurrentCallInfo();
                String remotePartyNumber = getRemotePartyNumber(ci.getRemoteUri());
                String remoteCallId = ci.getCallIdString();

                // A Call-ID already present keeps its existing entry, and the method then returns
                // false even though the new call was placed.
                if (!activeCallsHashMap.containsKey(remoteCallId)) {
                    activeCallsHashMap.put(remoteCallId, (MyCall) call);
                    AndroidLogger.log(3, TAG, "activeCallsHashMap size " + activeCallsHashMap.size());
                    AndroidLogger.log(3, TAG, "MakeSipCall added secondary call to hashmap!");
                    added = true;
                }
                // The slot and flag are set whether or not the map entry was new, so
                // notifyCallState's nowWeHaveMoreCalls branch handles this call's disconnect.
                secondaryCall = (MyCall) call;
                nowWeHaveMoreCalls = true;
                AndroidLogger.log(5, TAG, "MakeSipCall assigned secondary call");
            }
            AndroidLogger.log(5, TAG, "MakeSipCall ends!");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "makeSipCall(String remotePartyUri)", e);
            e.printStackTrace();
        }
        return added;
    }

    /**
     * true re-registers by applying accConfig to the live account; false unregisters through
     * setRegistration. Any exception from the stack deletes the whole account, so a failed modify
     * leaves no account. A null account only logs.
     */
    public static void modifyAccountRegistration(boolean doRegister, AccountConfig accConfig) {
        try {
            AndroidLogger.log(5, TAG, "modifyAccountRegistration starts");
            if (account != null) {
                if (doRegister) {
                    account.modify(accConfig);
                } else {
                    setRegistration(doRegister);
                }
            } else {
                AndroidLogger.log(3, TAG, "modifyAccountRegistration account is null!!!! ");
            }
            AndroidLogger.log(5, TAG, "modifyAccountRegistration ends ");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "modifyAccountRegistration Error occurs", e);
            deletePJSipAccount();
        }
    }

    /**
     * Looks the call up by Call-ID. When its hold flag already matches the request, no SIP message
     * is sent and true is returned. Otherwise it sends hold with setHold, or release with a
     * re-INVITE. The flag is updated only after the SIP operation returns, and a throw returns
     * false with the flag unchanged.
     */
    public static boolean putCallOnHold(String callId, boolean callHoldRequest) {
        boolean res = false;
        boolean hold = false;
        if (activeCallsHashMap.containsKey(callId)) {
            try {
                AndroidLogger.log(5, TAG, "putCallOnHold starts");
                MyCall myCall = activeCallsHashMap.get(callId);
                CallOpParam prm = new CallOpParam(true);
                // The comparison uses the app's own flag, not the media state, so a hold started
                // outside this method is not seen here.
                if (myCall.isCallOnHold() != callHoldRequest) {
                    if (callHoldRequest) {
                        try {
                            myCall.setHold(prm);
                            hold = callHoldRequest;
                            myCall.setCallOnHold(hold);
                            AndroidLogger.log(3, TAG, "putCallOnHold hold for callId " + callId);
                        } catch (Exception e) {
                            AndroidLogger.error(1, TAG, "Exception while trying to put call on hold!!", e);
                            e.printStackTrace();
                            return res;
                        }
                    } else {
                        // The release re-INVITE carries option flag 1; makeConferenceCall uses the
                        // same value for the same purpose.
                        prm.getOpt().setFlag(1);
                        try {
                            myCall.reinvite(prm);
                            hold = callHoldRequest;
                            myCall.setCallOnHold(hold);
                            AndroidLogger.log(3, TAG, "putCallOnHold unHold for callId " + callId);
                        } catch (Exception e) {
                            AndroidLogger.error(1, TAG, "Exception while trying to send reInvite!!", e);
                            e.printStackTrace();
                            return res;
                        }
                    }
                } else {
                    // A request equal to the current state is treated as done and returns true.
                    hold = callHoldRequest;
                    AndroidLogger.log(3, TAG, "putCallOnHold myCall.isCallOnHold() == callHoldRequest true callId =" + callId);
                }
                res = true;
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "putCallOnHold", e);
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Mutes without any SIP signalling: it cuts the microphone's bridge connection to each active
     * audio stream of the call and restores it on unmute. The mute flag is set per stream handled.
     * Unknown Call-IDs and a failing getInfo return false.
     */
    public static boolean putCallOnMute(String callId, boolean CallOnMuteRequest) {
        boolean res = false;
        if (activeCallsHashMap.containsKey(callId)) {
            try {
                AndroidLogger.log(5, TAG, "putCallOnMute starts");
                MyCall myCall = activeCallsHashMap.get(callId);
                CallInfo ci = null;
                boolean result = false;
                try {
                    // Info is read once and reused for the loop bound and the per-index status, so
                    // the statuses all come from one snapshot.
                    ci = myCall.getInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    AndroidLogger.log(5, TAG, "putCallOnMute myCall.getInfo() return exception");
                    return result;
                }
                // The result reflects the last media stream handled.
                for (int mi = 0; mi < ci.getMedia().size(); mi++) {
                    Media m = myCall.getMedia(mi);
                    CallMediaInfo cmi = ci.getMedia().get(mi);
                    // Streams on hold, or with no media object at that index, set the result to
                    // false rather than being skipped.
                    if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && m != null
                            && cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                        AudioMedia am = AudioMedia.typecastFromMedia(m);
                        try {
                            AudDevManager mgr = MyApp.ep.audDevManager();
                            if (CallOnMuteRequest) {
                                // Only the capture-to-call direction changes; the call's audio to
                                // the speaker keeps flowing, so the user still hears the far end.
                                mgr.getCaptureDevMedia().stopTransmit(am);
                            } else {
                                mgr.getCaptureDevMedia().startTransmit(am);
                            }
                            myCall.setCallOnMute(CallOnMuteRequest);
                            result = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
                return result;
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "putCallOnMute", e);
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Deletes the current account, if any, and adds a new one from accCfg, so registration
     * restarts from the stored config. It has no try, so stack exceptions reach the caller, and
     * both app and accCfg must be set.
     */
    public static void refreshExistingAccount() {
        AndroidLogger.log(5, TAG, "Starting refreshExistingAccount!!");
        if (account != null) {
            AndroidLogger.log(5, TAG, "Removing old account and adding it again!!");
            app.delAcc(account);
        }
        // addAcc's return becomes the new account, so later calls and registration changes use the
        // re-added one.
        account = app.addAcc(accCfg);
    }

    /**
     * Drops only the map entry; the slots are left alone, and an absent Call-ID does nothing.
     */
    public static void removeCallId(String callId) {
        activeCallsHashMap.remove(callId);
        AndroidLogger.log(5, TAG, "removeCallId myCall size " + activeCallsHashMap.size());
    }

    /**
     * Tells MainActivity, through message 1005 with an empty text, to hide its loading view.
     */
    private void sendMessageToHideLoadingProgressView() {
        AndroidLogger.log(1, TAG, "Trying to send  message in MainActivity!!");
        Message.obtain(MainActivity.handler_, 1005, "").sendToTarget();
    }

    /**
     * Lets other classes clear or set the flag that chooses notifyCallState's promotion branch.
     */
    public static void setNowWeHaveMoreCalls(boolean nowWeHaveMoreCalls) {
        InitializePjsipStack.nowWeHaveMoreCalls = nowWeHaveMoreCalls;
    }

    /**
     * Turns registration on or off for the current account. Does nothing while account is null,
     * and stack exceptions are printed and swallowed.
     */
    public static void setRegistration(boolean doRegister) {
        try {
            if (account != null) {
                try {
                    account.setRegistration(doRegister);
                    AndroidLogger.log(1, TAG + "setRegistration(boolean enableRegistration)", "change registration to " + doRegister);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: setRegistration(bool b) ", e);
            e.printStackTrace();
        }
    }

    /**
     * Records into a file at path: the microphone is connected first, then every active or
     * remote-hold audio stream of each mapped call, so the file gets the local voice mixed with
     * all remote parties. Failure to create the recorder returns false. A single stream that fails
     * to connect is skipped and the result stays true.
     */
    public static boolean startRecording(String path) {
        try {
            AudDevManager mgr = MyApp.ep.audDevManager();
            // Replaces the field before the earlier recorder, if any, is stopped, so stopRecording
            // only reaches this new one.
            audioMediaRecorder = new AudioMediaRecorder();
            try {
                audioMediaRecorder.createRecorder(path);
                mgr.getCaptureDevMedia().startTransmit(audioMediaRecorder);
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "create recorder and start transmitting mic to file", e);
                AndroidLogger.log(1, "Call Recording", "create recorder and start transmitting mic to file " + e);
                e.printStackTrace();
                return false;
            }
            // connecting active calls to the recorder
            try {
                // With no calls, false is returned, but the recorder stays created and connected
                // to the microphone; stopRecording can still release it because the field is set.
                if (activeCallsHashMap.size() != 0) {
                    for (Map.Entry<String, MyCall> entry : activeCallsHashMap.entrySet()) {
                        AndroidLogger.log(1, TAG, "active calls!!");
                        MyCall myCall = entry.getValue();
                        CallInfo ci = myCall.getCurrentCallInfo();
                        for (int mi = 0; mi < ci.getMedia().size(); mi++) {
                            CallMediaInfo cmi = ci.getMedia().get(mi);
                            // Local hold is left out here, unlike getCallAudioMedia, so a call the
                            // user has put on hold is not recorded.
                            if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE || cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                                try {
                                    AndroidLogger.log(1, TAG, "PJSUA_CALL_MEDIA_ACTIVE calls!!");
                                    AudioMedia callAudMed = AudioMedia.typecastFromMedia(myCall.getMedia(mi));
                                    callAudMed.startTransmit(audioMediaRecorder);
                                    AndroidLogger.log(1, TAG, "startting call recording transmitting calls!!");
                                } catch (Exception e) {
                                    AndroidLogger.error(1, TAG, "start transmitting call media to file", e);
                                    AndroidLogger.log(1, "Call Recording", "start transmitting call media to file" + e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    AndroidLogger.log(1, TAG, "active calls null!!");
                    return false;
                }
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "getting media information", e);
                AndroidLogger.log(1, "Call Recording", "getting media information" + e);
                e.printStackTrace();
                return false;
            }
            return true;
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class ::  startRecording(String path)", e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Disconnects the microphone from the recorder and deletes the native recorder, returning
     * true. Returns false when no recording was ever started or when stopping throws. The field is
     * not cleared.
     */
    public static boolean stopRecording() {
        try {
            AndroidLogger.log(5, TAG, "stop recording!!");
            AudDevManager mgr = MyApp.ep.audDevManager();
            if (audioMediaRecorder != null) {
                try {
                    mgr.getCaptureDevMedia().stopTransmit(audioMediaRecorder);
                    audioMediaRecorder.delete();
                    return true;
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "stop transmitting mic to file", e);
                    e.printStackTrace();
                    return false;
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class ::  stopRecording()", e);
            e.printStackTrace();
        }
        return false;
    }

    // Stops mic and speaker transmission for the given call's audio media.
    public static boolean stopSecondCallMedia(MyCall call) {
        // Returns true as soon as the first active or remote-hold audio stream is disconnected
        // from both microphone and speaker, leaving any later streams connected.
        boolean res = false;
        try {
            AndroidLogger.log(5, TAG, "stopSecondCallMedia::Start");
            CallMediaInfoVector cmivCurrentCall = call.getCurrentCallInfo().getMedia();
            for (int i = 0; i < cmivCurrentCall.size(); i++) {
                CallMediaInfo cmi = cmivCurrentCall.get(i);
                if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE || cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                    AudioMedia currentCallAudioMedia = AudioMedia.typecastFromMedia(call.getMedia(i));
                    AndroidLogger.log(3, TAG, "stopSecondCallMedia stop transmitting audio from default!!");
                    try {
                        MyApp.ep.audDevManager().getCaptureDevMedia().stopTransmit(currentCallAudioMedia);
                        currentCallAudioMedia.stopTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                        res = true;
                        return res;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only when no stream was disconnected, either because none matched or each
            // attempt threw; that path also empties the primary slot.
            currentCall = null;
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "stopSecondCallMedia", e);
        }
        return res;
    }

    /**
     * Runs on every call disconnect from notifyCallState, but only while CallDialClass.handler_ is
     * null. It reports Exit to the app server, optionally turns off call-time registration,
     * deletes the account, and resets the opcode flag. If IncomingCallService is running, it also
     * stops the dialer services and records a missed call. Any exception ends the whole sequence
     * early and is only logged.
     */
    public static void updateDisconnectStateForPushNotification() {
        if (CallDialClass.handler_ == null) {
            try {
                AndroidLogger.log(3, TAG, "Send Exit while receiving incoming call through push notify to app " + CallDialClass.handler_);
                SharedPreferences pref = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
                String serverIp = pref.getString(context.getResources().getString(R.string.otp_api_server_ip), "");
                String opcode = pref.getString(context.getResources().getString(R.string.opcode), "");
                String subscriberId = pref.getString(context.getResources().getString(R.string.subscriber_id), "");
                // Server address, opcode and subscriber id come from the encrypted app
                // preferences; missing keys are sent as "".
                CommunicationManager cmnManager = new CommunicationManager(serverIp, opcode, subscriberId, context);
                cmnManager.sendStatusToAppServer("Exit");
                try {
                    // Registration is turned off before the account is deleted, and only when
                    // call-time registration was enabled.
                    if (InitializePjsipStack.enableCallTimeRegistration) {
                        InitializePjsipStack.enableCallTimeRegistration = false;
                        InitializePjsipStack.modifyAccountRegistration(false, InitializePjsipStack.accCfg);
                        AndroidLogger.log(1, TAG + " hangupIncomingCall", "modifyAccountRegistration");
                    }
                    InitializePjsipStack.deletePJSipAccount();
                    AndroidLogger.log(3, TAG, "finished executing pjsip account delete from initialize pjsip stack");
                    AndroidLogger.log(3, TAG, "Unregistered successfully!!!");
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "deletePJSipAccount", e);
                    e.printStackTrace();
                }
                // Keeps the task the incoming call opened from staying in recents; only the first
                // app task is changed.
                if (InitializePjsipStack.startsfrombackground) {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        List<ActivityManager.AppTask> tasks = am.getAppTasks();
                        if (tasks != null && tasks.size() > 0) {
                            tasks.get(0).setExcludeFromRecents(true);
                            AndroidLogger.log(3, TAG, "Removed from recents successfully!!!");
                        }
                    }
                }
                OpcodePresenter.recievedOpcodeDetails = false;
                AndroidLogger.log(1, "", "receivedOpcodeDetails = false");
                NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the app's notifications with ids 10000 and 2.
                nManager.cancel(10000);
                nManager.cancel(2);
                // The running incoming-call service is taken as the sign that the call ended
                // before it was answered, so only this case writes a missed-call record.
                if (InitializePjsipStack.isCallServiceRunning(IncomingCallService.class)) {
                    AndroidLogger.log(5, TAG, "Stopped Call and Dialler service");
                    Intent iDialer = new Intent(context, DialerSupportService.class);
                    context.stopService(iDialer);
                    Intent iService = new Intent(context, StartDallelioService.class);
                    context.stopService(iService);
                    Calendar c = Calendar.getInstance();
                    AndroidLogger.log(5, TAG, "Current time => " + c.getTime());
                    // Formats the current time in the default locale as day/short month/two-digit
                    // year, a space, then 24-hour time; splitting on the space separates the date
                    // and time columns.
                    SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
                    String formattedDate = df.format(c.getTime());
                    String date = formattedDate.split(" ")[0];
                    String time = formattedDate.split(" ")[1];

                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    // Reads the remote number from currentCall, so the primary slot must still
                    // hold the call; notifyCallState calls this before changing the slots.
                    String remooteNumber = InitializePjsipStack.getRemotePartyNumber(InitializePjsipStack.currentCall.getCurrentCallInfo().getRemoteUri());
                    databaseHelper.insertCallHistoryDatas(remooteNumber, date, time, "00 min 00 sec", "Missed Call");
                    NotificationHelper.displayMissedCallNotification(context);
                }
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Error while Send Exit while receiving incoming call through push notify to app", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the Handler's thread. Message 1 decides whether to accept an incoming call, 2 routes
     * call-state bundles, and 5 routes media-state bundles to CallActivity. Returns true only when
     * an incoming call was rejected as busy; every other path returns false, after which the plain
     * Handler's empty handleMessage runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            AndroidLogger.log(5, TAG, "Starting  handle message()");
            switch (msg.what) {
                case 1:
                    MyCall accdetailsvalues = (MyCall) msg.obj;
                    CallOpParam prm = new CallOpParam();
                    AndroidLogger.log(5, TAG, "HandlerCode.INCOMING_CALL::Executed!!");
                    // With a call already present, the new call gets 486 Busy Here if a GSM call
                    // is running, a second call already exists, the primary is still ringing or
                    // dialling, or IncomingCallActivity is already live.
                    if (currentCall != null) {
                        if (isUserInGsmCall(context) || secondaryCall != null || currentCall.getCallStatus() == CallStatus.callOnRinging || currentCall.getCallStatus() == CallStatus.callOnDialling || IncomingCallActivity.handler_ != null) {
                            prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
                            try {
                                accdetailsvalues.hangup(prm);
                            } catch (Exception e) {
                                AndroidLogger.error(1, TAG, "Exception while Hanging up call!!", e);
                                e.printStackTrace();
                            }
                            AndroidLogger.log(3, TAG, "handleMessage:: Incoming call when user is already connected!!");
                            // A rejected call is deleted right after the hangup and never enters
                            // the map, so notifyCallState ignores its later states.
                            accdetailsvalues.delete();
                            return true;
                        }
                    } else if (isUserInGsmCall(context)) {
                        AndroidLogger.log(5, TAG, "user already in gsm call");
                        prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
                        try {
                            accdetailsvalues.hangup(prm);
                        } catch (Exception e) {
                            AndroidLogger.error(1, TAG, "Exception while Hanging up call!!", e);
                            e.printStackTrace();
                        }
                        AndroidLogger.log(3, TAG, "handleMessage:: Incoming call when user is already connected!!");
                        accdetailsvalues.delete();
                        return true;
                    }
                    try {
                        // A call that disconnected before this message ran is neither answered nor
                        // mapped.
                        if (accdetailsvalues.getInfo().getState().equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)) {
                            // Nothing to answer for a call that is already disconnected.
                        } else {
                            // answer with a provisional code only sends that response and does not
                            // accept the call: 180 Ringing for a lone call, 182 Queued when
                            // another call already exists.
                            if (currentCall == null) {
                                AndroidLogger.log(5, TAG, "sending ringing to callee");
                                prm.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
                            } else {
                                prm.setStatusCode(pjsip_status_code.PJSIP_SC_QUEUED);
                            }
                            accdetailsvalues.answer(prm);
                            CallInfo ci = accdetailsvalues.getCurrentCallInfo();
                            String remotePartyNumber = getRemotePartyNumber(accdetailsvalues.getCurrentCallInfo().getRemoteUri());
                            String remotePartyDisplayName = getRemotePartyDisplayName(accdetailsvalues.getCurrentCallInfo().getRemoteUri());
                            AndroidLogger.log(3, TAG, "Remote Party number is: " + remotePartyNumber);
                            String remoteCallId = ci.getCallIdString();
                            // Mapped before the slots change so that notifyCallState will handle
                            // this call's later state changes.
                            activeCallsHashMap.put(remoteCallId, (MyCall) accdetailsvalues);

                            AndroidLogger.log(5, TAG, "INCOMING_CALL mycall size " + activeCallsHashMap.size());
                            if (activeCallsHashMap.containsKey(remoteCallId)) {
                                AndroidLogger.log(3, TAG, "remotePartyNumber is added with call: " + remotePartyNumber + " " + remoteCallId);
                            }
                            // When the existing primary is not yet connected, CallActivity
                            // receives a Force Disconnect bundle built from it. That bundle has
                            // the same keys as the ones notifyCallState sends.
                            if (currentCall != null && currentCall.getCallStatus() != CallStatus.callConnected) {
                                Bundle bundleCallState = new Bundle();
                                bundleCallState.putString("CALLROLE", currentCall.getInfo().getRole().toString());
                                bundleCallState.putString("CALLSTATE", "Force Disconnect");
                                bundleCallState.putString("REMOTEPARTYNUMBER", getRemotePartyNumber(currentCall.getInfo().getRemoteUri()));
                                bundleCallState.putString("CALLID", currentCall.getInfo().getCallIdString());
                                Message.obtain(CallActivity.handler_, 2, bundleCallState).sendToTarget();
                            }
                            String primaryCalleeNumber = "";
                            // The first call takes the primary slot. A second one goes to the
                            // secondary slot, records the primary's number for the incoming
                            // screen, and turns on two-channel handling.
                            if (currentCall == null) {
                                currentCall = (MyCall) accdetailsvalues;
                            } else {
                                secondaryCall = (MyCall) accdetailsvalues;
                                primaryCalleeNumber = getRemotePartyNumber(currentCall.getCurrentCallInfo().getRemoteUri());

                                allowSecondChannel = true;
                            }

                            // When DallelioFCMBroadcastReceiver.locate equals "Foreground",
                            // IncomingCallActivity is started directly. Otherwise API 26 and above
                            // go through IncomingCallService, and older releases start the
                            // activity and mark startsfrombackground.
                            boolean background = DallelioFCMBroadcastReceiver.locate.equals("Foreground");
                            if (background) {
                                AndroidLogger.log(5, TAG, "Application in Foreground!!" + DallelioFCMBroadcastReceiver.locate);
                                Intent i = new Intent(context, IncomingCallActivity.class);
                                i.putExtra("Contact Photo URI String", "noPhotoURI");
                                i.putExtra("Its Incoming Call", "NO");
                                i.putExtra("remotePartyNumber", remotePartyNumber);
                                i.putExtra("remotePartyName", remotePartyDisplayName);
                                if (allowSecondChannel) {
                                    i.putExtra("Primary Callee Number", primaryCalleeNumber);
                                }
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            } else {
                                // All three launch paths put the same extras; Primary Callee
                                // Number is added only while two-channel handling is on.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AndroidLogger.log(5, TAG, "Its time to start Incoming Call from background service");
                                    Intent ii = new Intent(context, IncomingCallService.class);
                                    ii.putExtra("Contact Photo URI String", "noPhotoURI");
                                    ii.putExtra("Its Incoming Call", "NO");
                                    ii.putExtra("remotePartyNumber", remotePartyNumber);
                                    ii.putExtra("remotePartyName", remotePartyDisplayName);
                                    if (allowSecondChannel) {
                                        ii.putExtra("Primary Callee Number", primaryCalleeNumber);
                                    }
                                    context.startService(ii);
                                } else {
                                    AndroidLogger.log(5, TAG, "Application starts from background jhg");
                                    startsfrombackground = true;
                                    AndroidLogger.log(5, TAG, "startsfrombackground is" + startsfrombackground);
                                    Intent i = new Intent(context, IncomingCallActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("Contact Photo URI String", "noPhotoURI");
                                    i.putExtra("Its Incoming Call", "NO");
                                    i.putExtra("remotePartyNumber", remotePartyNumber);
                                    i.putExtra("remotePartyName", remotePartyDisplayName);
                                    if (allowSecondChannel) {
                                        i.putExtra("Primary Callee Number", primaryCalleeNumber);
                                    }
                                    context.startActivity(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                        AndroidLogger.error(1, TAG, " Exception while trying to accept call!!", e);
                    }
                    AndroidLogger.log(5, TAG, "HandlerCode.INCOMING_CALL::ends");
                    break;
                // Call-state bundles posted by notifyCallState. Example: with two channels, a
                // second call (PRIMARYCALL false) disconnects while both activities have handlers.
                // CallActivity is passed over, and IncomingCallActivity gets the bundle because
                // its state is DISCONNECTED.
                case 2:
                    AndroidLogger.log(3, TAG, "handleMessage::Handling msg to handle call state!!");
                    Bundle callStateBundle = (Bundle) msg.obj;
                    String whichStateItIs = callStateBundle.getString("CALLSTATE");
                    // With a second channel, only states of the call that was the primary when
                    // notifyCallState posted them reach CallActivity; a dropped primary may have
                    // been replaced by the secondary since. For any other call, only a
                    // DISCONNECTED state is passed to IncomingCallActivity.
                    boolean primaryCallState = callStateBundle.getBoolean("PRIMARYCALL", true);
                    if (allowSecondChannel) {
                        AndroidLogger.log(3, TAG, "allowSecondChannel present!!");
                    }

                    // CallActivity wins whenever its handler exists and the state may reach it;
                    // only otherwise is IncomingCallActivity considered.
                    if (CallActivity.handler_ != null && (!allowSecondChannel || primaryCallState)) {
                        AndroidLogger.log(3, TAG, "Handling msg to handle call Activity!!");
                        try {
                            Message.obtain(CallActivity.handler_, 2, callStateBundle).sendToTarget();
                        } catch (Exception e) {
                            AndroidLogger.error(3, TAG, "check Call Flow ::" + "handleMessage CALL_STATE::Exception", e);
                        }
                    } else if (IncomingCallActivity.handler_ != null && (whichStateItIs != null)) {
                        if (whichStateItIs.equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED.toString())) {
                            AndroidLogger.log(3, TAG, "handleMessage():- check Call Flow ::" + "handleMessage CALL_STATE::Handling msg to handle Incoming call Activity!!");
                            AndroidLogger.log(3, TAG, "handleMessage():- Handling msg to handle Incoming call Activity!!");
                            Message.obtain(IncomingCallActivity.handler_, 2, callStateBundle).sendToTarget();
                        }
                    }
                    AndroidLogger.log(5, TAG, "handleMessage CALL_STATE::END");
                    break;
                // Media bundles from notifyCallMediaState go only to CallActivity and are dropped
                // when it has no handler.
                case 5:
                    Bundle mediaBundle = (Bundle) msg.obj;
                    if (CallActivity.handler_ != null) {
                        AndroidLogger.log(3, TAG, "handleMessage():- Handling msg to handle call Activity media state!!");
                        Message.obtain(CallActivity.handler_, 5, mediaBundle).sendToTarget();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: handleMessage", e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Android reports a telephony call through MODE_IN_CALL. The MODE_IN_COMMUNICATION that
     * makeCallFromPjStack sets for SIP calls does not match, so only GSM calls count.
     */
    public boolean isUserInGsmCall(Context con) {
        boolean isUserInCall = false;
        AndroidLogger.log(5, TAG, "isUserInGsmCall executed!!");
        AudioManager audioManager = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {
            isUserInCall = true;
        }
        return isUserInCall;
    }

    /**
     * Buddy presence is not handled.
     */
    @Override
    public void notifyBuddyState(MyBuddy buddy) {
    }

    /**
     * Called by the stack when a call's media changes, and ignored while there is no primary call.
     * For states CONFIRMED and later it posts a bundle (message 5) with the media status, Call-ID
     * and remote number to the handler. If the secondary exists, this call's media just turned
     * active and both slots are flagged as conference, it first bridges the two calls' audio.
     */
    @Override
    public void notifyCallMediaState(MyCall call) {
        try {
            AndroidLogger.log(5, TAG, "notifyCallMediaState::Start");
            String callMediaStatus = call.getCurrentCallMediaStatus();
            // Also covers media changes of a secondary call, since the primary slot is filled
            // whenever a second call exists.
            if (currentCall != null) {
                int callId = call.getId();
                int currentCallId = currentCall.getId();
                int secondaryCallId = -1;
                if (secondaryCall != null) {
                    secondaryCallId = secondaryCall.getId();
                }
                if (callId == currentCallId) {
                    AndroidLogger.log(5, TAG, "notifyCallMediaState::currentCall " + call.isConferenceCall() + " callMediaStatus " + callMediaStatus);
                } else if (callId == secondaryCallId) {
                    AndroidLogger.log(5, TAG, "notifyCallMediaState::secondaryCall " + call.isConferenceCall() + " callMediaStatus " + callMediaStatus);
                }
                if (call.isConferenceCall()) {
                    AndroidLogger.log(5, TAG, "notifyCallMediaState::SecondaryCall state: " + secondaryCall.getCurrentCallMediaStatus());
                    AndroidLogger.log(5, TAG, "notifyCallMediaState::CurrentCall state: " + currentCall.getCurrentCallMediaStatus());
                }
                AndroidLogger.log(5, TAG, "notifyCallMediaState::call.getCurrentCallInfo().getState().swigValue()" + call.getCurrentCallInfo().getState().swigValue());
                // pjsip_inv_state values rise from NULL through CALLING, INCOMING, EARLY and
                // CONNECTING to CONFIRMED and then DISCONNECTED, so this lets through only
                // CONFIRMED and DISCONNECTED.
                if (call.getCurrentCallInfo().getState().swigValue() >= pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
                    AndroidLogger.log(5, TAG, "notifyCallMediaState::PJSIP_INV_STATE_CONFIRMED");
                    Bundle mediaBundle = new Bundle();
                    // Conference audio therefore starts when the re-INVITE sent by
                    // makeConferenceCall brings media back to active, not when makeConferenceCall
                    // returns.
                    if (secondaryCall != null && callMediaStatus.equals("PJSUA_CALL_MEDIA_ACTIVE")) {
                        if (secondaryCall.isConferenceCall()) {
                            if (currentCall != null) {
                                if (currentCall.isConferenceCall()) {
                                    startConference();
                                }
                            }
                        }
                    }
                    mediaBundle.putString("CALLMEDIASTATUS", callMediaStatus);
                    mediaBundle.putString("CALLID", call.getCurrentCallInfo().getCallIdString());
                    mediaBundle.putString("REMOTEPARTYNUMBER", getRemotePartyNumber(call.getCurrentCallInfo().getRemoteUri()));
                    // Posted to this object's handler instead of CallActivity directly, so the
                    // forwarding happens on the handler thread.
                    Message.obtain(handler, 5, mediaBundle).sendToTarget();
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: notifyCallMediaState(MyCall call)", e);
            e.printStackTrace();
        }
        AndroidLogger.log(5, TAG, "notifyCallMediaState::End");
    }

    /**
     * Called by the stack on each call state change. For mapped calls while a primary exists, it
     * posts a state bundle (message 2) and may start the ringback tone. On DISCONNECTED it runs
     * the push-notification clean-up, reassigns the slots and drops the map entry. Calls missing
     * from the map, and any call while the primary slot is empty, are only logged.
     */
    @Override
    public void notifyCallState(MyCall call) {
        try {
            AndroidLogger.log(5, TAG, "Call Flow ::" + "notifyCallState()::STARTED");
            CallInfo ci = null;
            try {
                // If getInfo throws, the info stays null, the next dereference throws, and the
                // outer catch ends the callback without touching the slots or the map.
                ci = call.getInfo();
            } catch (Exception e) {
                AndroidLogger.log(3, TAG, "Call Flow ::notifyCallState:: call info is null");
                AndroidLogger.log(3, TAG, "notifyCallState:: call info is  is null");
            }
            String remotePartyNumber = getRemotePartyNumber(ci.getRemoteUri());
            String remoteCallId = ci.getCallIdString();
            AndroidLogger.log(3, TAG, "Remote Party number is: " + remotePartyNumber);
            AndroidLogger.log(3, TAG, "call id is: " + remoteCallId);
            if (activeCallsHashMap.containsKey(remoteCallId)) {
                AndroidLogger.log(3, TAG, "Call object is there " + remotePartyNumber + " call ID " + remoteCallId);
            }
            // Rejected or never-answered incoming calls are not in the map, so their states stop
            // here.
            if (currentCall != null && activeCallsHashMap.containsKey(remoteCallId)) {
                Bundle callStateBundle = null;
                try {
                    callStateBundle = new Bundle();
                    // Read once up front; the same value decides on the ringback tone further
                    // down.
                    String statusCode = ci.getLastStatusCode().toString();

                    callStateBundle.putString("CALLROLE", ci.getRole().toString());
                    callStateBundle.putString("CALLSTATE", ci.getState().toString());
                    callStateBundle.putString("REMOTEPARTYNUMBER", getRemotePartyNumber(ci.getRemoteUri()));
                    callStateBundle.putString("CALLID", ci.getCallIdString());
                    // Read by handleMessage case 2, after the slots below may have changed.
                    callStateBundle.putBoolean("PRIMARYCALL", call == currentCall);

                    // The last status code goes into every state from CALLING on; the last reason
                    // only into DISCONNECTED.
                    if (ci.getState().swigValue() >= pjsip_inv_state.PJSIP_INV_STATE_CALLING.swigValue()) {
                        callStateBundle.putString("LASTSTATUSCODE", ci.getLastStatusCode().toString());
                    }
                    if (ci.getState().swigValue() >= pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED.swigValue()) {
                        callStateBundle.putString("LASTREASON", ci.getLastReason());
                    }
                    // The ringback tone is played locally on 180 Ringing unless the last INVITE
                    // status was 183, and only if it is not already playing, so tones are not
                    // stacked.
                    if (call.getLastInviteStatusCode() != 183) {
                        if (statusCode.equals("PJSIP_SC_RINGING")) {
                            ToneGeneratorHelper toneGeneratorHelper = call.toneGeneratorHelper;
                            if (toneGeneratorHelper != null) {
                                if (!toneGeneratorHelper.isTonePlaying) {
                                    toneGeneratorHelper.startRingbackTone();
                                }
                            }
                        }
                    }
                    // UI routing happens later in handleMessage case 2, so the bundle must already
                    // carry PRIMARYCALL as it stood at this moment.
                    Message.obtain(handler, 2, callStateBundle).sendToTarget();
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "notifyCallState:: Exception===", e);
                }

                // The disconnect clean-up runs before currentCall is reassigned because
                // updateDisconnectStateForPushNotification reads currentCall's remote URI for the
                // missed-call entry. After that, the slots are updated. When nowWeHaveMoreCalls is
                // set, a dropped primary is replaced by the secondary and the secondary slot is
                // always emptied. Otherwise, with allowSecondChannel, a dropped primary is replaced
                // by the secondary and a dropped secondary empties its slot. Without either flag,
                // the primary is emptied. The map entry
                // is removed last in every branch.
                if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    AndroidLogger.log(3, TAG, "notifyCallState current call state is PJSIP_INV_STATE_DISCONNECTED last status code: " + ci.getLastStatusCode());
                    InitializePjsipStack.updateDisconnectStateForPushNotification();
                    // Value-added service calls empty the primary slot before the branches below
                    // look at it.
                    if (call.isValuedAddedServiceCall()) {
                        currentCall = null;
                    }
                    // Example: A is primary and B was added by makeSipCall. If A disconnects, its
                    // Call-ID matches the primary, so B becomes primary, the secondary slot
                    // empties and B's conference flag is reset. If B disconnects, A stays primary
                    // and only the secondary slot and the flag are cleared.
                    if (nowWeHaveMoreCalls) {
                        getRemotePartyNumber(currentCall.getCurrentCallInfo().getRemoteUri());
                        if (currentCall.getCurrentCallInfo().getCallIdString().equals(remoteCallId)) {
                            try {
                                currentCall = secondaryCall;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        secondaryCall = null;
                        nowWeHaveMoreCalls = false;
                        // Leaving a merged call resets the survivor's conference flag, so
                        // notifyCallMediaState will not try to bridge it again.
                        currentCall.setConferenceCall(false);
                    } else {
                        // Example: B came in during A, so two-channel handling is on. If B hangs
                        // up, only the secondary slot empties. If A hangs up, B moves into the
                        // primary slot.
                        if (allowSecondChannel) {
                            if (currentCall.getCurrentCallInfo().getCallIdString().equals(remoteCallId)) {
                                currentCall = secondaryCall;
                                secondaryCall = null;
                            } else {
                                secondaryCall = null;
                            }
                        } else {
                            // With a single call, its disconnect empties the primary slot, so
                            // makeCallFromPjStack can place a new call.
                            currentCall = null;
                        }
                    }
                    // Removed in every disconnect branch, after the slot changes that compare
                    // Call-IDs.
                    activeCallsHashMap.remove(remoteCallId);
                    AndroidLogger.log(5, TAG, "remove mycall size " + activeCallsHashMap.size());
                }
            } else {
                if (currentCall == null) {
                    AndroidLogger.log(3, TAG, "notifyCallState:: CurrentCall is null!!");
                }
                AndroidLogger.log(5, TAG, "Received call notification with call id: " + remoteCallId);
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: notifyCallState(MyCall call)", e);
            e.printStackTrace();
        }
        AndroidLogger.log(5, TAG, "Call Flow ::" + "notifyCallState()::END");
    }

    /**
     * Handles only final NOTIFYs about a REFER. For a pending blind transfer, success (text OK
     * with 200) turns off the speaker, resets the audio mode and ends the primary with 603
     * Decline. Only Busy Here/486 or Service Unavailable/503 end it as failed and notify
     * CallActivity with message 6; any other result, such as 487, leaves the flag set.
     */
    @Override
    public void notifyCallTransferStatus(pjsip_status_code status_code, String status_text, boolean finalN) {
        try {
            AndroidLogger.log(5, TAG, "notifyCallTransferStatus :: Start");
            AndroidLogger.log(3, TAG, "notifyCallTransferStatus :: statusCode " + status_code);
            AndroidLogger.log(3, TAG, "notifyCallTransferStatus :: reason " + status_text);
            AndroidLogger.log(3, TAG, "notifyCallTransferStatus :: finalNotify " + finalN);
            if (finalN && isUnAttendedCallTransfer) {
                // Failure means the text or the code differs from OK/200; either mismatch alone is
                // enough.
                if (!status_text.equals("OK") || !status_code.equals(pjsip_status_code.PJSIP_SC_OK)) {
                    if ((status_text.equals("Busy Here") && status_code.equals(pjsip_status_code.PJSIP_SC_BUSY_HERE)) || (status_text.equals("Service Unavailable") && status_code.equals(pjsip_status_code.PJSIP_SC_SERVICE_UNAVAILABLE))) {
                        isUnAttendedCallTransfer = false;
                        AndroidLogger.log(1, TAG, "notifyCallTransferStatus :: BUSY HERE");
                        if (CallActivity.handler_ != null) {
                            // Message 6 tells CallActivity the blind transfer was refused; the
                            // call itself stays up.
                            Message.obtain(CallActivity.handler_, 6, null).sendToTarget();
                        }
                    }
                } else {
                    AndroidLogger.log(5, TAG, "notifyCallTransferStatus :: hangup started");
                    if (currentCall != null) {
                        CallOpParam prm = new CallOpParam();
                        prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                        try {
                            AndroidLogger.log(3, TAG, "notifyCallTransferStatus :: before hangup");
                            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            if (audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(false);
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            // Ending the primary after a successful blind transfer leaves the
                            // transferred party with the target; the DISCONNECTED state then
                            // clears the slot in notifyCallState.
                            currentCall.hangup(prm);
                            AndroidLogger.log(3, TAG, "notifyCallTransferStatus :: after hangup");
                            isUnAttendedCallTransfer = false;
                        } catch (Exception e) {
                            AndroidLogger.error(1, TAG, "notifyCallTransferStatus :: making hangup", e);
                            System.out.println("notifyCallTransferStatus :: exception occur " + e);
                            e.printStackTrace();
                        }
                    }
                    AndroidLogger.log(3, TAG, "notifyCallTransferStatus :: hangup ended");
                }
            } else if (finalN && !isUnAttendedCallTransfer) {
                AndroidLogger.log(1, TAG, "notifyCallTransferStatus :: start hangup both call");
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(false);
                attendedCallTransferHangup = true;
                AndroidLogger.log(1, TAG, "notifyCallTransferStatus :: end hangup both call");
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: notifyCallTransferStatus", e);
            e.printStackTrace();
        }
        AndroidLogger.log(5, TAG, "notifyCallTransferStatus :: End");
    }

    /**
     * Called by the stack for a new inbound INVITE. It passes the call to the handler as message
     * 1, so the accept-or-reject decision and any UI start run on the handler thread. From here on
     * the call object belongs to handleMessage, which deletes it when it rejects.
     */
    @Override
    public void notifyIncomingCall(MyCall call) {
        try {
            AndroidLogger.log(5, TAG, "check receiving incoming call");
            Message.obtain(handler, 1, call).sendToTarget();
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "InitializePjsip Class :: notifyIncomingCall(MyCall call)", e);
            e.printStackTrace();
        }
    }

    /**
     * Turns a registration result into text for SIPRegistrationModel (message 3). An expiry of 0
     * means unregistration, and any 2xx status counts as success. Example: 200, OK, 300 gives
     * "Registration successful-OK"; 403, Forbidden, 0 gives "Unregistration failed: -Forbidden".
     */
    @Override
    public void notifyRegState(int statusCode, String statusText, int expiryTime) {
        try {
            String strRegStatus = "";
            String action = "";
            AndroidLogger.log(5, TAG, "notifyRegState STARTED");
            if (expiryTime == 0) {
                action = action + "Unregistration";
            } else {
                action = action + "Registration";
            }
            if (statusCode / 100 == 2) {
                strRegStatus = action + " successful-" + statusText;
            } else {
                strRegStatus = action + " failed: -" + statusText;
            }
            AndroidLogger.log(3, TAG, "status code :" + statusCode);
            AndroidLogger.log(3, TAG, "status text :" + strRegStatus);
            AndroidLogger.log(5, TAG, "notifyRegState() END");

            try {
                // A null SIPRegistrationModel handler makes sendToTarget throw, which is caught
                // here, so the stack callback always returns normally.
                Message.obtain(SIPRegistrationModel.SIPRegistrationModel_handler_, 3, strRegStatus).sendToTarget();
            } catch (Exception e) {
                AndroidLogger.error(3, TAG, "exception in while trying to send message to SIPRegistrationModel_handler ", e);
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "exception in notifyRegState() ", e);
            e.printStackTrace();
        }
    }

    /**
     * Bridges the two slots into a three-way call on the media bridge. Each call's audio goes to
     * the speaker and to the other call, so the remote parties hear each other. The microphone
     * feeds both calls unless the primary is muted; only the primary's mute flag is checked.
     * Nothing happens when either call has no usable audio port.
     */
    public void startConference() {
        try {
            AndroidLogger.log(5, TAG, "startConference starts!!");
            AudioMedia am1 = getCallAudioMedia(currentCall);
            AudioMedia am2 = getCallAudioMedia(secondaryCall);
            if (am1 != null && am2 != null) {
                try {
                    if (!currentCall.isCallOnMute()) {
                        MyApp.ep.audDevManager().getCaptureDevMedia().startTransmit(am1);
                        MyApp.ep.audDevManager().getCaptureDevMedia().startTransmit(am2);
                    }
                    am1.startTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                    am2.startTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                    // The two cross-connections are what join the remote parties; without them
                    // each would hear only the local user.
                    am1.startTransmit(am2);
                    am2.startTransmit(am1);
                    AndroidLogger.log(3, TAG, "Notification done to startConference calls!!");
                } catch (Exception e) {
                    try {
                        AndroidLogger.error(1, TAG, "Exception while connecting via activity_conference!!", e);
                    } catch (Exception exception) {
                        AndroidLogger.error(1, TAG, "Exception while merging calls!!", exception);
                    }
                }
            }
            AndroidLogger.log(5, TAG, "startConference ends!!");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "startConference()", e);
            e.printStackTrace();
        }
    }

    /**
     * Connects the microphone to each active or remote-hold audio stream of the call and each such
     * stream to the speaker. Silent return when getInfo fails; a stream that fails to connect is
     * skipped.
     */
    public void startTransmittingAudio(MyCall call) {
        try {
            if (call != null) {
                CallInfo info = null;
                try {
                    info = call.getInfo();
                    AndroidLogger.log(3, TAG, "Notification done to merge calls secondaryCall callInfo!=null !!");
                } catch (Exception e) {
                    return;
                }
                CallMediaInfoVector callMediaInfoVector = info.getMedia();
                AndroidLogger.log(3, TAG, "Notification done to merge calls  callMediaInfoVector.size()" + callMediaInfoVector.size());

                for (int mi = 0; mi < callMediaInfoVector.size(); mi++) {
                    CallMediaInfo cmi = callMediaInfoVector.get(mi);
                    AndroidLogger.log(3, TAG, "Notification media status :" + cmi.getStatus());
                    if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE || cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                        AudioMedia am = AudioMedia.typecastFromMedia(call.getMedia(mi));
                        try {
                            MyApp.ep.audDevManager().getCaptureDevMedia().startTransmit(am);
                            am.startTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                            AndroidLogger.log(3, TAG, " Sending activity_conference Notification for device!!");
                        } catch (Exception e) {
                            // Go on with the remaining media.
                        }
                    }
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "startTransmittingAudio()", e);
        }
    }

    /**
     * The app server refused the token: an alert shows its message, then the credentials and every
     * other app preference are cleared, and no registration starts.
     */
    @Override
    public void tokenIdFailureResponse(DefaultFailureResponseClass failureobject) {
        AndroidLogger.log(1, TAG, "Received negative response while trying to put token id!!");
        AlertClass.alertMethod(context, failureobject.getMessage(), context.getResources().getString(R.string.warning), 0);
        clearCredentials();
    }

    /**
     * A malformed reply shows the network-error text with Code : 2, then clears the preferences
     * like the other failures.
     */
    @Override
    public void tokenIdJsonException(JSONException exceptionobject) {
        AndroidLogger.log(1, TAG, "Received JSONException response while trying to put token id!!");
        AlertClass.alertMethod(context, context.getResources().getString(R.string.network_error) + " Code : 2", context.getResources().getString(R.string.warning), 0);
        clearCredentials();
    }

    /**
     * No reply at all shows the network-error text with Code : 1, then clears the preferences.
     */
    @Override
    public void tokenIdNetworkError() {
        AndroidLogger.log(1, TAG, "Received NetworkError response while trying to put token id!!");
        AlertClass.alertMethod(context, context.getResources().getString(R.string.network_error) + " Code : 1", context.getResources().getString(R.string.warning), 0);
        clearCredentials();
    }

    /**
     * Records that the token was sent, writing it synchronously through commit, then starts SIP
     * registration. This is the only path from the token upload to registration.
     */
    @Override
    public void tokenIdSuccessResponse(DefaultSuccessResponseClass successObject) {
        AndroidLogger.log(1, TAG, "Username not registered with another device!!So lets start sip registration!!");
        SharedPreferences.Editor myedit;
        SharedPreferences shrdprefs = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
        myedit = shrdprefs.edit();
        myedit.putBoolean(context.getResources().getString(R.string.already_token_sent), true);
        myedit.apply();
        myedit.commit();
        goToAccountRegister(context);
    }
}
