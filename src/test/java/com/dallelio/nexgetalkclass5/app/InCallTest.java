/*
 * Robolectric tests of the in-call screen that press CallActivity's buttons while SimulatedNetwork
 * plays the far end and reports call state, media status and audio routing. connectedCall dials
 * from the RootFunction dial pad and answers, which sets the root and call fields that status,
 * click and select then read. select finishes the ContactSelector round trip that the add-call and
 * transfer buttons start, and returns its result to the same CallActivity. Every test ends by
 * waiting for the call screen to finish.
 */
package com.dallelio.nexgetalkclass5.app;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.callpage.ContactSelector;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyApp;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyCall;

import org.junit.Test;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.SimulatedNetwork;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsua_call_media_status;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
import static org.pjsip.pjsua2.pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
import static org.pjsip.pjsua2.pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD;
import static org.robolectric.Shadows.shadowOf;

public class InCallTest extends AppTest {
    /**
     * Kept for the whole test, so sign-in happens once and a later connectedCall, as in
     * attendedTransfer, dials again from the same dial pad.
     */
    private RootFunction root;
    /**
     * The most recently followed call screen; status, click and select all read it, so they only
     * work after connectedCall.
     */
    private CallActivity call;

    /** Signs in once, dials number from the dial pad and lets the far end answer; returns its call id. */
    private int connectedCall(String number) throws Exception {
        if (root == null) {
            root = OutgoingCallTest.signIn(this).get();
        }
        ((EditText) root.findViewById(R.id.callee_phone_number_editText)).setText(number);
        root.findViewById(R.id.call_button).performClick();
        // lastCallId is read after the click, so it names the call this dial created.
        call = follow(CallActivity.class);
        int id = SimulatedNetwork.lastCallId();
        SimulatedNetwork.answer(id);
        // A timer in the status view, such as "00:00", is the sign of a connected call; other
        // texts like "On Hold" do not match.
        until("connected", () -> status(R.id.call_status).matches("\\d\\d:\\d\\d"));
        return id;
    }

    private String status(int view) {
        return ((TextView) call.findViewById(view)).getText().toString();
    }

    private void click(int view) {
        call.findViewById(view).performClick();
    }

    /**
     * Reads the first media stream's status from the network's view, so hold is checked on the SIP
     * side as well as in the UI.
     */
    private static pjsua_call_media_status media(int id) {
        return SimulatedNetwork.callInfo(id).getMedia().get(0).getStatus();
    }

    /**
     * The call's first media as an AudioMedia port, used as an end point in isTransmitting checks.
     */
    private static AudioMedia audio(MyCall call) {
        return AudioMedia.typecastFromMedia(call.getMedia(0));
    }

    /**
     * The capture device port of the shared endpoint; mute is checked by whether this port still
     * feeds the call's audio.
     */
    private static AudioMedia mic() throws Exception {
        return MyApp.ep.audDevManager().getCaptureDevMedia();
    }

    /** Picks number in ContactSelector, started by the call screen, and hands the result back. */
    private void select(String number) throws Exception {
        // receiveResult below must get back this same request intent so CallActivity matches the
        // result to what it asked for.
        ShadowActivity.IntentForResult started = shadowOf(call).getNextStartedActivityForResult();
        ContactSelector selector = Robolectric.buildActivity(ContactSelector.class, started.intent).setup().get();
        // The index is the digit: keys[0] is the zero key and keys[1] the one key, so "1003"
        // presses bt11, btzoutgoing twice, then bt31. Any character outside 0 to 9 indexes past
        // the array and throws.
        int[] keys = {R.id.btzoutgoing, R.id.bt11, R.id.bt21, R.id.bt31, R.id.bt41, R.id.bt51, R.id.bt61,
                R.id.bt71, R.id.bt81, R.id.bt91};
        for (char digit : number.toCharArray()) {
            selector.findViewById(keys[digit - '0']).performClick();
        }
        // In the selector this button confirms the choice and finishes with a result, as the
        // assertion checks.
        selector.findViewById(R.id.hangupoutgoingcall).performClick();
        assertTrue(selector.isFinishing());
        shadowOf(call).receiveResult(started.intent, shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
    }

    @Test
    public void holdMuteSpeakerDtmfAndRecord() throws Exception {
        int id = connectedCall("1002");
        // The call is captured once, so all three mute checks look at the same MyCall.
        MyCall myCall = InitializePjsipStack.currentCall;

        // Hold toggles: the first click must reach LOCAL_HOLD and "On Hold", and the second must
        // return to ACTIVE with the timer showing again.
        click(R.id.hold_button);
        until("held", () -> media(id) == PJSUA_CALL_MEDIA_LOCAL_HOLD && status(R.id.call_status).equals("On Hold"));
        click(R.id.hold_button);
        until("resumed", () -> media(id) == PJSUA_CALL_MEDIA_ACTIVE && status(R.id.call_status).matches("\\d\\d:\\d\\d"));

        assertTrue(SimulatedNetwork.isTransmitting(mic(), audio(myCall)));
        click(R.id.mute_button);
        assertFalse(SimulatedNetwork.isTransmitting(mic(), audio(myCall)));
        click(R.id.mute_button);
        assertTrue(SimulatedNetwork.isTransmitting(mic(), audio(myCall)));

        click(R.id.speaker_button);
        assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

        // The dial pad toggles: it shows dtmf_layout, 5 and # must reach the far end in order as
        // "5#", and the second click hides it.
        click(R.id.dialpad_button);
        assertEquals(View.VISIBLE, call.findViewById(R.id.dtmf_layout).getVisibility());
        click(R.id.dtmf_5);
        click(R.id.dtmf_hash);
        until("the far end to hear the digits", () -> SimulatedNetwork.dtmfHeard(id).equals("5#"));
        assertEquals("5#", status(R.id.dtmf_digits));
        click(R.id.dialpad_button);

        // The first click must create exactly one file, named after the dialled number, in the
        // app-private callrecording directory; the second click stops recording.
        click(R.id.record_button);
        File[] recordings = app.getDir("callrecording", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, recordings.length);
        assertTrue(recordings[0].getName(), recordings[0].getName().matches("rec_1002_.*\\.wav"));
        click(R.id.record_button);

        SimulatedNetwork.hangup(id);
        until("the call screen to close", call::isFinishing);
    }

    @Test
    public void secondCallSwapAndConference() throws Exception {
        int first = connectedCall("1002");
        // Adding a call puts the first call on hold and shows the second-call panel before the
        // second call is answered.
        click(R.id.add_call_button);
        select("1003");
        int second = SimulatedNetwork.lastCallId();
        assertEquals("sip:1003@localhost:5060", SimulatedNetwork.callInfo(second).getRemoteUri());
        until("the first call held", () -> media(first) == PJSUA_CALL_MEDIA_LOCAL_HOLD);
        assertEquals(View.VISIBLE, call.findViewById(R.id.second_call_layout).getVisibility());
        SimulatedNetwork.answer(second);
        until("the second call connected", () -> status(R.id.second_call_status).matches("\\d\\d:\\d\\d"));

        // Swap reverses which call is held.
        click(R.id.swap_button);
        until("swapped", () -> media(first) == PJSUA_CALL_MEDIA_ACTIVE && media(second) == PJSUA_CALL_MEDIA_LOCAL_HOLD);

        // Merge makes both calls active, bridges their audio both ways and feeds the microphone to
        // each.
        click(R.id.merge_button);
        until("both calls active", () -> media(first) == PJSUA_CALL_MEDIA_ACTIVE && media(second) == PJSUA_CALL_MEDIA_ACTIVE);
        AudioMedia a = audio(InitializePjsipStack.currentCall);
        AudioMedia b = audio(InitializePjsipStack.secondaryCall);
        until("the two far ends to hear each other", () -> SimulatedNetwork.isTransmitting(a, b)
                && SimulatedNetwork.isTransmitting(b, a));
        assertTrue(SimulatedNetwork.isTransmitting(mic(), a) && SimulatedNetwork.isTransmitting(mic(), b));

        click(R.id.end_call_button);
        until("the call screen to close", call::isFinishing);
        // One end click closes both calls, and each call leaves its own call-log row.
        assertEquals(2, new DatabaseHelper(app).getAllDatasFromDB().size());
    }

    @Test
    public void blindTransferAfterARefusal() throws Exception {
        int id = connectedCall("1002");
        // The next transfer request is refused with a SIP failure status; the toast must show and
        // the call must stay active, so the second attempt can succeed.
        SimulatedNetwork.answerNextTransfer(486);
        click(R.id.transfer_button);
        select("1003");
        until("the refusal", () -> "Call transfer failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PJSUA_CALL_MEDIA_ACTIVE, media(id));

        click(R.id.transfer_button);
        select("1003");
        until("the call screen to close", call::isFinishing);
        // A blind transfer that succeeds disconnects the transferred call.
        assertEquals(PJSIP_INV_STATE_DISCONNECTED, SimulatedNetwork.callInfo(id).getState());
    }

    @Test
    public void attendedTransfer() throws Exception {
        int first = connectedCall("1002");
        click(R.id.add_call_button);
        select("1003");
        int second = SimulatedNetwork.lastCallId();
        SimulatedNetwork.answer(second);
        until("the second call connected", () -> status(R.id.second_call_status).matches("\\d\\d:\\d\\d"));

        // With two calls up, the transfer button joins them directly, so no selector is involved.
        click(R.id.transfer_button);
        until("the call screen to close", call::isFinishing);
        assertEquals(PJSIP_INV_STATE_DISCONNECTED, SimulatedNetwork.callInfo(first).getState());
        assertEquals(PJSIP_INV_STATE_DISCONNECTED, SimulatedNetwork.callInfo(second).getState());
        // Replaced at the far end (BYE), not hung up by the phone.
        assertEquals(pjsip_status_code.PJSIP_SC_OK, SimulatedNetwork.callInfo(second).getLastStatusCode());

        // The transfer is over: the next call stays up.
        int next = connectedCall("1002");
        // Waiting until "00:01" proves the new call lasts past its first timer tick.
        until("a second of talk", () -> status(R.id.call_status).equals("00:01"));
        assertEquals(PJSIP_INV_STATE_CONFIRMED, SimulatedNetwork.callInfo(next).getState());
    }
}
