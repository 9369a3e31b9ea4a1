/*
 * Handles the Answer and Decline actions of the incoming-call notification built by
 * IncomingCallService. That broadcast carries a Response extra plus the caller's number and name.
 * Decline removes notification 2, rejects the ringing call with SIP 603 Decline, returns audio to
 * normal mode and turns registration off through InitializePjsipStack.modifyAccountRegistration.
 * Any other Response puts audio into communication mode and, if the audio permission is held,
 * answers with 200 OK and then opens CallActivity; without the permission it opens CallActivity
 * without answering. The Primary Callee Number extra decides which call ringingCall acts on.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.callpage.IncomingCallActivity;
import com.dallelio.nexgetalkclass5.app.pjsipstack.CallStatus;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyCall;

import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_status_code;

import utility.AndroidLogger;
import utility.SystemPermission;

public class IncomingCallBroadcast extends BroadcastReceiver {
    private String TAG = IncomingCallBroadcast.class.getSimpleName();
    /**
     * Static, so its value is shared by every instance of this receiver. It is set to true just
     * before CallActivity is started from here.
     */
    public static boolean backgroundService;
    SystemPermission systemPermission;
    Context context = null;
    /**
     * Starts false and becomes true only when the broadcast carries a non-empty Primary Callee
     * Number. ringingCall reads it to choose between currentCall and secondaryCall.
     */
    boolean isShowingSecondChannel = false;
    String callerNumber = "", callerName = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidLogger.log(5, TAG, "Broadcast received for Incoming call hang up ");
        this.context = context;
        // Set before either branch runs, so it holds for answer and decline alike.
        IncomingCallActivity.hangedUpCall = true;
        callerNumber = intent.getStringExtra("remotePartyNumber");
        callerName = intent.getStringExtra("remotePartyName");
        Intent i = new Intent(context, IncomingCallActivity.class);
        // Only a case-insensitive "cancel" declines the call. Any other Response value, including
        // "answer", takes the answer branch.
        if (intent.getStringExtra("Response").equalsIgnoreCase("cancel")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // ID 2 is the ID IncomingCallService posts its ringing notification under, so this
            // call removes it.
            notificationManager.cancel(2);
            try {
                if (intent.hasExtra("Primary Callee Number")) {
                    isShowingSecondChannel = !intent.getStringExtra("Primary Callee Number").equals("");
                }
                CallOpParam prm = new CallOpParam();
                // 603 Decline is the SIP final response the caller receives when the call is
                // rejected.
                prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                if (!isShowingSecondChannel) {
                    try {
                        InitializePjsipStack.currentCall.hangup(prm);
                    } catch (Exception e) {
                        AndroidLogger.error(1, TAG, "Exception while hangup currentCall IncomingCall", e);
                    }
                } else if (isShowingSecondChannel) {
                    try {
                        // On the second channel only the waiting call is rejected, and
                        // second-channel calls are then disallowed. If ringingCall returns null,
                        // the resulting NullPointerException is caught and logged just below.
                        ringingCall().hangup(prm);
                        InitializePjsipStack.setAllowSecondChannel(false);

                    } catch (Exception e) {
                        AndroidLogger.error(1, TAG, "Exception while hangup secondaryCall IncomingCall", e);
                    }
                }
                // Runs even when hangup threw, because those exceptions are caught inside the
                // branches above. Audio mode and registration are therefore reset on every decline
                // that reaches this point.
                changeAudioManagerMode(AudioManager.MODE_NORMAL);
                InitializePjsipStack.enableCallTimeRegistration = false;
                InitializePjsipStack.modifyAccountRegistration(false, InitializePjsipStack.accCfg);
                AndroidLogger.log(1, TAG + " hangupIncomingCall(View v)", "modifyAccountRegistration");
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Incoming Activity hangupIncomingCall Block", e);
                e.printStackTrace();
            }
        } else {
            systemPermission = systemPermission.newInstance(context);
            // Communication mode is set before answering, so media starts in call mode. If
            // answering throws, the catch below reverts to normal mode.
            changeAudioManagerMode(AudioManager.MODE_IN_COMMUNICATION);
            CallOpParam prm = new CallOpParam();

            // Without the audio permission the call is left unanswered and only CallActivity is
            // opened.
            if (!systemPermission.checkAudioPermission(context)) {
                moveToCallActivity();
            } else {
                prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
                try {
                    AndroidLogger.log(5, TAG, "GOING TO ANSWER");
                    if (intent.hasExtra("Primary Callee Number")) {
                        isShowingSecondChannel = !intent.getStringExtra("Primary Callee Number").equals("");
                    }
                    // Sends 200 OK on the call chosen by ringingCall. CallActivity opens only
                    // after answer returns without throwing.
                    ringingCall().answer(prm);
                    moveToCallActivity();
                    AndroidLogger.log(5, TAG, "answer ok in broadcast");
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "Exception while answering IncomingCall", e);
                    changeAudioManagerMode(AudioManager.MODE_NORMAL);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The call the ringing screen or notification is about. Without a second channel it is
     * currentCall. On the second channel it is secondaryCall, or currentCall once the primary has
     * ended and the waiting call took its place; a connected currentCall is never it, so null
     * then (the waiting call is gone).
     */
    private MyCall ringingCall() {
        MyCall call = InitializePjsipStack.currentCall;
        if (isShowingSecondChannel) {
            if (InitializePjsipStack.secondaryCall != null) {
                return InitializePjsipStack.secondaryCall;
            }
            if (call != null && call.getCallStatus() == CallStatus.callConnected) {
                return null;
            }
        }
        return call;
    }

    private void moveToCallActivity() {
        backgroundService = true;
        // The Call ID is read from currentCall whichever channel was answered. A null currentCall
        // throws here, and on the no-permission path nothing catches it.
        String callid = InitializePjsipStack.currentCall.getCurrentCallInfo().getCallIdString();
        Intent intent = new Intent(context, CallActivity.class);
        // Needed because this context belongs to a receiver, not an Activity. Starting an activity
        // from outside an Activity requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Contact Photo URI String", "noPhotoURI");
        intent.putExtra("Its Incoming Call", "YES");
        intent.putExtra("Remote Party Name", callerName);
        intent.putExtra("Callee Number", callerNumber);
        intent.putExtra("Call ID", callid);
        context.startActivity(intent);
    }

    /**
     * Best effort. A null AudioManager or any exception is only logged and the mode stays as it
     * was, so callers always carry on.
     */
    private void changeAudioManagerMode(int mode) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(mode);
            } else {
                AndroidLogger.log(1, TAG, "Exception while trying to change AudioMangerMode");
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to change AudioMangerMode", e);
        }
    }
}
