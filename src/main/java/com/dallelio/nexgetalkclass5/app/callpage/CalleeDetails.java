/*
 * Holds the state of one call: its id, media status, call status, hold text, mute flag, a mm:ss
 * duration string and the contact found for the dialled number. The constructor is
 * package-private, so entries are created inside this package, as CallInformation.addCalleeDetails
 * does. The constructor resolves the contact once through ContactInfoHelper. Media status and hold
 * text can be set together through setCallState.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

import android.content.Context;

import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.pjsipstack.CallStatus;

/****************************************************************************************
 * save details of each call
 * *************************************************************************************/
public class CalleeDetails {

    private CallMediaStatus callMediaStatus;
    private CallStatus callStatus;
    private ContactInfo contactInfo;
    private String callId, callDurationInStringFormat;
    /**
     * Starts as "" and changes only through setCallState.
     */
    private String callState = "";
    private Boolean callMuteState;
    private long callDuration;

    CalleeDetails(Context context, String contactNumber, String callId) {

        setCallId(callId);

        setCallMediaStatus(CallMediaStatus.Idle);

        setCallStatus(CallStatus.callOnIdle);

        setCallMuteState(false);

        // Starts the duration text at "00:00".
        setCallDurationInStringFormat(0);

        setContactInfo(context, contactNumber);

    }

    private void setContactInfo(Context context, String contactNumber) {

        ContactInfoHelper contactInfoHelper = new ContactInfoHelper();

        // Whatever getContactDetails returns is stored as it is; the lookup runs only once, at
        // construction.
        contactInfo = contactInfoHelper.getContactDetails(context, contactNumber);

    }

    public String getCallDurationInStringFormat() {
        return callDurationInStringFormat;
    }

    public String getCallId() {
        return callId;
    }

    public CallMediaStatus getCallMediaStatus() {
        return callMediaStatus;
    }

    public Boolean getCallMuteState() {
        return callMuteState;
    }

    public String getCallState() {
        return callState;
    }

    public CallStatus getCallStatus() {
        return callStatus;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    /**
     * Formats elapsed milliseconds as mm:ss, dropping the sub-second part; minutes are not capped
     * at 59. For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, or "02:05", and
     * 3725000 ms gives "62:05".
     */
    public void setCallDurationInStringFormat(long timeInMilliSec) {

        int seconds = (int) (timeInMilliSec / 1000);

        int minutes = seconds / 60;

        seconds = seconds % 60;

        long milliseconds = (timeInMilliSec % 1000);

        callDurationInStringFormat = "" + String.format("%02d", minutes)
                + ":" + String.format("%02d", seconds);

    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallMediaStatus(CallMediaStatus callMediaStatus) {
        this.callMediaStatus = callMediaStatus;
    }

    public void setCallMuteState(Boolean muteState) {

        callMuteState = muteState;
    }

    /**
     * Sets the hold text and media status in one step, which is how
     * CallInformation.setCalleeHoldStatus marks an entry held.
     */
    public void setCallState(String callState, CallMediaStatus callMediaStatus) {

        this.callState = callState;

        this.callMediaStatus = callMediaStatus;

    }

    public void setCallStatus(CallStatus callStatus) {
        this.callStatus = callStatus;

    }
}
