/*
 * Keeps the state of the calls on the call page: an ordered list of CalleeDetails plus flags for
 * conference, transfer type, recording, speaker, dialpad and mute. Entry 0 is read as the primary
 * call and entry 1 as the secondary call. Most id-based methods turn a call id into a list index
 * through getCalleeIndexUsingCallId and then read or change that entry. Several CallType-based
 * accessors check successfullyPrimaryCallConnected, successfullySecondCallAdded or
 * isCallConference before touching an entry, so those flags must be set once the matching call
 * exists. The call count lives in its own field, which addCalleeDetails and removeCalleeDetails
 * move by one alongside the list.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import utility.AndroidLogger;

/****************************************************************************************
 * Contain Call information including how many number of secondary call, details of each call.
 * *************************************************************************************/
public class CallInformation {

    private boolean callRecordingStatus, isCallConference, conferenceCallMuteState, showDialpadLayout;
    private boolean speaker, callReceivedFromIncomingCallActivity;
    /**
     * Guards entry 0 only in getMuteStatus and setMuteStatus for PrimaryCall; the other
     * PrimaryCall accessors read entry 0 without checking it.
     */
    private boolean successfullyPrimaryCallConnected;
    /**
     * Guards entry 1 in getCallIdForGivenCallType, getCalleePhoneNumber, getMuteStatus,
     * setMuteStatus and setCalleeCallId; while it is false they return "" or false, or do nothing,
     * instead of indexing the list.
     */
    private boolean successfullySecondCallAdded;
    private String TAG = "CallInformation";
    /**
     * Entries added minus entries removed; setCalleeDetailsList and direct edits of the returned
     * list do not adjust it.
     */
    private int totalNoOfCalls;
    /**
     * Set to unattended by resetData, so it is never null unless a caller passes null to the
     * setter.
     */
    private CallTransferType callTransferType;

    /**
     * The call the user is talking on, compared through checkCurrentlySpeakingWithIt; resetData
     * sets it to PrimaryCall.
     */
    private CallType callType;

    /**
     * Order matters: the first call added is read as the primary call and the second as the
     * secondary.
     */
    private List<CalleeDetails> calleeDetailsList = new ArrayList<>();

    public CallInformation() {

        resetData();
    }

    public CallInformation(Context context, String calleeNo, String callId) {

        // Runs before addCalleeDetails, so the count is reset to 0 and then becomes 1 for the
        // first callee.
        resetData();

        addCalleeDetails(context, calleeNo, callId);

     }

    /*
     * Clear all data of current call information
     */
    private void resetData() {

        String methodName = "resetData() ";

        AndroidLogger.log(5, TAG, methodName + "Start");

        setCallType(CallType.PrimaryCall);

        setCallTransferType(CallTransferType.UnAttendedCallTransfer);

        setCallConference(false);

        setCallRecordingStatus(false);

        setShowDialpadLayout(false);

        // Sets the count to 0 but leaves calleeDetailsList untouched; in both constructors the
        // list is still empty at this point.
        setTotalNoOfCalls(0);

        setSuccessfullySecondCallAdded(false);

        setSuccessfullyPrimaryCallConnected(false);

        setSpeaker(false);

        setConferenceCallMuteState(false);

        setCallReceivedFromIncomingCallActivity(false);

        AndroidLogger.log(5, TAG, methodName + "End");

    }

    // Add a new call into call details

    public void addCalleeDetails(Context context, String calleeNo, String callId) {

        AndroidLogger.log(5, TAG, "addCalleeDetails Start");

        // The contact lookup for calleeNo happens inside the CalleeDetails constructor.
        CalleeDetails calleeDetails = new CalleeDetails(context, calleeNo, callId);

        calleeDetailsList.add(calleeDetails);

        //to find no of call added

        int totalNoOfCalls = getTotalNoOfCalls();

        // Keeps the count in step with the list: it is 1 after the first add and 2 after the
        // second.
        setTotalNoOfCalls(totalNoOfCalls+1);

        AndroidLogger.log(5, TAG, "addCalleeDetails End");

    }

    /*
        If the call is Attended call or not
     */
    public boolean checkCallTranferIsIt(CallTransferType callTransferType) {
        //callTransferType1 = Attended transfer || callTransferType1= Unattended transfer

        return getCallTransferType().compareToCallTransfer(callTransferType);

    }

    //to find for which we are talking.
    public boolean checkCurrentlySpeakingWithIt(CallType CallType) {
        // callType = primary call
        //callType = secondary call
        //callType = conference call
        return getCallType().compareToCurrentlySpeakingWith(CallType);

    }

    /**
     * Builds a fresh list of ids in list order, so callers can change it without touching the
     * stored entries.
     */
    public List<String> getAllCallId() {

        List<String> allCallId = new ArrayList<>();
        String methodName = "getAllCallId() ";

        // add Active and Hold call id
        AndroidLogger.log(4, TAG, methodName + "calleeDetailsList.size() " + calleeDetailsList.size());

        for (int index = 0; index < calleeDetailsList.size(); index++) {

            allCallId.add(calleeDetailsList.get(index).getCallId());

        }

        return allCallId;

    }

    /*
        return is current call in hold
     */

    public boolean getCallHoldStatus(String callId) {

        String methodName = "getCallHoldStatus(String callId) ";

        AndroidLogger.log(5, TAG, methodName + "Start");

        int index = getCalleeIndexUsingCallId(callId);

        if (index != -1) {

            CalleeDetails calleeDetails = getCalleeDetailsList().get(index);

            // Only LocalHoldConfirmed counts as held; LocalHoldRequested, RemoteHold or an unknown
            // callId all give false.
            if (calleeDetails.getCallMediaStatus() == CallMediaStatus.LocalHoldConfirmed) {

                AndroidLogger.log(5, TAG, methodName + "LocalHoldConfirmed End");

                return true;

            }

        }

        AndroidLogger.log(5, TAG, methodName + "End");

        return false;

    }

    public String getCallIdForGivenCallType(CallType givenCallType) {

        // PrimaryCall always reads entry 0, which throws IndexOutOfBoundsException on an empty
        // list. SecondaryCall gives entry 1's id only after the second call is flagged as added.
        // ConferenceCall and an unflagged secondary call fall through to "".
        switch (givenCallType) {

            case PrimaryCall:

                AndroidLogger.log(5, TAG, " End");

                return getCalleeDetailsList().get(0).getCallId();


            case SecondaryCall:

                if (isSuccessfullySecondCallAdded()) {

                    AndroidLogger.log(5, TAG, " End");

                    return getCalleeDetailsList().get(1).getCallId();

                }

        }

        return "";

    }

    public CallTransferType getCallTransferType() {
        return callTransferType;
    }

    public CallType getCallType() {

        return callType;

    }

    public List<String> getCalleeCallId(CallType CallType) {

        List<String> calleeCallId = new ArrayList<>();

        // Relies on fall-through: PrimaryCall and ConferenceCall add entry 0, and while
        // isCallConference is true they continue into the SecondaryCall case and add entry 1 too.
        // For example, ConferenceCall with the flag false gives [id0], and PrimaryCall with it
        // true gives [id0, id1]. SecondaryCall adds entry 1 without checking
        // successfullySecondCallAdded.
        switch (CallType) {

            case PrimaryCall:

            case ConferenceCall: {

                calleeCallId.add(calleeDetailsList.get(0).getCallId());

                //in conference the secondary call id is added too, because of not adding "BREAK"
                if (!isCallConference) {

                    break;

                }

            }

            case SecondaryCall: {

                calleeCallId.add(calleeDetailsList.get(1).getCallId());
                break;

            }

        }

        return calleeCallId;

    }

    //return all call details

    public List<CalleeDetails> getCalleeDetailsList() {
        // Returns the live list, not a copy; adding or removing through it leaves totalNoOfCalls
        // unchanged.
        return calleeDetailsList;
    }


    /**
     * Searches linearly with equals on each stored id and returns the first match or -1. The
     * placeholder shortcut returns 0 for any callId, even one that belongs to no call.
     */
    public int getCalleeIndexUsingCallId(String callId) {

        String methodName = "getCalleeIndexUsingCallId(String callId) ";

        int index = 0;

        // the primary call has no real call id yet, so it is at index 0
        if (calleeDetailsList.size() == 1 &&
                calleeDetailsList.get(0).getCallId().equals("primaryCallId")) {

            AndroidLogger.log(5, TAG, "getCalleeIndexUsingCallId(String callId) in side primarycall with out callid End");

            return index;

        }

        for (index = 0; index < calleeDetailsList.size(); index++) {

            AndroidLogger.log(5, "Call Information", "getCalleeIndexUsingCallId() getCallId() " + calleeDetailsList.get(index).getCallId() + " given Callid " + callId);

            if (calleeDetailsList.get(index).getCallId().equals(callId)) {

                AndroidLogger.log(5, TAG, methodName + "End");

                return index;

            }

        }

        return -1;

    }

    /**
     * callIndex indexes the list directly; a value outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public String getCalleePhoneNumber(int callIndex) {

        return calleeDetailsList.get(callIndex).getContactInfo().getPhoneNumber();

    }

    public String getCalleePhoneNumber(CallType CallType) {

        // ConferenceCall has no phone number of its own and returns "", as does SecondaryCall
        // before the second call is flagged as added.
        switch (CallType) {

            case PrimaryCall:

                return calleeDetailsList.get(0).getContactInfo().getPhoneNumber();

            case SecondaryCall:

                if (isSuccessfullySecondCallAdded()) {

                    return calleeDetailsList.get(1).getContactInfo().getPhoneNumber();

                }

        }

        return "";

    }

    public boolean getMuteStatus(CallType CallType) {

        boolean mute = false;

        // Returns false whenever the guarding flag for the requested call is not set;
        // ConferenceCall reads the shared conferenceCallMuteState rather than any entry.
        switch (CallType) {

            case PrimaryCall:

                if (isSuccessfullyPrimaryCallConnected()) {

                    mute = calleeDetailsList.get(0).getCallMuteState();

                }

                break;

            case SecondaryCall:

                if (isSuccessfullySecondCallAdded()) {

                    mute = calleeDetailsList.get(1).getCallMuteState();

                }

                break;


            case ConferenceCall:

                if (isCallConference()) {

                    mute = isConferenceCallMuteState();

                }

        }


        return mute;

    }

    public int getTotalNoOfCalls() {
        return totalNoOfCalls;
    }

    public boolean isCallConference() {

        return isCallConference;

    }

    public boolean isCallReceivedFromIncomingCallActivity() {
        return callReceivedFromIncomingCallActivity;
    }

    public boolean isCallRecordingStatus() {
        return callRecordingStatus;
    }

    public boolean isConferenceCallMuteState() {

        return conferenceCallMuteState;

    }

    public boolean isShowDialpadLayout() {
        return showDialpadLayout;
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public boolean isSuccessfullyPrimaryCallConnected() {
        return successfullyPrimaryCallConnected;
    }

    public boolean isSuccessfullySecondCallAdded() {
        return successfullySecondCallAdded;
    }

    /**
     * Returns null, and leaves the count as it is, when callId matches no entry. While the only
     * entry still has the placeholder id, any callId removes it.
     */
    public CalleeDetails removeCalleeDetails(String callId) {

        CalleeDetails calleeDetails = null;

        int index = getCalleeIndexUsingCallId(callId);

        AndroidLogger.log(4, TAG, "removeCalleeDetails(String callId) index " + index + " callid" + callId);

        if (index != -1) {

            calleeDetails = calleeDetailsList.get(index);

            // Removing entry 0 shifts the secondary call down to index 0, where the PrimaryCall
            // accessors will then read it.
            calleeDetailsList.remove(index);

            //to find no of call added

            int totalNoOfCalls = getTotalNoOfCalls();

            setTotalNoOfCalls(totalNoOfCalls-1);

        }

        return calleeDetails;

    }

    public void setCallConference(boolean callConference) {
        isCallConference = callConference;
    }

    public void setCallReceivedFromIncomingCallActivity(boolean callReceivedFromIncomingCallActivity) {
        this.callReceivedFromIncomingCallActivity = callReceivedFromIncomingCallActivity;
    }

    public void setCallRecordingStatus(boolean callRecordingStatus) {
        this.callRecordingStatus = callRecordingStatus;
    }

    public void setCallTransferType(CallTransferType callTransferType) {
        this.callTransferType = callTransferType;
    }

    public void setCallType(CallType callType) {

        this.callType = callType;

    }

    /**
     * Overwrites the id of entry 0 or 1. Writing a real id into entry 0 ends the "primaryCallId"
     * shortcut in getCalleeIndexUsingCallId. ConferenceCall is ignored, and a SecondaryCall id is
     * dropped until the second call is flagged as added.
     */
    public void setCalleeCallId(CallType CallType, String callId) {

        switch (CallType) {

            case PrimaryCall:

                calleeDetailsList.get(0).setCallId(callId);

                break;

            case SecondaryCall:

                if (isSuccessfullySecondCallAdded()) {

                    calleeDetailsList.get(1).setCallId(callId);

                }

                break;

        }

    }

    /**
     * Takes the given list as it is; totalNoOfCalls keeps its old value unless setTotalNoOfCalls
     * is also called.
     */
    public void setCalleeDetailsList(List<CalleeDetails> calleeDetailsList) {
        this.calleeDetailsList = calleeDetailsList;
    }

    public void setCalleeHoldStatus(String callId, String holdStatus,
                                    CallMediaStatus callMediaStatus) {

        int index = getCalleeIndexUsingCallId(callId);

        AndroidLogger.log(4, TAG, "setCalleeHoldStatus(String callId,String holdStatus,CallMediaStatus callMediaStatus) " + index + " callId" + callId);

        AndroidLogger.log(4, TAG, "setCalleeHoldStatus(String callId,String holdStatus,CallMediaStatus callMediaStatus) Hold Status " + holdStatus + " callMediaStatus " + callMediaStatus);

        // An unknown callId is ignored; on a match, the hold text and media status are stored
        // together on that entry.
        if (index != -1) {

            CalleeDetails calleeDetails = getCalleeDetailsList().get(index);

            calleeDetails.setCallState(holdStatus, callMediaStatus);

        }

    }

    public void setConferenceCallMuteState(boolean conferenceCallMuteState) {
        this.conferenceCallMuteState = conferenceCallMuteState;
    }

    public void setMuteStatus(CallType callType, boolean muteStatus) {

        // Writes are dropped silently while the guarding flag is off, so the flag has to be set
        // first. ConferenceCall changes only the shared conference mute flag, not the per-call
        // mute states.
        switch (callType) {

            case PrimaryCall:

                if (isSuccessfullyPrimaryCallConnected()) {

                    calleeDetailsList.get(0).setCallMuteState(muteStatus);

                }

                break;


            case SecondaryCall:

                if (isSuccessfullySecondCallAdded()) {

                    calleeDetailsList.get(1).setCallMuteState(muteStatus);

                }

                break;


            case ConferenceCall:

                if (isCallConference()) {

                    setConferenceCallMuteState(muteStatus);

                }

                break;

        }

    }

    public void setShowDialpadLayout(boolean showDialpadLayout) {
        this.showDialpadLayout = showDialpadLayout;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    public void setSuccessfullyPrimaryCallConnected(boolean successfullyPrimaryCallConnected) {
        this.successfullyPrimaryCallConnected = successfullyPrimaryCallConnected;
    }

    public void setSuccessfullySecondCallAdded(boolean successfullySecondCallAdded) {
        this.successfullySecondCallAdded = successfullySecondCallAdded;
    }

    public void setTotalNoOfCalls(int totalNoOfCalls) {
        this.totalNoOfCalls = totalNoOfCalls;
    }

    public void updateDurationDetails(CallType callIndex, long updateTime) {

        // Turns the CallType into an id and then back into an index. ConferenceCall, or
        // SecondaryCall before it is flagged, yields "", so normally no entry matches and nothing
        // is updated. While the only entry holds the placeholder id, though, the lookup returns 0
        // and entry 0 is updated.
        int index = getCalleeIndexUsingCallId(getCallIdForGivenCallType(callIndex));

        AndroidLogger.log(4, TAG, "updateDurationDetails(CallType callIndex, long updateTime) " + index + " callIndex" + callIndex);

        if (index != -1) {

            calleeDetailsList.get(index).setCallDurationInStringFormat(updateTime);

        }

    }

}
