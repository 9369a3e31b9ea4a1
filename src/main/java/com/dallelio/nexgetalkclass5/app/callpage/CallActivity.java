/*
 * Runs the in-call screen for up to two SIP calls. Stack events arrive as Handler messages through
 * handler_, and taps arrive in onClick; both update CallInformation and then redraw through
 * updateView. handleCallState and handleMediaState map pjsip state names in bundles to CallStatus
 * and CallMediaStatus. A CONFIRMED state starts an OurTimer whose ticks return through updateTime,
 * and a DISCONNECTED state writes a history row through DatabaseHelper. Hold, mute and swap change
 * CallInformation only when InitializePjsipStack reports success. When the last call ends,
 * closeCallScreen resets the audio and the sensor, unregisters the account and finishes.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.DialerProperties;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.InitializePjsipStack;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.pjsipstack.CallStatus;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyCall;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsua_call_media_status;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utility.AndroidLogger;
import utility.HandlerCode;
import utility.ImageResize;

/****************************************************************************************
 * In-call screen. Shows the primary call and an added second call, and drives the call
 * controls of InitializePjsipStack. Index 0 of CallInformation is the primary call, index 1
 * the second call, and the timers are kept in the same order.
 * *************************************************************************************/
public class CallActivity extends AppCompatActivity implements Handler.Callback, TimerListener,
        View.OnClickListener {

    /**
     * Other code posts call and network events to this handler. It is set in onCreate, set to null
     * in closeCallScreen, and set to null in onDestroy only if it still points to this activity's
     * handler.
     */
    public static Handler handler_;
    /**
     * When non-null, closeCallScreen tells it to close the contact picker, so the picker does not
     * stay open after the call has ended.
     */
    static CallDisconnectListener callDisconnectListener;
    /**
     * Remembers which handler this instance published, so onDestroy does not clear a handler that
     * a newer CallActivity has set.
     */
    private Handler ownHandler;

    /**
     * A callee entry may hold this value before the stack reports the real id. handleCallState
     * replaces it with the id from the first state bundle that matches the entry.
     */
    private static final String PLACEHOLDER_CALL_ID = "primaryCallId";
    /**
     * DTMF_KEYS, DTMF_DIGITS and DTMF_LABELS are parallel and must stay in the same order. For
     * example, index 9 is the dtmf_star view, the '*' digit and the "Star" image.
     */
    private static final int[] DTMF_KEYS = {R.id.dtmf_1, R.id.dtmf_2, R.id.dtmf_3, R.id.dtmf_4,
            R.id.dtmf_5, R.id.dtmf_6, R.id.dtmf_7, R.id.dtmf_8, R.id.dtmf_9, R.id.dtmf_star,
            R.id.dtmf_0, R.id.dtmf_hash};
    private static final String DTMF_DIGITS = "123456789*0#";
    private static final String[] DTMF_LABELS = {"One", "Two", "Three", "Four", "Five", "Six",
            "Seven", "Eight", "Nine", "Star", "Zero", "Hash"};

    private String TAG = CallActivity.class.getSimpleName();
    private CallInformation callInformation;
    /**
     * Index 0 is the primary call and index 1 the second call. An entry is null until its call
     * connects. stopTimer returns the elapsed time, which insertCallHistory treats as
     * milliseconds.
     */
    private OurTimer[] timers = new OurTimer[2];
    private ProximitySensor proximitySensor = new ProximitySensor();
    private NetworkChangeReceiver receiver;
    private AudioManager audioManager;
    private ImageResize imageResize;
    private String remotePartyName;
    /**
     * Read once in onCreate from the stored string. Only "true" shows the record button; a missing
     * value defaults to "false".
     */
    private boolean showCallRecording;
    private TextView calleeName, calleeNumber, callStatus, networkStatus, secondCalleeName,
            secondCallStatus, dtmfDigits;
    private ImageView muteButton, speakerButton, holdButton, addCallButton, swapButton, mergeButton,
            transferButton, recordButton, splitButton, dropButton, dialpadButton, endCallButton;
    private View secondCallLayout, callButtonsLayout, dtmfLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // Published before any view work. Messages on this looper are handled only after onCreate
        // returns, so handleMessage always finds the views set up.
        handler_ = ownHandler = new Handler(this);
        imageResize = new ImageResize(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        changeNotificationBarColor();
        Intent intent = getIntent();
        remotePartyName = intent.getStringExtra("Remote Party Name");
        String callId = intent.getStringExtra("Call ID");
        callInformation = new CallInformation(this, intent.getStringExtra("Callee Number"), callId);
        SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(this, getString(R.string.app_preferences));
        showCallRecording = preferences.getString(getString(R.string.show_call_recording), "false").equals("true");
        // The constant is compared first, so a missing extra (null) simply counts as an outgoing
        // call.
        if ("YES".equals(intent.getStringExtra("Its Incoming Call"))) {
            callInformation.setCallReceivedFromIncomingCallActivity(true);
            // The call is taken, so the ringing notification and its service are done.
            IncomingCallActivity.dismissIncomingCallNotification(this);
        }
        // Must run before callConnected(0) and updateView, because both read or write the views
        // found here.
        initializeView(intent.getStringExtra("Contact Photo URI String"));
        // An answered call may already be confirmed before this screen listens.
        MyCall call = InitializePjsipStack.activeCallsHashMap.get(callId);
        if (call != null && call.getCallStatus() == CallStatus.callConnected) {
            callConnected(0);
        }
        updateView();
    }

    private void changeNotificationBarColor() {
        Window window = getWindow();
        // A window-level status bar colour takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent status flag cleared.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }

    private void initializeView(String photoUri) {
        calleeName = findViewById(R.id.callee_name);
        calleeNumber = findViewById(R.id.callee_number);
        callStatus = findViewById(R.id.call_status);
        networkStatus = findViewById(R.id.network_status);
        secondCallLayout = findViewById(R.id.second_call_layout);
        secondCalleeName = findViewById(R.id.second_callee_name);
        secondCallStatus = findViewById(R.id.second_call_status);
        callButtonsLayout = findViewById(R.id.call_buttons_layout);
        dtmfLayout = findViewById(R.id.dtmf_layout);
        dtmfDigits = findViewById(R.id.dtmf_digits);
        muteButton = button(R.id.mute_button);
        speakerButton = button(R.id.speaker_button);
        holdButton = button(R.id.hold_button);
        addCallButton = button(R.id.add_call_button);
        swapButton = button(R.id.swap_button);
        mergeButton = button(R.id.merge_button);
        transferButton = button(R.id.transfer_button);
        recordButton = button(R.id.record_button);
        splitButton = button(R.id.split_button);
        dropButton = button(R.id.drop_button);
        dialpadButton = button(R.id.dialpad_button);
        endCallButton = button(R.id.end_call_button);
        // Each key gets the image named by the label at the same index in DTMF_LABELS.
        for (int i = 0; i < DTMF_KEYS.length; i++) {
            imageResize.setImageNumber(button(DTMF_KEYS[i]), ImageDrawable.getDrawable(DTMF_LABELS[i]), 5f, 12f);
        }
        ImageView photo = findViewById(R.id.callee_photo);
        // "noPhotoURI" means no photo. The intent's URI is used first, then the primary contact's
        // URI, then the "Unknown Contact" image.
        if (photoUri == null || photoUri.equals("noPhotoURI")) {
            photoUri = callInformation.getCalleeDetailsList().get(0).getContactInfo().getPhotoUri();
        }
        if (photoUri.equals("noPhotoURI")) {
            imageResize.setImage(photo, ImageDrawable.getDrawable("Unknown Contact"), 3);
        } else {
            photo.setImageURI(Uri.parse(photoUri));
        }
    }

    /**
     * Every view fetched through this helper sends its clicks to onClick, which tells the buttons
     * apart by view id.
     */
    private ImageView button(int id) {
        ImageView view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any exception is logged rather than thrown on the main thread. The method returns true
        // in every case, so the Handler treats each message as handled.
        try {
            AndroidLogger.log(5, TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                case HandlerCode.CALL_STATE:
                    handleCallState((Bundle) msg.obj);
                    break;
                case HandlerCode.CALL_MEDIA_STATE:
                    handleMediaState((Bundle) msg.obj);
                    break;
                case HandlerCode.CALL_TRANSFER_STATE:
                    Toast.makeText(this, "Call transfer failed", Toast.LENGTH_SHORT).show();
                    break;
                case HandlerCode.UPDATE_PRIMARY_CALL_CALLID:
                    // The stack reports a new call id for the primary call; later controls look
                    // the call up by this id.
                    callInformation.setCalleeCallId(CallType.PrimaryCall, (String) msg.obj);
                    break;
                case HandlerCode.PLAY_GP:
                    // The dial pad asked the app server first; the call is placed here.
                    callInformation.setCalleeCallId(CallType.PrimaryCall,
                            InitializePjsipStack.makeCallFromPjStack((String) msg.obj, this));
                    break;
                case HandlerCode.NETWORK_DISCONNECTED:
                    showNetworkStatus("No internet connection");
                    break;
                case HandlerCode.NETWORK_CONNECTED:
                    showNetworkStatus(null);
                    break;
                case HandlerCode.SERVER_UNREACHABLE:
                    showNetworkStatus("Unable to reach home server");
                    break;
                case HandlerCode.SERVER_ERROR:
                    showNetworkStatus("Unable to reach home server: " + msg.obj);
                    break;
                case HandlerCode.SERVER_FORBIDDEN:
                    showNetworkStatus("Check credentials..");
                    break;
                case HandlerCode.SERVER_REACHABLE:
                    showNetworkStatus(null);
                    break;
                case HandlerCode.SERVER_BAD_LOCATION:
                    showNetworkStatus("Please connect to your home network..");
                    break;
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "handleMessage", e);
        }
        return true;
    }

    /**
     * null hides the row. That is how NETWORK_CONNECTED and SERVER_REACHABLE clear an earlier
     * warning.
     */
    private void showNetworkStatus(String text) {
        networkStatus.setText(text);
        networkStatus.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Bundle of InitializePjsipStack.notifyCallState: CALLSTATE is the pjsip_inv_state name, or
     * "Force Disconnect" for a primary call that has to give way to an accepted incoming call.
     */
    private void handleCallState(Bundle bundle) {
        String state = bundle.getString("CALLSTATE");
        String callId = bundle.getString("CALLID");
        int index = callInformation.getCalleeIndexUsingCallId(callId);
        AndroidLogger.log(3, TAG, "handleCallState " + state + " callId " + callId + " index " + index);
        // -1 means the call id belongs to no shown callee; such an event changes nothing and does
        // not redraw.
        if (index == -1) {
            return;
        }
        CalleeDetails calleeDetails = callInformation.getCalleeDetailsList().get(index);
        // Fills in the real id the first time an event for the placeholder entry arrives.
        if (calleeDetails.getCallId().equals(PLACEHOLDER_CALL_ID)) {
            calleeDetails.setCallId(callId);
        }
        if (state.equals("Force Disconnect")) {
            InitializePjsipStack.hangUpCall(callId);
        } else if (state.equals(pjsip_inv_state.PJSIP_INV_STATE_CALLING.toString())) {
            calleeDetails.setCallStatus(CallStatus.callOnDialling);
        } else if (state.equals(pjsip_inv_state.PJSIP_INV_STATE_EARLY.toString())) {
            calleeDetails.setCallStatus(CallStatus.callOnRinging);
        } else if (state.equals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.toString())) {
            callConnected(index);
        } else if (state.equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED.toString())) {
            // Returns without updateView here, because callDisconnected either redraws itself or
            // finishes the screen.
            callDisconnected(index, bundle.getString("LASTREASON"));
            return;
        }
        updateView();
    }

    /**
     * Does nothing if the call is already connected, so a second CONFIRMED event, or one arriving
     * after the check in onCreate, does not restart the timer.
     */
    private void callConnected(int index) {
        CalleeDetails calleeDetails = callInformation.getCalleeDetailsList().get(index);
        if (calleeDetails.getCallStatus() == CallStatus.callConnected) {
            return;
        }
        calleeDetails.setCallStatus(CallStatus.callConnected);
        if (index == 0) {
            callInformation.setSuccessfullyPrimaryCallConnected(true);
        }
        // The timer reports its ticks for the call type that matches its index, so updateTime
        // updates the right duration.
        timers[index] = new OurTimer(this, index == 0 ? CallType.PrimaryCall : CallType.SecondaryCall);
        timers[index].startTimer();
        proximitySensor.activateSensor(this);
    }

    /**
     * Writes the history row of the ended call. The second call moves to index 0 when the
     * primary ends, as InitializePjsipStack makes it the current call. The screen closes when no
     * call is left.
     */
    private void callDisconnected(int index, String reason) {
        CalleeDetails calleeDetails = callInformation.getCalleeDetailsList().get(index);
        // A call that never connected has no timer, so it is logged with a duration of 0.
        long duration = timers[index] != null ? timers[index].stopTimer() : 0;
        boolean connected = calleeDetails.getCallStatus() == CallStatus.callConnected;
        String callType;
        // Only the primary call can be logged as incoming. For example, an incoming call that ends
        // unanswered is stored as "Missed Call", and an unanswered second call as
        // "setoutgoingnotconnectedcallArrow".
        if (index == 0 && callInformation.isCallReceivedFromIncomingCallActivity()) {
            callType = connected ? "setIncomingcallarrow" : "Missed Call";
        } else {
            callType = connected ? "setoutgoingcallArrow" : "setoutgoingnotconnectedcallArrow";
        }
        insertCallHistory(calleeDetails.getContactInfo().getPhoneNumber(), duration, callType);
        // Must come after the history insert, which still reads this entry's number.
        callInformation.removeCalleeDetails(calleeDetails.getCallId());
        if (index == 0) {
            // The second call's timer moves to slot 0 and is relabelled PrimaryCall, so its ticks
            // keep updating the call now at index 0.
            timers[0] = timers[1];
            if (timers[0] != null) {
                timers[0].setCallIndex(CallType.PrimaryCall);
            }
            callInformation.setCallReceivedFromIncomingCallActivity(false);
        }
        // After any disconnect at most one call is left, so the second-call, conference and
        // talking-to state all go back to a single primary call.
        timers[1] = null;
        callInformation.setSuccessfullySecondCallAdded(false);
        callInformation.setCallConference(false);
        callInformation.setCallType(CallType.PrimaryCall);
        List<CalleeDetails> calleeDetailsList = callInformation.getCalleeDetailsList();
        if (calleeDetailsList.isEmpty()) {
            // The reason is shown only when the last call ended without ever connecting; a normal
            // hang-up after talking shows nothing.
            if (!connected && reason != null) {
                Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
            }
            closeCallScreen();
            return;
        }
        // Recomputed from the call now at index 0. For example, if an unanswered second call is
        // promoted, the buttons that need a connected call become disabled.
        callInformation.setSuccessfullyPrimaryCallConnected(calleeDetailsList.get(0).getCallStatus() == CallStatus.callConnected);
        updateView();
    }

    private void insertCallHistory(String number, long durationInMillis, String callType) {
        // The date and time part of the formatted string are split at the space, for example
        // "05/Jan/24" and "15:04:05".
        String[] dateAndTime = new SimpleDateFormat("dd/MMM/yy HH:mm:ss").format(new Date()).split(" ");
        int seconds = (int) (durationInMillis / 1000);
        // For example, 125000 ms gives 125 s and then "02 min 05 sec". Past 99 minutes the minute
        // field simply grows wider than two digits.
        String duration = String.format(Locale.US, "%02d min %02d sec", seconds / 60, seconds % 60);
        new DatabaseHelper(this).insertCallHistoryDatas(number, dateAndTime[0], dateAndTime[1], duration, callType);
    }

    /**
     * Bundle of notifyCallMediaState: CALLMEDIASTATUS is the pjsua_call_media_status name. A
     * confirmed local hold is what an attended transfer looks for on the held leg.
     */
    private void handleMediaState(Bundle bundle) {
        String status = bundle.getString("CALLMEDIASTATUS");
        String callId = bundle.getString("CALLID");
        // Any status other than active, local hold or remote hold maps to Idle with empty hold
        // text.
        CallMediaStatus callMediaStatus = CallMediaStatus.Idle;
        String holdStatus = "";
        if (status.equals(pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE.toString())) {
            callMediaStatus = CallMediaStatus.Active;
        } else if (status.equals(pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD.toString())) {
            callMediaStatus = CallMediaStatus.LocalHoldConfirmed;
            holdStatus = "On Hold";
        } else if (status.equals(pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD.toString())) {
            callMediaStatus = CallMediaStatus.RemoteHold;
            holdStatus = "Held by other party";
        }
        callInformation.setCalleeHoldStatus(callId, holdStatus, callMediaStatus);
        MyCall call = InitializePjsipStack.activeCallsHashMap.get(callId);
        if (call != null) {
            // Set only on a confirmed local hold; every other media state clears it on that call.
            call.setCallOnHoldRequestConfirmed(callMediaStatus == CallMediaStatus.LocalHoldConfirmed);
        }
        updateView();
    }

    @Override
    public void updateTime(long updateTime, CallType callIndex) {
        callInformation.updateDurationDetails(callIndex, updateTime);
        // Set by InitializePjsipStack when an attended transfer has ended; both legs are dropped.
        if (InitializePjsipStack.attendedCallTransferHangup) {
            InitializePjsipStack.attendedCallTransferHangup = false;
            for (String callId : callInformation.getAllCallId()) {
                InitializePjsipStack.hangUpCall(callId);
            }
        }
        updateView();
    }

    @Override
    public void onClick(View view) {
        // Every click ends with a single updateView. Any exception is logged, and the screen stays
        // as it was.
        try {
            int id = view.getId();
            if (id == R.id.end_call_button) {
                endCall();
            } else if (id == R.id.mute_button) {
                toggleMute();
            } else if (id == R.id.speaker_button) {
                // The stored flag is flipped first and then applied, so the audio route and the
                // button image follow the same value.
                callInformation.setSpeaker(!callInformation.isSpeaker());
                audioManager.setSpeakerphoneOn(callInformation.isSpeaker());
            } else if (id == R.id.hold_button) {
                String callId = callInformation.getCallIdForGivenCallType(CallType.PrimaryCall);
                // The hold button looks only at the primary call. A hold that is requested or
                // confirmed counts as held, so the next tap resumes the call.
                holdCall(callId, !isOnHold(0));
            } else if (id == R.id.add_call_button) {
                startActivityForResult(new Intent(this, ContactSelector.class), HandlerCode.CALL_HISTORY_MAKE_CALL);
            } else if (id == R.id.swap_button) {
                swapCalls();
            } else if (id == R.id.merge_button) {
                InitializePjsipStack.makeConferenceCall();
                // The conference flags are set without checking the result of makeConferenceCall.
                callInformation.setCallConference(true);
                callInformation.setCallType(CallType.ConferenceCall);
            } else if (id == R.id.split_button) {
                splitConference();
            } else if (id == R.id.drop_button) {
                // Hangs up only the second leg. Its DISCONNECTED event then clears the conference
                // state in callDisconnected.
                InitializePjsipStack.hangUpCall(callInformation.getCallIdForGivenCallType(CallType.SecondaryCall));
            } else if (id == R.id.transfer_button) {
                transferCall();
            } else if (id == R.id.record_button) {
                toggleRecording();
            } else if (id == R.id.dialpad_button) {
                callInformation.setShowDialpadLayout(!callInformation.isShowDialpadLayout());
            } else {
                // Any view id not matched above is looked up among the DTMF keys and sends the
                // digit at the same index.
                for (int i = 0; i < DTMF_KEYS.length; i++) {
                    if (id == DTMF_KEYS[i]) {
                        sendDtmf(String.valueOf(DTMF_DIGITS.charAt(i)));
                    }
                }
            }
            updateView();
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "onClick", e);
        }
    }

    /**
     * Call ids the user is talking to: the primary or the second call, or both in a conference.
     */
    private List<String> speakingCallIds() {
        return callInformation.getCalleeCallId(callInformation.getCallType());
    }

    private void endCall() {
        boolean hungUp = false;
        // |= does not short-circuit, so every call gets a hang-up attempt, not just the first one
        // that succeeds.
        for (String callId : speakingCallIds()) {
            hungUp |= InitializePjsipStack.hangUpCall(callId);
        }
        // No call to hang up: the call was never placed or is already gone.
        if (!hungUp) {
            // Also covers a screen opened before any call id was known.
            closeCallScreen();
        }
    }

    private void toggleMute() {
        // Mute is stored per call type. The new value is saved only if at least one call accepted
        // it, so a failed attempt leaves the button unchanged.
        boolean mute = !callInformation.getMuteStatus(callInformation.getCallType());
        boolean done = false;
        for (String callId : speakingCallIds()) {
            done |= InitializePjsipStack.putCallOnMute(callId, mute);
        }
        if (done) {
            callInformation.setMuteStatus(callInformation.getCallType(), mute);
        }
    }

    private boolean isOnHold(int index) {
        CallMediaStatus status = callInformation.getCalleeDetailsList().get(index).getCallMediaStatus();
        return status == CallMediaStatus.LocalHoldRequested || status == CallMediaStatus.LocalHoldConfirmed;
    }

    /**
     * Holding records LocalHoldRequested; handleMediaState later turns it into LocalHoldConfirmed
     * when the stack reports the local hold. The stack's result is returned so callers can chain
     * steps.
     */
    private boolean holdCall(String callId, boolean hold) {
        boolean done = InitializePjsipStack.putCallOnHold(callId, hold);
        if (done) {
            callInformation.setCalleeHoldStatus(callId, hold ? "On Hold" : "",
                    hold ? CallMediaStatus.LocalHoldRequested : CallMediaStatus.Active);
        }
        return done;
    }

    private void swapCalls() {
        CallType talking = callInformation.getCallType();
        CallType other = talking == CallType.PrimaryCall ? CallType.SecondaryCall : CallType.PrimaryCall;
        // The talking call is held first, and && skips the resume if that fails. The talking side
        // switches only if both steps succeed, for example from Primary to Secondary.
        if (holdCall(callInformation.getCallIdForGivenCallType(talking), true)
                && holdCall(callInformation.getCallIdForGivenCallType(other), false)) {
            callInformation.setCallType(other);
        }
    }

    /**
     * Leaves the conference: the second call goes on hold and the user talks to the primary.
     * The calls lose their conference flag so the stack wires their audio singly again.
     */
    private void splitConference() {
        // Clears the flag on both of the stack's call objects directly.
        InitializePjsipStack.currentCall.setConferenceCall(false);
        InitializePjsipStack.secondaryCall.setConferenceCall(false);
        holdCall(callInformation.getCallIdForGivenCallType(CallType.SecondaryCall), true);
        callInformation.setCallConference(false);
        callInformation.setCallType(CallType.PrimaryCall);
    }

    /**
     * With a second call the held leg is transferred to the other (attended); with one call the
     * user picks the number to transfer to (blind).
     */
    private void transferCall() {
        if (callInformation.isSuccessfullySecondCallAdded()) {
            callInformation.setCallTransferType(CallTransferType.AttendedCallTransfer);
            // The empty URI goes to makeCallTransfer for the attended case; no contact is picked
            // in this branch.
            InitializePjsipStack.makeCallTransfer(true, "");
        } else {
            callInformation.setCallTransferType(CallTransferType.UnAttendedCallTransfer);
            // The transfer happens in onActivityResult after a contact is picked; a cancelled pick
            // transfers nothing.
            startActivityForResult(new Intent(this, ContactSelector.class), HandlerCode.PICK_CONTACT_FROM_CONTACT_SELECTOR);
        }
    }

    /**
     * The file name is read back by UserCallRecordingDetailsRecyclerView as
     * x_number_MMM_dd_yyyy_hh_mm_ss_a.wav, for example rec_1234_Jan_05_2024_03_04_05_PM.wav.
     */
    private void toggleRecording() {
        if (callInformation.isCallRecordingStatus()) {
            InitializePjsipStack.stopRecording();
            callInformation.setCallRecordingStatus(false);
        } else {
            String fileName = "rec_" + callInformation.getCalleePhoneNumber(0) + "_"
                    + new SimpleDateFormat("MMM_dd_yyyy_hh_mm_ss_a", Locale.US).format(new Date()) + ".wav";
            // getDir gives an app-private directory, so recordings are not readable by other apps.
            String path = getDir("callrecording", Context.MODE_PRIVATE) + "/" + fileName;
            // The status stores startRecording's result, so a failed start leaves the button off.
            callInformation.setCallRecordingStatus(InitializePjsipStack.startRecording(path));
        }
    }

    private void sendDtmf(String digit) {
        // The digit is shown even if no call takes it. Each talking call is tried separately, so a
        // failure on one leg still lets the digit reach the other.
        dtmfDigits.append(digit);
        for (String callId : speakingCallIds()) {
            MyCall call = InitializePjsipStack.activeCallsHashMap.get(callId);
            if (call != null) {
                try {
                    call.dialDtmf(digit);
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "dialDtmf", e);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick does nothing and does not redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The value read from the "Callee Name" extra is used as the number, both for the SIP URI
        // and for the new callee entry.
        String number = data.getStringExtra("Callee Name");
        SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(this, getString(R.string.app_preferences));
        // The proxy IP and port come from stored preferences and are empty strings when they are
        // not set.
        String calleeURI = InitializePjsipStack.getSipUriWithProxyIpAddress(number,
                preferences.getString(getString(R.string.switch_ip), ""),
                preferences.getString(getString(R.string.switch_port), ""));
        if (requestCode == HandlerCode.CALL_HISTORY_MAKE_CALL) {
            addCall(number, calleeURI);
        } else if (requestCode == HandlerCode.PICK_CONTACT_FROM_CONTACT_SELECTOR) {
            // For a pick made in transferCall, the type set there decides the attended flag passed
            // on.
            InitializePjsipStack.makeCallTransfer(
                    callInformation.checkCallTranferIsIt(CallTransferType.AttendedCallTransfer), calleeURI);
        }
        updateView();
    }

    /**
     * The primary call goes on hold while the second call is placed.
     */
    private void addCall(String number, String calleeURI) {
        String primaryCallId = callInformation.getCallIdForGivenCallType(CallType.PrimaryCall);
        // The primary is held before dialing, and resumed below if the new call cannot be placed.
        holdCall(primaryCallId, true);
        if (InitializePjsipStack.makeSipCall(calleeURI)) {
            callInformation.addCalleeDetails(this, number,
                    InitializePjsipStack.secondaryCall.getCurrentCallInfo().getCallIdString());
            callInformation.setSuccessfullySecondCallAdded(true);
            callInformation.setCallType(CallType.SecondaryCall);
        } else {
            holdCall(primaryCallId, false);
            Toast.makeText(this, "Unable to add call", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows both calls and sets the button images; a disabled image is also a disabled button.
     */
    private void updateView() {
        List<CalleeDetails> calleeDetailsList = callInformation.getCalleeDetailsList();
        // The list is empty only while the screen is closing, so there is nothing to draw.
        if (calleeDetailsList.isEmpty()) {
            return;
        }
        CalleeDetails primary = calleeDetailsList.get(0);
        calleeName.setText(displayName(primary, remotePartyName));
        calleeNumber.setText(primary.getContactInfo().getPhoneNumber());
        callStatus.setText(callStatusText(primary));
        boolean twoCalls = callInformation.isSuccessfullySecondCallAdded();
        boolean conference = callInformation.isCallConference();
        secondCallLayout.setVisibility(twoCalls ? View.VISIBLE : View.GONE);
        if (twoCalls) {
            CalleeDetails second = calleeDetailsList.get(1);
            secondCalleeName.setText(displayName(second, null));
            secondCallStatus.setText(callStatusText(second));
        }
        boolean connected = callInformation.isSuccessfullyPrimaryCallConnected();
        boolean secondConnected = twoCalls && calleeDetailsList.get(1).getCallStatus() == CallStatus.callConnected;
        boolean muted = callInformation.getMuteStatus(callInformation.getCallType());
        boolean speaker = callInformation.isSpeaker();
        boolean dialpad = callInformation.isShowDialpadLayout();
        // Many image names add " After Connect" once the primary call is connected, for example
        // "Speaker Off After Connect".
        String after = connected ? " After Connect" : "";
        // Before connect the button is disabled with "Mute Off Disable"; after connect it shows
        // "Mute On After Connect" or "Mute Off After Connect".
        setButton(muteButton, connected, muted ? "Mute On After Connect" : connected ? "Mute Off After Connect" : "Mute Off Disable");
        setButton(speakerButton, true, (speaker ? "Speaker On" : "Speaker Off") + after);
        // Hold and add-call work only on a single connected call. The hold image shows "Hold On"
        // whenever the primary call is held.
        setButton(holdButton, connected && !twoCalls, isOnHold(0) ? "Hold On" : connected && !twoCalls ? "Hold Off After Connect" : "Hold Off Disable");
        setButton(addCallButton, connected && !twoCalls, connected && !twoCalls ? "Add Call After Connect" : "Add Call Disable");
        setButton(swapButton, secondConnected && !conference, secondConnected && !conference ? "Swap On" : "Swap Disabled");
        setButton(mergeButton, secondConnected && !conference, conference ? "Conference Call" : secondConnected ? "Merge Call" : "Merge Disabled");
        setButton(transferButton, connected && !conference, connected && !conference ? "Call Transfer After Connect" : "Call Transfer Disable");
        setButton(recordButton, connected, callInformation.isCallRecordingStatus() ? "Call Record On" : "Call Record Off");
        recordButton.setVisibility(showCallRecording ? View.VISIBLE : View.GONE);
        setButton(splitButton, conference, "Split");
        setButton(dropButton, conference, "Drop");
        splitButton.setVisibility(conference ? View.VISIBLE : View.GONE);
        dropButton.setVisibility(conference ? View.VISIBLE : View.GONE);
        // The dial pad needs both the DialerProperties switch and a connected primary call.
        boolean dtmf = DialerProperties.ENABLE_DTMF && connected;
        setButton(dialpadButton, dtmf, dialpad ? "Dialpad Close" : dtmf ? "Dialpad Open After Connect" : "Dialpad Open");
        setButton(endCallButton, true, "End Call" + after);
        // The dial pad and the call buttons take turns showing; they are never both visible.
        dtmfLayout.setVisibility(dialpad ? View.VISIBLE : View.GONE);
        callButtonsLayout.setVisibility(dialpad ? View.GONE : View.VISIBLE);
    }

    /**
     * The label is kept as the tag, so the image is only loaded again when it changes.
     */
    private void setButton(ImageView button, boolean enabled, String label) {
        button.setEnabled(enabled);
        // The tag starts out null, so the first call always loads the image; later calls load it
        // only when the label changes.
        if (!label.equals(button.getTag())) {
            imageResize.setImage(button, ImageDrawable.getDrawable(label), 7);
            button.setTag(label);
        }
    }

    /**
     * The contact name, else the name the caller sent, else the number.
     */
    private String displayName(CalleeDetails calleeDetails, String remoteName) {
        String name = calleeDetails.getContactInfo().getName();
        // "Unknown" marks a callee with no contact name. For example, it shows "Reception" when
        // the caller sent that name, or the number when no name came. The second call passes null,
        // so only its contact name or number can appear.
        if (name.equals("Unknown") && remoteName != null && !remoteName.equals("")) {
            name = remoteName;
        }
        return name.equals("Unknown") ? calleeDetails.getContactInfo().getPhoneNumber() : name;
    }

    private String callStatusText(CalleeDetails calleeDetails) {
        // A non-empty call state, such as the "On Hold" text, takes priority over the duration or
        // progress text.
        if (!calleeDetails.getCallState().equals("")) {
            return calleeDetails.getCallState();
        }
        switch (calleeDetails.getCallStatus()) {
            case callConnected:
                return calleeDetails.getCallDurationInStringFormat();
            case callOnRinging:
                return "Ringing...";
            default:
                // Covers dialling and any other status, worded by whether this screen came from an
                // incoming call.
                return callInformation.isCallReceivedFromIncomingCallActivity() ? "Connecting..." : "Calling...";
        }
    }

    /**
     * Ends the screen once no call is left, and leaves the SIP account unregistered as it is
     * while the dialer is idle. A transfer whose legs ended before a timer tick leaves
     * attendedCallTransferHangup set; it is cleared so it cannot drop the next call.
     */
    private void closeCallScreen() {
        // Recording is stopped before the screen goes, so the file is not left open by the stack.
        if (callInformation.isCallRecordingStatus()) {
            InitializePjsipStack.stopRecording();
        }
        if (callDisconnectListener != null) {
            callDisconnectListener.closeContactSelectorActivity();
        }
        proximitySensor.deactivateSensor(this);
        audioManager.setSpeakerphoneOn(false);
        // Puts the speaker and audio mode back to normal after the call.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        InitializePjsipStack.enableCallTimeRegistration = false;
        InitializePjsipStack.attendedCallTransferHangup = false;
        InitializePjsipStack.modifyAccountRegistration(false, InitializePjsipStack.accCfg);
        // Cleared before finish so that stack events posted after this point find no handler.
        handler_ = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never ends the call: it closes the dial pad, or leaves the call running behind.
        if (callInformation.isShowDialpadLayout()) {
            callInformation.setShowDialpadLayout(false);
            updateView();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and dropped in onPause, so network updates reach
        // this screen only while it is in the foreground.
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        try {
            // The try covers the case of unregistering a receiver that is not registered.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "onPause", e);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any running timers so they do not keep calling updateTime after the activity is
        // gone.
        for (OurTimer timer : timers) {
            if (timer != null) {
                timer.stopTimer();
            }
        }
        // Another CallActivity may have replaced handler_; only this instance's own handler is
        // cleared.
        if (handler_ == ownHandler) {
            handler_ = null;
        }
        super.onDestroy();
    }
}
