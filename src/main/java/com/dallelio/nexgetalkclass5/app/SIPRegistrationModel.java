/*
 * Registers a SIP account with the pjsua2 stack and reacts to each registration result the stack
 * reports. startAccountRegistration reads the subscriber settings from encrypted preferences,
 * builds an AccountConfig and adds the account, replacing any existing one. Results arrive as
 * messages with what 3 that carry a status string on the handler created in the constructor, and
 * handleMessage sends each one to an outcome method. The failure methods notify the first screen
 * handler that is set: the call screen, then the no-internet screen, then the dial pad. If none is
 * set, they may clear stored credentials, show an alert and, inside StartDallelioService, start
 * one shared countdown that unregisters and stops the service when no call is active. The
 * constructor must run first, and startAccountRegistration must run before any server report,
 * because it fills the username, otpapi and opcode fields.
 */
package com.dallelio.nexgetalkclass5.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.database.SharedPreferencesHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.pjsua_100rel_use;
import org.pjsip.pjsua2.pjsua_sip_timer_use;

import utility.AndroidLogger;

/**
 * Uses the inherited account, accCfg, app and call-time flags from InitializePjsipStack, and its
 * handleMessage is the callback of the handler field below.
 */
public class SIPRegistrationModel extends InitializePjsipStack {

    /**
     * Static, so all instances share it; it holds the last status string received, is cleared to
     * empty by startAccountRegistration, and is also read by handleRegistrationDefault to map a
     * reason.
     */
    public static String lastRegStatus = "";
    @SuppressLint("StaticFieldLeak")
    private static MyCountDownTimer myCountDownTimer;
    /**
     * Handler(Callback) binds to the looper of the thread that builds this object, so the
     * constructor must run on a thread with a Looper, and handleMessage runs on that thread.
     */
    final Handler handler = new Handler(this);
    public String username;
    public String switchIp;
    public String switchPort;
    /**
     * Overwritten by every constructor call, so it always points at the handler of the most
     * recently created model.
     */
    public static Handler SIPRegistrationModel_handler_;
    public Context context;
    private String TAG = SIPRegistrationModel.class.getSimpleName();
    /**
     * Both stay null until startAccountRegistration reads them, and they are passed to every
     * CommunicationManager created here.
     */
    private String otpapi;
    private String opcode;
    /**
     * Built once in the constructor from the stored proxy ip and port, for example "sip:h:5061";
     * startAccountRegistration later appends ";hide" to it.
     */
    private String outboundProxyServer;

    public SIPRegistrationModel(Context ctx) {
        SIPRegistrationModel_handler_ = handler;
        this.context = ctx;

        AndroidLogger.log(5, TAG, "CONTEXT" + ctx);
        AndroidLogger.log(5, TAG, "HANDLER" + SIPRegistrationModel_handler_);
        SharedPreferences sharedpreferences = EncryptedSharedPref.getEncryptedSharedPref(ctx, ctx.getResources().getString(R.string.app_preferences));
        // Read through the encrypted preferences with empty defaults, so the URI is built even
        // when no proxy values are stored.
        outboundProxyServer = "sip:" + sharedpreferences.getString(ctx.getResources().getString(R.string.outbound_proxy_ip), "") + ":" + sharedpreferences.getString(ctx.getResources().getString(R.string.outbound_proxy_port), "");
    }

    /**
     * Reads the stored token id, asks the app server to delete it, hides the loading view, and
     * wipes the app preferences only when DialerProperties.REMOVE_USER_CREDENTIAL is set.
     */
    private void clearCredentials() {
        AndroidLogger.log(3, TAG, "clearing Credentials!!");
        String tokenId = EncryptedSharedPref.getEncryptedSharedPref(context,
                context.getResources().getString(R.string.token_preferences))
                .getString(context.getString(R.string.token_id), "");
        AndroidLogger.log(3, TAG, "tokenId: " + tokenId);
        deleteTokenToDB(tokenId);
        sendMessageToHideLoadingProgressView();
        // Opens the preferences file by name with Context.getSharedPreferences rather than through
        // EncryptedSharedPref, and clear() removes every key in that file.
        SharedPreferences sharedpreferences=context.getSharedPreferences(context.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE);
        if(DialerProperties.REMOVE_USER_CREDENTIAL) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * Uses the otpapi, opcode and username captured by startAccountRegistration together with the
     * token id being removed.
     */
    private void deleteTokenToDB(String oldTokenId) {
        new CommunicationManager(otpapi, opcode, username, context, oldTokenId).deleteTokenIdToAppServer("DeleteTokenIdToAppServer");
    }

    /**
     * Handles the "Bad Location Information" failure by sending code 4006 to the first live screen
     * handler, falling back to credential clearing, the service timer and an unauthorized-network
     * alert.
     */
    private void handleRegistrationBadLocationInformation() {
        try {
            AndroidLogger.log(5, TAG, "Starting to handle Bad Location Information in registration case!!");
            if (CallActivity.handler_ != null) {
                AndroidLogger.log(1, TAG, "We are in call!!");
                // During a call only the call screen is told; the call-time registration check is
                // skipped on this path.
                Message.obtain(CallActivity.handler_, 4006, null).sendToTarget();
            } else {
                if (HandlingWithoutInternetState.handler_ != null) {
                    AndroidLogger.log(1, TAG, "Lets send SERVER_BAD_LOCATION notification to HandlingWithoutInternetState!!");
                    Message.obtain(HandlingWithoutInternetState.handler_, 4006, null).sendToTarget();
                    // The no-internet screen path continues to the call-time check, so a pending
                    // dial attempt gets its negative answer as well.
                    handleRegistrationBeforeCallInvite();
                } else {
                    if (CallDialClass.handler_ != null) {
                        AndroidLogger.log(1, TAG, "Lets send notification to moveToDialPadPage!!");
                        Message.obtain(CallDialClass.handler_, 4006, null).sendToTarget();
                        handleRegistrationBeforeCallInvite();
                        // Returning here skips the credential clearing, the timer and the alert,
                        // because the dial pad shows the failure itself.
                        return;
                    }
                    // Credentials are cleared only on a first foreground launch, that is when not
                    // started from background and MainActivity.thisIsNotFirstTime is false.
                    if (!startsfrombackground) {
                        if (!MainActivity.thisIsNotFirstTime) {
                            AndroidLogger.log(1, TAG, "Trying to clear credentials!!");
                            clearCredentials();
                        }
                    }
                    // Only inside StartDallelioService does the timer run. It stops the service after
                    // 10000 ms, ticking every 1000 ms.
                    if (context instanceof StartDallelioService) {
                        startTimerForUnRegistration(10000, 1000, context);
                    }
                    AlertClass.alertMethod(context, context.getString(R.string.unauthorized_network), "", 0);
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to handle BAD Location unreachable case!!");
        }
    }

    /**
     * Answers a dial attempt that waits for registration: when call-time registration is on and
     * this is the first result for that attempt, it sends what 8 with "Negative_Response" to the
     * dial pad, then clears the flag so the answer goes out once.
     */
    private void handleRegistrationBeforeCallInvite() {

        if (enableCallTimeRegistration && firstRegistrationStateAtCallTime) {
            AndroidLogger.log(3, TAG, "Unable to register before making call!!");
            Message.obtain(CallDialClass.handler_, 8, "Negative_Response").sendToTarget();
            firstRegistrationStateAtCallTime = false;
        } else AndroidLogger.log(3, TAG, "We are not making call right now!!");

    }

    /**
     * Handles every status the switch does not name; it first maps the raw status to a shorter
     * reason, for example "Registration failed: -Request Timeout" becomes "Server Error", and any
     * unlisted status is passed through unchanged.
     */
    private void handleRegistrationDefault() {
        try {
            String reason;
            if (lastRegStatus.equals("Registration failed: -Unauthorized") || lastRegStatus.equals("Registration failed: -Operation not permitted")) {
                reason = "Registering";
            } else if (lastRegStatus.equals("Registration failed: -Request Timeout")) {
                reason = "Server Error";
            } else if (lastRegStatus.equals("Unregistration successful-OK")) {
                reason = "Unregistered";
            } else {
                reason = lastRegStatus;
            }


            // A successful unregistration is only logged, and no screen is notified.
            if (lastRegStatus.equals("Unregistration successful-OK")) {
                AndroidLogger.log(1, TAG, "Un Registration successfully" + reason);
            } else {
                if (CallActivity.handler_ != null) {
                    AndroidLogger.log(1, TAG, "We are in call!!");
                    AndroidLogger.log(1, TAG, "Seems to be server error bcuz of " + reason);
                    // The call screen and the no-internet screen both get code 4003 with the
                    // mapped reason, while the dial pad below gets 3004.
                    Message.obtain(CallActivity.handler_, 4003, reason).sendToTarget();
                } else if (HandlingWithoutInternetState.handler_ != null) {
                    AndroidLogger.log(1, TAG, "We are in call!!");
                    AndroidLogger.log(1, TAG, "Seems to be server error bcuz of " + reason);
                    Message.obtain(HandlingWithoutInternetState.handler_, 4003, reason).sendToTarget();
                } else {
                    if (CallDialClass.handler_ != null) {
                        AndroidLogger.log(1, TAG, "Seems to be server error bcuz of " + reason);
                        Message.obtain(CallDialClass.handler_, 3004, reason).sendToTarget();
                        handleRegistrationBeforeCallInvite();
                        return;
                    }
                    AndroidLogger.log(1, TAG, "Call Dial class is not present!! ");
                    if (!startsfrombackground) {
                        if (!MainActivity.thisIsNotFirstTime) {
                            AndroidLogger.log(1, TAG, "Trying to clear credentials!!");
                            clearCredentials();
                        }
                    }
                    // In the service, the timer starts only for reasons other than the three
                    // mapped words, so "Registering" and "Server Error" keep the service alive;
                    // outside the service the user gets an alert with code 1001 instead.
                    String server = "Registering";
                    if (context instanceof StartDallelioService) {
                        if (reason != server && reason != "Server Error" && reason != "Unregistered") {
                            AndroidLogger.log(3, TAG, "Seems to this case to shut down timer!!");
                            AndroidLogger.log(3, TAG, "Reason is: " + reason);
                            startTimerForUnRegistration(10000, 1000, context);
                        }
                    } else {
                        AndroidLogger.log(3, TAG, "Not instance of StartDallelioService!!");
                        AndroidLogger.log(3, TAG, "Reason received from stack is: " + reason);
                        AlertClass.alertMethod(context, context.getString(R.string.server_error) + " Code : 1001", "", 0);
                    }
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to handle default case in registration!!");
        }
    }

    /**
     * Handles "Forbidden" with codes 4004 to the call and no-internet screens and 3001 to the dial
     * pad; otherwise it clears credentials on first launch, restarts the service timer and shows a
     * login-failed alert.
     */
    private void handleRegistrationForbidden() {
        try {
            if (CallActivity.handler_ != null) {
                AndroidLogger.log(1, TAG, "We are in call!!");
                Message.obtain(CallActivity.handler_, 4004, null).sendToTarget();
            } else {
                if (HandlingWithoutInternetState.handler_ != null) {
                    Message.obtain(HandlingWithoutInternetState.handler_, 4004, null).sendToTarget();
                    handleRegistrationBeforeCallInvite();
                } else {
                    if (CallDialClass.handler_ != null) {
                        AndroidLogger.log(5, TAG, "call dial class not null");
                        Message.obtain(CallDialClass.handler_, 3001, null).sendToTarget();
                        handleRegistrationBeforeCallInvite();
                        return;
                    }
                    if (!startsfrombackground) {
                        if (!MainActivity.thisIsNotFirstTime) {
                            AndroidLogger.log(1, TAG, "Trying to clear credentials!!");
                            clearCredentials();
                        }
                    }
                    AndroidLogger.log(2, TAG, "Shared Preferences cleared case 0");
                    if (context instanceof StartDallelioService) {
                        // Cancels any running countdown before replacing it, which matches what
                        // startTimerForUnRegistration does, so two timers never run at once.
                        if (myCountDownTimer != null) myCountDownTimer.cancel();
                        myCountDownTimer = new MyCountDownTimer(10000, 1000, context);
                        myCountDownTimer.start();
                    }
                    AlertClass.alertMethod(context, context.getString(R.string.login_failed), "", 0);
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to handle registration forbidden case!!");
        }
    }

    /**
     * Handles "Network is unreachable" with code 4002 for the call and no-internet screens and
     * 3003 for the dial pad, falling back to credential clearing, the service timer and a network
     * alert.
     */
    private void handleRegistrationNetworkUnReachable() {

        try {
            AndroidLogger.log(5, TAG, "Starting to handle network unreachable in registration case!!");
            if (CallActivity.handler_ != null) {
                AndroidLogger.log(1, TAG, "We are in call!!");
                Message.obtain(CallActivity.handler_, 4002, null).sendToTarget();
            } else {
                if (HandlingWithoutInternetState.handler_ != null) {
                    AndroidLogger.log(1, TAG, "Lets send notification to HandlingWithoutInternetState SERVER_UNREACHABLE!!");
                    Message.obtain(HandlingWithoutInternetState.handler_, 4002, null).sendToTarget();
                    handleRegistrationBeforeCallInvite();
                } else {
                    if (CallDialClass.handler_ != null) {
                        AndroidLogger.log(1, TAG, "Lets send notification to moveToDialPadPage!!");
                        Message.obtain(CallDialClass.handler_, 3003, null).sendToTarget();
                        handleRegistrationBeforeCallInvite();
                        return;
                    }
                    if (!startsfrombackground) {
                        if (!MainActivity.thisIsNotFirstTime) {
                            AndroidLogger.log(1, TAG, "Trying to clear credentials!!");
                            clearCredentials();
                        }
                    }
                    if (context instanceof StartDallelioService) {
                        startTimerForUnRegistration(10000, 1000, context);
                    }
                    AlertClass.alertMethod(context, context.getString(R.string.network_is_unreachable), "", 0);
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to handle network unreachable case!!");
        }
    }

    /**
     * On success it notifies the live screen, or, with no screen, opens RootFunction or waits for
     * a call inside the service; it then always reports "Online" and completes any pending
     * call-time dial.
     */
    private void handleRegistrationSuccessful() {
        try {
            SharedPreferences sharedpreferences = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // The logout_state edit is committed only by the apply() in the branch where neither
            // the no-internet screen nor the dial pad handler is set.
            if(!DialerProperties.REMOVE_USER_CREDENTIAL){
                editor.putBoolean(context.getResources().getString(R.string.logout_state), false);
            }
            // This handler checks the no-internet screen first, and the call screen only when the
            // dial pad handler is also set; this order differs from the failure handlers.
            if (HandlingWithoutInternetState.handler_ != null) {
                AndroidLogger.log(1, TAG, "Call Activity Alive!!");
                AndroidLogger.log(1, TAG, "We are in active call!!");
                Message.obtain(HandlingWithoutInternetState.handler_, 4005, null).sendToTarget();
            } else {
                if (CallDialClass.handler_ != null) {
                    if (CallActivity.handler_ != null) {
                        AndroidLogger.log(1, TAG, "Call Activity Alive!!");
                        AndroidLogger.log(1, TAG, "We are in active call!!");
                        Message.obtain(CallActivity.handler_, 4005, null).sendToTarget();
                    } else {
                        AndroidLogger.log(1, TAG, "Dial pad  class handler object is assigned. DialPad page is alive!");
                        Message.obtain(CallDialClass.handler_, 3000, null).sendToTarget();
                    }
                } else {
                    try {
                        AndroidLogger.log(1, TAG, "Call Dial class handler object is not assigned.Dial pad page not alive");
                        if (MainActivity.handler_ != null) {
                            AndroidLogger.log(5, TAG, "otp dialer false trying to send message to hide avi");
                            sendMessageToHideLoadingProgressView();
                        }
                        // The bundle carries the "ready" string under the key "status" for the
                        // RootFunction screen.
                        Intent intent = new Intent(context, RootFunction.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", context.getResources().getString(R.string.ready));
                        intent.putExtras(bundle);
                        editor.putBoolean(context.getResources().getString(R.string.already_registered), true);
                        editor.apply();
                        // Read back right after apply(), which has already updated the in-memory
                        // preferences, and used only for logging.
                        boolean alr_reg = sharedpreferences.getBoolean(context.getResources().getString(R.string.already_registered), false);
                        AndroidLogger.log(5, TAG, "already registered in sip" + alr_reg);

                        if (!(context instanceof StartDallelioService)) {
                            AndroidLogger.log(1, TAG, "Service starts from foreground");
                            AndroidLogger.log(1, TAG, "Starting to move to dial pad page!!");
                            context.startActivity(intent);
                        } else {
                            AndroidLogger.log(1, TAG, "Service starts from Background!!");
                            AndroidLogger.log(1, TAG, "Waiting for invite!!");
                            AndroidLogger.log(1, TAG, "Lets start timer!!");
                            // In the background service a successful registration waits 30000 ms
                            // for a call; the countdown's onFinish stops the service if no call is
                            // active by then.
                            startTimerForUnRegistration(30000, 1000, context);
                        }
                    } catch (Exception e) {
                        AndroidLogger.error(1, TAG, "Exception while handling state when call dial handler is null!!" + e);
                    }
                }
            }
            AndroidLogger.log(3, TAG, "Push notification enabled.So lets send status online to app server!!");
            // Runs after every branch above unless an exception escapes first, so each successful
            // registration reports "Online" to the app server.
            sendCurrentStatusUpdateToServer("Online");
            // The positive counterpart of handleRegistrationBeforeCallInvite: it sends what 8 with
            // "Positive_Response" so the dial pad can place the waiting call, then clears the
            // flag.
            if (enableCallTimeRegistration && firstRegistrationStateAtCallTime) {
                AndroidLogger.log(3, TAG, "App got Registered!! Lets start the call!!");
                Message.obtain(CallDialClass.handler_, 8, "Positive_Response").sendToTarget();
                firstRegistrationStateAtCallTime = false;
            } else AndroidLogger.log(3, TAG, "This is not callTime registration!!");
        } catch (Exception e) {
            AndroidLogger.log(1, TAG, "Exception while trying to handle success registration!!" + e);
        }
    }

    /**
     * Builds a fresh CommunicationManager for each report, using the otpapi, opcode and username
     * that startAccountRegistration filled in.
     */
    private void sendCurrentStatusUpdateToServer(final String status) {

        AndroidLogger.log(3, TAG, "Sending app status to server: " + status);
        new CommunicationManager(otpapi, opcode, username, context).sendStatusToAppServer(status);
    }

    private void sendMessageToHideLoadingProgressView() {
        AndroidLogger.log(1, TAG, "Trying to send  message in MainActivity!!");
        // Message.obtain with MainActivity.handler_ as target; sendToTarget dispatches through
        // that handler, so it must be set when this runs.
        Message.obtain(MainActivity.handler_, 1005, "").sendToTarget();
    }

    /**
     * Restarts the shared countdown: an existing timer is cancelled and dropped, and the recursive
     * call then finds null and starts a new one, so the recursion is at most one level deep. With
     * 10000 and 1000, onTick fires about every second and onFinish after 10 s.
     */
    private void startTimerForUnRegistration(long millisLength, long countDown, Context context) {
        AndroidLogger.log(1, TAG, "Trying to Start timer for Unregistration!!");
        if (myCountDownTimer == null) {
            AndroidLogger.log(1, TAG, "Starting timer for Unregistration!!");
            myCountDownTimer = new MyCountDownTimer(millisLength, countDown, context);
            myCountDownTimer.start();
        } else {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            AndroidLogger.log(1, TAG, "Setting old timer to null!!");
            startTimerForUnRegistration(millisLength, countDown, context);
        }
    }

    /**
     * Unregisters an active account only when registration was not started for a call; during
     * call-time registration the registration is left running.
     */
    private void stopCurrentRegistration() {
        if (!InitializePjsipStack.enableCallTimeRegistration) {
            AndroidLogger.log(3, TAG, "Account registration started  while opening app!! Time to unregister for current registration");
            if (account != null) {
                if (account.isRegistrationActive()) {
                    AndroidLogger.log(3, TAG, "Account registration is alive!! Lets send unregister!!");
                    // Passing false to the inherited modifyAccountRegistration with the current
                    // accCfg sends the unregister for this account.
                    modifyAccountRegistration(false, accCfg);
                    AndroidLogger.log(1, TAG, "Current app registration is set to false!!");
                } else AndroidLogger.log(1, TAG, "no current registration!!");
            } else AndroidLogger.log(1, TAG, "no current registration!!");
        } else if (InitializePjsipStack.enableCallTimeRegistration) {
            AndroidLogger.log(3, TAG, "Account registration started during call");
        } else {
            AndroidLogger.log(3, TAG, "Account registration started  while opening app!! Time to unregister for current registration");
            if (account != null) {
                if (account.isRegistrationActive()) {
                    AndroidLogger.log(3, TAG, "Account registration is alive!! Lets send unregister!!");
                    modifyAccountRegistration(false, accCfg);
                    AndroidLogger.log(1, TAG, "Current app registration is set to false!!");
                } else AndroidLogger.log(1, TAG, "no current registration!!");
            } else AndroidLogger.log(1, TAG, "no current registration!!");
        }
    }

    /**
     * Only messages with what 3 are acted on; each carries a status string from the stack that is
     * stored in lastRegStatus and then dispatched by exact text match, so any change in wording
     * falls through to the default handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        AndroidLogger.log(5, TAG, "Starting to handle message for sip registration!!");
        try {
            switch (msg.what) {
                // registration state update from the stack
                case 3:
                    lastRegStatus = (String) msg.obj;
                    AndroidLogger.log(3, TAG, "lastRegStatus updated to: " + lastRegStatus);

                    switch (lastRegStatus) {
                        case "Registration successful-OK":
                            AndroidLogger.log(3, TAG, "Registration successful-OK case started");
                            handleRegistrationSuccessful();
                            AndroidLogger.log(3, TAG, "Registration successful-OK case ends");
                            break;
                        case "Registration failed: -Forbidden":
                            AndroidLogger.log(3, TAG, "Forbidden started");
                            handleRegistrationForbidden();
                            AndroidLogger.log(3, TAG, "Forbidden end");
                            break;
                        case "Registration failed: -Network is unreachable":

                            handleRegistrationNetworkUnReachable();
                            break;

                        case "Registration failed: -Bad Location Information":
                            AndroidLogger.log(3, TAG, "Bad Location Information started");
                            handleRegistrationBadLocationInformation();
                            AndroidLogger.log(3, TAG, "Bad Location Information end");
                            break;
                        // This status is not a failure: it asks the app to drop a registration
                        // made at startup, through stopCurrentRegistration.
                        case "Registration stop: -PushNotification Enabled":
                            AndroidLogger.log(3, TAG, "Trying to stop current registration!!");
                            stopCurrentRegistration();
                            break;
                        default:
                            AndroidLogger.log(1, TAG, "Seems to be in default case in REG_STATE!!" + lastRegStatus);
                            handleRegistrationDefault();
                            break;
                    }
                    break;
            }

        } catch (Exception e) {
            // Any exception, including a non-String obj in the cast above, is caught and logged
            // here, so a bad message never reaches the Handler.
            AndroidLogger.error(1, TAG, "Exception while trying to handle message!!");
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * Builds a full AccountConfig from the stored settings and adds it to the stack, deleting any
     * previous account first; registration results then arrive asynchronously through
     * handleMessage.
     */
    public void startAccountRegistration() {
        try {
            SharedPreferences sharedpreferences = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));
            username = sharedpreferences.getString(context.getResources().getString(R.string.subscriber_id), "");
            String password = sharedpreferences.getString(context.getResources().getString(R.string.password), "");
            switchIp = sharedpreferences.getString(context.getResources().getString(R.string.switch_ip), "");
            switchPort = sharedpreferences.getString(context.getResources().getString(R.string.switch_port), "");
            otpapi = sharedpreferences.getString(context.getResources().getString(R.string.otp_api_server_ip), "");
            opcode = sharedpreferences.getString(context.getResources().getString(R.string.opcode), "");
            String Encryption = sharedpreferences.getString(context.getResources().getString(R.string.encryption), "");
            boolean use_outboundproxy = sharedpreferences.getBoolean(context.getResources().getString(R.string.use_outboundproxy), false);
            String displayName = sharedpreferences.getString(context.getResources().getString(R.string.display_name), "");

            // With username "u1", switch ip "h" and port "5060", the id is "sip:u1@h:5060" and the
            // registrar is "sip:h:5060"; the proxy string is built the same way but is only
            // logged.
            String sipId = "sip:" + username + "@" + switchIp + ":" + switchPort;
            String registrar = "sip:" + switchIp + ":" + switchPort;
            String proxy = "sip:" + switchIp + ":" + switchPort;

            if (DialerProperties.SHOW_DISPLAY_NAME) {
                // With display name "Desk", the id becomes "Desk<sip:u1@h:5060>".
                sipId = displayName + "<" + sipId + ">";
                AndroidLogger.log(3, TAG, "Entered sip id: " + sipId);
            }

            AndroidLogger.log(3, TAG, "Entered username : " + username);
            AndroidLogger.log(3, TAG, "Entered password : " + "<hidden>");
            AndroidLogger.log(3, TAG, "Entered sip id : " + sipId);
            AndroidLogger.log(3, TAG, "Entered registrar: " + registrar);
            AndroidLogger.log(3, TAG, "Entered proxy: " + proxy);

            accCfg = new AccountConfig();
            accCfg.setIdUri(sipId);

            // NAT settings: contact rewriting is switched on with method 1, and the contact
            // source-port option and Via rewriting are switched off.
            accCfg.getNatConfig().setContactRewriteUse(1);
            accCfg.getNatConfig().setContactRewriteMethod(1);
            accCfg.getNatConfig().setContactUseSrcPort(0);
            accCfg.getNatConfig().setViaRewriteUse(0);

            if (accCfg.getRegConfig().getContactParams() != null)
                AndroidLogger.log(3, TAG, "Value in contact params is : " + accCfg.getRegConfig().getContactParams());
            accCfg.getRegConfig().setRegistrarUri(registrar);
            // Failed registrations are retried every 60 s, the registration interval is 60 s, and
            // the refresh is sent 10 s before it runs out.
            accCfg.getRegConfig().setRetryIntervalSec(60L);
            accCfg.getRegConfig().setTimeoutSec(60L);
            accCfg.getRegConfig().setDelayBeforeRefreshSec(10);
            accCfg.getSipConfig();


            // A keep-alive payload taken from resources is sent over UDP every 30 s.
            accCfg.getNatConfig().setUdpKaData(context.getResources().getString(R.string.client_ka_data));
            accCfg.getNatConfig().setUdpKaIntervalSec(30);


            AuthCredInfoVector creds = accCfg.getSipConfig().getAuthCreds();
            // The credential list is cleared first so that only the current user's Digest entry
            // remains; the realm "*" makes it apply to any realm.
            creds.clear();

            // With an empty username no credential is added, so the account registers without
            // authentication data.
            if (username.length() != 0) {
                creds.add(new AuthCredInfo("Digest", "*", username, 0, password));
            }
            AndroidLogger.log(1, TAG, "Created Digest details!");
            StringVector proxies = null;

            // When the outbound proxy flag is set, the proxy list is replaced by the
            // constructor-built proxy URI with ";hide" added; otherwise SIP outbound is turned off
            // and no proxy is configured.
            if (use_outboundproxy) {
                AndroidLogger.log(1, TAG, "outboundProxyServer is enabled because encryption type is :" + Encryption);

                proxies = accCfg.getSipConfig().getProxies();
                proxies.clear();
                outboundProxyServer = outboundProxyServer + ";hide";

                if (outboundProxyServer != null && outboundProxyServer.length() != 0) {
                    proxies.add(outboundProxyServer);
                }
                AndroidLogger.log(3, TAG, "outboundProxyServer is: " + outboundProxyServer);

                accCfg.getSipConfig().setProxies(proxies);

            } else {
                accCfg.getNatConfig().setSipOutboundUse(0);
                AndroidLogger.log(3, TAG, "outboundProxyServer is disabled because encryption returns is :" + Encryption);
            }
            AndroidLogger.log(1, TAG, "Disabled ICE ");
            // ICE is turned off, SIP session timers are inactive and reliable provisional
            // responses (100rel) are not used for calls on this account.
            accCfg.getNatConfig().setIceEnabled(false);
            accCfg.getCallConfig().setTimerUse(pjsua_sip_timer_use.PJSUA_SIP_TIMER_INACTIVE);
            accCfg.getCallConfig().setPrackUse(pjsua_100rel_use.PJSUA_100REL_NOT_USED);
            // A live account is deleted and re-added rather than modified, so every call
            // re-applies the whole configuration and starts a new registration.
            if (account == null) {
                AndroidLogger.log(1, TAG, "user account is null!!So lets add it!!");
                account = app.addAcc(accCfg);
                if (account != null)
                    AndroidLogger.log(5, TAG, "account intial registered not null");
                else
                    AndroidLogger.log(5, TAG, "account intial registered  null");
            } else if (account != null) {
                AndroidLogger.log(1, TAG, "user account is not null");
                AndroidLogger.log(1, TAG, "user account is alive");
                app.delAcc(account);
                AndroidLogger.log(1, TAG, "user account is delete");
                account = app.addAcc(accCfg);
                AndroidLogger.log(1, TAG, "user account is recreating");
            }
            // Marks the details as received and clears lastRegStatus so that the next status from
            // the stack is compared fresh; both are skipped if an exception occurred above.
            receivedRegistrationDetails = true;
            lastRegStatus = "";
            AndroidLogger.log(3, TAG, "Setting lastRegStatus!!");

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to  startAccountRegistration", e);
            e.printStackTrace();
        }
        AndroidLogger.log(5, TAG, "startAccountRegistration completed successfully!");
    }

    /**
     * A non-static inner timer, so onFinish can reach this model's modifyAccountRegistration,
     * accCfg and server reporting; it keeps the Context it was started with.
     */
    public class MyCountDownTimer extends CountDownTimer {
        Context context;

        MyCountDownTimer(long millisInFuture, long countDownInterval, Context ctx) {
            super(millisInFuture, countDownInterval);
            this.context = ctx;
            AndroidLogger.log(1, TAG, "OtpCountDownTimer() starts millisInFuture==" + millisInFuture + "    countDownInterval==" + countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress is measured in tenths of a second, for example 9000 ms remaining logs 90.
            int progress = (int) (millisUntilFinished / 100);
            AndroidLogger.log(1, TAG, "myCountDownTimer onTick() progress: " + progress);
        }

        @Override
        public void onFinish() {
            // Cleared first so that a later startTimerForUnRegistration starts a new timer instead
            // of cancelling this finished one.
            myCountDownTimer = null;
            try {
                // Acts only when no call is active: it unregisters if still registered, stores the
                // missed-call detail, reports "Exit" and stops StartDallelioService. With a call
                // active the service keeps running.
                if (InitializePjsipStack.activeCallsHashMap.size() == 0) {
                    AndroidLogger.log(1, TAG, "Still didn't get invite!!");
                    if ((InitializePjsipStack.account != null) && InitializePjsipStack.account.isRegistrationActive()) {
                        modifyAccountRegistration(false, accCfg);
                    } else AndroidLogger.log(1, TAG + " OtpCountDownTimer onFinish()", "modifyAccountRegistration seems already done!!");

                    // The missed-call detail is stored before the "Exit" report and before the
                    // service stops, using the timer's own Context.
                    SharedPreferencesHelper.storeMissedCallDetail(context);
                    AndroidLogger.log(1, TAG + " OtpCountDownTimer onFinish()", "modifyAccountRegistration");

                    sendCurrentStatusUpdateToServer("Exit");
                    context.stopService(new Intent(context, StartDallelioService.class));
                } else AndroidLogger.log(1, TAG, "gotInvite!!");
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Exception while trying to close timer!!" + e);
            }
        }
    }
}
