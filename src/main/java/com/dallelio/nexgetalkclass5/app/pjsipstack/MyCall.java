/*
 * The pjsua2 stack calls the overridden on* methods, and each one logs, updates per-call state and
 * then hands this call to MyApp.dallelioAppObserver. onCallState shifts the last two SIP status
 * codes, notifies the observer, maps the invite state onto CallStatus, stops the ringback tone
 * once the call is answered or has moved past 180, and deletes the native call on disconnect.
 * onCallMediaState bridges audio between the call and the sound devices using the mute and
 * conference flags that outside code sets through the setters. Those flags must therefore be set
 * before the media event they are meant to affect.
 */
package com.dallelio.nexgetalkclass5.app.pjsipstack;

import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.Media;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallReplaceRequestParam;
import org.pjsip.pjsua2.OnCallReplacedParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.OnCallTransferRequestParam;
import org.pjsip.pjsua2.OnCallTransferStatusParam;
import org.pjsip.pjsua2.OnDtmfDigitParam;
import org.pjsip.pjsua2.VideoPreview;
import org.pjsip.pjsua2.VideoWindow;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsua2Constants;
import org.pjsip.pjsua2.pjsua_call_media_status;

import utility.AndroidLogger;

/**
 * pjsua2 Call subclass that keeps app-side flags (hold, mute, conference, secondary) and the last
 * two SIP status codes, and reports stack events to MyApp.dallelioAppObserver.
 */
public class MyCall extends Call {
    /**
     * Only used as text inside log lines.
     */
    private String callflow = "CAll flow";
    private String TAG = "MyCall";
    private boolean isValuedAddedServiceCall = false;
    private boolean isCallOnHold = false;
    private boolean isCallOnHoldRequestConfirmed = false;
    private boolean callOnMute = false;

    private boolean isConferenceCall = false;

    private boolean isCallTransferCall = false;

    private boolean isSecondaryCall = false;

    /**
     * Stays null until the first onCallState or an explicit setCallStatus.
     */
    private CallStatus callStatus;
    /**
     * Together with currentStatusCode this forms a shifting pair: on each state event at EARLY or
     * later the old current value moves here. For example, 180 followed by 183 leaves last=180 and
     * current=183.
     */
    private int lastInviteStatusCode = 0;
    private int currentStatusCode = 0;

    /**
     * Replaced on each media-state event that carries active video with a valid incoming window
     * id; otherwise left as it was.
     */
    public VideoWindow vidWin = null;
    public VideoPreview vidPrev;

    /**
     * Created only by the public constructor, so a call built through the pointer constructor has
     * none, which is why onCallState null-checks it.
     */
    public ToneGeneratorHelper toneGeneratorHelper;

    /**
     * Wraps an existing native call object and does not create a tone helper.
     */
    protected MyCall(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public MyCall(MyAccount acc, int call_id) {
        super(acc, call_id);

        toneGeneratorHelper = new ToneGeneratorHelper();
    }


    public CallStatus getCallStatus() {
        return callStatus;
    }

    /**
     * Returns null instead of throwing when getInfo fails. The getLocalContact read sits inside
     * the same try, so a failure there also yields null.
     */
    public CallInfo getCurrentCallInfo(){
        AndroidLogger.log(5, TAG, "getCurrentCallInfo starts!!");

        CallInfo currentCallInfo;
        try {
            currentCallInfo = getInfo();
            currentCallInfo.getLocalContact();
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to get call info details!!", e);
            return null;
        }
        AndroidLogger.log(5, TAG, "getCurrentCallInfo ends!!");
        return currentCallInfo;
    }

    public CallMediaInfo getCurrentCallMediaInfo(CallInfo currentCallInfo) {
        return null;
    }

    /**
     * Scans every media entry and keeps the status of the last audio one, so with two audio
     * entries the second wins. Returns an empty string when call info is unavailable or there is
     * no audio media.
     */
    public String getCurrentCallMediaStatus() {
        AndroidLogger.log(5, TAG, "getCurrentCallMediaStatus starts!!");
        CallInfo callInfo = null;
        String callMediaStatus = "";
        callInfo = this.getCurrentCallInfo();

        if (callInfo != null) {
            CallMediaInfoVector callMediaInfoList = callInfo.getMedia();

            for (int i = 0; i < callMediaInfoList.size(); i++) {
                CallMediaInfo callMediaInfo = callMediaInfoList.get(i);
                if (callMediaInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO) {
                    callMediaStatus = callMediaInfo.getStatus().toString();
                }
            }
        }
        AndroidLogger.log(5, TAG, "getCurrentCallMediaStatus ends!!");
        return callMediaStatus;
    }

    public int getLastInviteStatusCode() {
        return lastInviteStatusCode;
    }

    public boolean isCallOnHold() {
        return isCallOnHold;
    }

    public boolean isCallOnHoldRequestConfirmed() {
        return isCallOnHoldRequestConfirmed;
    }

    public boolean isCallOnMute() {
        return callOnMute;
    }


    public boolean isConferenceCall() {
        return isConferenceCall;
    }

    public boolean isSecondaryCall() {
        return isSecondaryCall;
    }

    public boolean isValuedAddedServiceCall() {
        return isValuedAddedServiceCall;
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        AndroidLogger.log(5, TAG, "notifyCallMediaState::Start ");

        CallInfo currentCallInfo = this.getCurrentCallInfo();

        AndroidLogger.log(3, TAG, "notifyCallMediaState:: isConferenceCall " + this.isConferenceCall()
                + " callid = " + currentCallInfo.getCallIdString());
        // Conference calls skip all device wiring here; their audio routing is left untouched by
        // this method.
        if (!this.isConferenceCall()) {
            CallMediaInfoVector callMediaInfoList = currentCallInfo.getMedia();

            for (int i = 0; i < callMediaInfoList.size(); i++) {
                CallMediaInfo callMediaInfo = callMediaInfoList.get(i);
                // Remote hold is treated like active media, so the audio bridge stays in place
                // while the other side has the call on hold.
                if (callMediaInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                        (callMediaInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE ||
                                callMediaInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                    Media mediaInfo = getMedia(i);
                    AudioMedia play_med = AudioMedia.typecastFromMedia(mediaInfo);
                    AndroidLogger.log(3, TAG, "notifyCallMediaState start transmitting audio from default!! callid = "
                            + currentCallInfo.getCallIdString());
                    try {
                        // Mute works by not connecting the capture device to the call. Playback is
                        // connected either way, and changing the mute flag later has no effect
                        // until the next media event.
                        if(!this.isCallOnMute()) {
                            MyApp.ep.audDevManager().getCaptureDevMedia().startTransmit(play_med);
                        }
                        play_med.startTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                    } catch (Exception ex) {
                        AndroidLogger.error(1, TAG, "Exception while starting audio transmission!!", ex);
                    }
                } else if (callMediaInfo.getType() == pjmedia_type.PJMEDIA_TYPE_VIDEO &&
                        callMediaInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE &&
                        callMediaInfo.getVideoIncomingWindowId() != pjsua2Constants.INVALID_ID) {
                    // VideoWindow and VideoPreview are rebuilt on every qualifying event,
                    // replacing any earlier instances.
                    vidWin = new VideoWindow(callMediaInfo.getVideoIncomingWindowId());

                    vidPrev = new VideoPreview(callMediaInfo.getVideoCapDev());
                }
            }
        }
        MyApp.dallelioAppObserver.notifyCallMediaState(this);
        AndroidLogger.log(5, TAG, "notifyCallMediaState::End");
    }

    @Override
    public void onCallReplaceRequest(OnCallReplaceRequestParam prm) {
        AndroidLogger.log(5, TAG, "onCallReplaceRequest::Start");
        super.onCallReplaceRequest(prm);
        AndroidLogger.log(5, TAG, "onCallReplaceRequest::End");
    }

    @Override
    public void onCallReplaced(OnCallReplacedParam prm) {
        AndroidLogger.log(5, TAG, "onCallReplaced::Start");
        super.onCallReplaced(prm);
        AndroidLogger.log(5, TAG, "onCallReplaced::End");
    }


    @Override
    public void onCallState(OnCallStateParam prm) {
        AndroidLogger.log(5, TAG, "check " + callflow + "::onCallState::STARTED");
        try {
            CallInfo currentCallInfo = getInfo();
            AndroidLogger.log(5, TAG, "Current call state lastInviteStatusCode:" + lastInviteStatusCode);
            AndroidLogger.log(5, TAG, "Current call state currentStatusCode:" + currentStatusCode);

            // In pjsip's ordering, EARLY and everything after it (CONNECTING, CONFIRMED,
            // DISCONNECTED) pass this test, so NULL, CALLING and INCOMING never shift codes. A
            // repeated code still shifts: 180 then 180 gives last=180 and current=180.
            if (currentCallInfo.getState().swigValue() >= pjsip_inv_state.PJSIP_INV_STATE_EARLY.swigValue()) {
                lastInviteStatusCode = currentStatusCode;
                currentStatusCode = currentCallInfo.getLastStatusCode().swigValue();

                AndroidLogger.log(5, TAG, "Current call state lastInviteStatusCode after:" + lastInviteStatusCode);
                AndroidLogger.log(5, TAG, "Current call state currentStatusCode after:" + currentStatusCode);
            }

            // The observer runs before callStatus is assigned below, so reading getCallStatus from
            // inside it returns the previous status.
            MyApp.dallelioAppObserver.notifyCallState(this);

            // CONNECTING has no mapping here, so callStatus keeps its earlier value in that state.
            if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_NULL) {
                callStatus = CallStatus.callOnIdle;
            } else if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
                callStatus = CallStatus.callOnIncoming;
            } else if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
                callStatus = CallStatus.callOnDialling;
            } else if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_EARLY) {
                callStatus = CallStatus.callOnRinging;
            } else if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                callStatus = CallStatus.callDisconnected;
            } else if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                callStatus = CallStatus.callConnected;
            }

            AndroidLogger.log(3, TAG, "Current call ID is: " +
                    currentCallInfo.getCallIdString());
            AndroidLogger.log(3, TAG, "Current call state is: " +
                    currentCallInfo.getState().toString());

            // Stop the local ringback once the call is answered or has moved on from 180 Ringing
            if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED ||
                    (lastInviteStatusCode == 180 && currentStatusCode >= 183)) {
                // With last=180 and current=183 or 200 the tone is stopped; with last=183 and
                // current=180 it keeps playing unless the call is CONFIRMED.
                if (toneGeneratorHelper != null && toneGeneratorHelper.isTonePlaying) {
                    toneGeneratorHelper.stopRingbackTone();
                }
            }

            if (currentCallInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                AndroidLogger.log(5, TAG, "check " + callflow + "::onCallState::before Calling delete Method");

                // The tone is stopped before delete so it does not keep playing after the call is
                // gone.
                if (toneGeneratorHelper != null && toneGeneratorHelper.isTonePlaying) {
                    toneGeneratorHelper.stopRingbackTone();
                }

                // Frees the native call object. Nothing should use this MyCall afterwards,
                // although the final log line below still runs.
                this.delete();
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "MyApp onCallState block while clearing call object", e);
            return;
        }

        AndroidLogger.log(5, TAG, "check " + callflow + "::onCallState::END");
    }

    @Override
    public void onCallTransferRequest(OnCallTransferRequestParam prm) {
        AndroidLogger.log(5, TAG, "onCallTransferRequest::Start");
        super.onCallTransferRequest(prm);
        AndroidLogger.log(5, TAG, "onCallTransferRequest::End");
    }

    @Override
    public void onCallTransferStatus(OnCallTransferStatusParam prm) {
        AndroidLogger.log(5, TAG, "onCallTransferStatus::Start");
        // The observer receives the raw status code, reason and final-notify flag after the base
        // class has handled the event.
        super.onCallTransferStatus(prm);



        AndroidLogger.log(3, TAG, "onCallTransferStatus::Status Code " + prm.getStatusCode());
        AndroidLogger.log(3, TAG, "onCallTransferStatus::Reason " + prm.getReason());
        AndroidLogger.log(3, TAG, "onCallTransferStatus::FinalNotify " + prm.getFinalNotify());
        MyApp.dallelioAppObserver.notifyCallTransferStatus(prm.getStatusCode(), prm.getReason(),
                prm.getFinalNotify());
        AndroidLogger.log(5, TAG, "onCallTransferStatus::End");
    }

    @Override
    public void onDtmfDigit(OnDtmfDigitParam prm){
        // The received digit is only logged.
        super.onDtmfDigit(prm);
        AndroidLogger.log(1, "onDtmfDigit", prm.getDigit()+"");
    }

    public void setCallOnHold(boolean callOnHold) {
        isCallOnHold = callOnHold;
    }

    public void setCallOnHoldRequestConfirmed(boolean callOnHoldRequestConfirmed) {
        isCallOnHoldRequestConfirmed = callOnHoldRequestConfirmed;
    }

    /**
     * Only read by onCallMediaState, so toggling it does not rewire audio by itself.
     */
    public void setCallOnMute(boolean callOnMute) {
        this.callOnMute = callOnMute;
    }

    public void setCallStatus(CallStatus callStatus) {
        this.callStatus = callStatus;
    }


    /**
     * Read at the next onCallMediaState to decide whether device wiring is skipped.
     */
    public void setConferenceCall(boolean conferenceCall) {
        AndroidLogger.log(3, TAG, "Conference call value being set is: " + conferenceCall);

        isConferenceCall = conferenceCall;
    }

    /**
     * The next onCallState at EARLY or later overwrites this with the previous currentStatusCode.
     */
    public void setLastInviteStatusCode(int lastInviteStatusCode) {
        this.lastInviteStatusCode = lastInviteStatusCode;
    }

    public void setSecondaryCall(boolean secondaryCall) {
        isSecondaryCall = secondaryCall;
    }

    public void setValuedAddedServiceCall(boolean valuedAddedServiceCall) {
        isValuedAddedServiceCall = valuedAddedServiceCall;
    }

    @Override
    public String toString() {
        CallInfo callInfo = getCurrentCallInfo();
        return "MyCall{" +
                "TAG='" + TAG + '\'' +
                ", isCallOnHold=" + isCallOnHold +
                ", isCallOnHoldRequestConfirmed=" + isCallOnHoldRequestConfirmed +
                ", callOnMute=" + callOnMute +
                ", isConferenceCall=" + isConferenceCall +
                ", isCallTransferCall=" + isCallTransferCall +
                ", isSecondaryCall=" + isSecondaryCall +
                ", callStatus=" + callStatus +
                ", lastInviteStatusCode=" + lastInviteStatusCode +
                ", currentStatusCode=" + currentStatusCode +
                "stackcallid=" + (callInfo != null ? callInfo.getCallIdString() : null) +
                '}';
    }
}
