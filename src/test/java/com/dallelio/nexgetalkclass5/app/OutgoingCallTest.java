/*
 * Places outgoing calls from the dial pad under Robolectric, against the simulated SIP network and
 * the test server that AppTest holds. The static helpers take the AppTest instance: signIn stores
 * credentials for 1001, grants the given permissions, launches the launcher screen, runs the
 * started service by hand and waits for an active registration, then returns the dial pad's
 * controller. Tests press keys, take CallActivity with follow, and play the remote side through
 * SimulatedNetwork (answer, busy, a refused REGISTER). Other tests cover the balance display and
 * its refusal, a contact picked from the PhoneBook provider, and the two permission prompts on a
 * first call.
 */
package com.dallelio.nexgetalkclass5.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.calllogger.CallLoggerRecords;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import org.junit.Test;
import org.pjsip.pjsua2.SimulatedNetwork;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OutgoingCallTest extends AppTest {
    /**
     * Extra keys of the platform's permission request intent; allow reads the names from it and
     * writes names and results back as the system's reply.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * A phone signed in as 1001 earlier (stored credentials and opcode; microphone and contacts
     * allowed unless granted says otherwise) is launched as the launcher does; the service the app
     * starts runs as the system runs it.
     */
    static ActivityController<RootFunction> signIn(AppTest t) throws Exception {
        return signIn(t, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
    }

    /**
     * granted may be empty, which leaves the microphone and contacts ungranted, while
     * notifications are granted in every case.
     */
    static ActivityController<RootFunction> signIn(AppTest t, String... granted) throws Exception {
        t.appPrefs().edit().putString(t.app.getString(R.string.subscriber_id), "1001")
                .putString(t.app.getString(R.string.password), "pass1001")
                .putString(t.app.getString(R.string.opcode), "6062").commit();
        shadowOf(t.app).grantPermissions(granted);
        shadowOf(t.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup();
        t.follow(MainActivity.class);
        Intent service;
        do {
            service = shadowOf(t.app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(StartDallelioService.class.getName()));
        Robolectric.buildService(StartDallelioService.class, service).create().startCommand(0, 1);
        // The account held by the stack must exist before its registration state is asked.
        t.until("the account to register", () -> InitializePjsipStack.account != null
                && InitializePjsipStack.account.isRegistrationActive());
        return started(t, RootFunction.class);
    }

    /** As AppTest.follow, keeping the controller to move the screen through its life cycle. */
    static <T extends Activity> ActivityController<T> started(AppTest t, Class<T> expected) throws Exception {
        // Same queue-draining wait as in NetworkLossTest; any intent for another screen that comes
        // first is consumed and lost.
        Intent[] next = new Intent[1];
        t.until(expected.getSimpleName() + " to be started",
                () -> (next[0] = shadowOf(t.app).getNextStartedActivity()) != null
                        && next[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    /**
     * Clicks each view id in order; for example 1, 0, 0, 2 types 1002.
     */
    static void press(RootFunction root, int... keys) {
        for (int key : keys) {
            root.findViewById(key).performClick();
        }
    }

    private String number(RootFunction root) {
        return ((EditText) root.findViewById(R.id.callee_phone_number_editText)).getText().toString();
    }

    @Test
    public void dialAnswerAndHangUpWritesHistory() throws Exception {
        ActivityController<RootFunction> dialer = signIn(this);
        RootFunction root = dialer.get();
        // A long press on zero enters a plus sign, and a long press on erase empties the whole
        // field.
        root.findViewById(R.id.button_zero).performLongClick();
        assertEquals("+", number(root));
        root.findViewById(R.id.erase_icon).performLongClick();
        assertEquals("", number(root));
        // 1, 0, 0, 3, then erase removes the 3 and 2 follows, giving 1002.
        press(root, R.id.number_1_button, R.id.button_zero, R.id.button_zero, R.id.number_3_button, R.id.erase_icon,
                R.id.number_2_button);
        assertEquals("1002", number(root));
        // Idle, the dial pad leaves the account unregistered; the call registers it again.
        until("unregistered", () -> !InitializePjsipStack.account.isRegistrationActive());
        press(root, R.id.call_button);

        CallActivity call = follow(CallActivity.class);
        assertTrue(InitializePjsipStack.account.isRegistrationActive());
        dialer.pause().stop();
        int id = SimulatedNetwork.lastCallId();
        // The callee becomes a SIP URI at the simulated host and port.
        assertEquals("sip:1002@localhost:5060", SimulatedNetwork.callInfo(id).getRemoteUri());
        TextView status = call.findViewById(R.id.call_status);
        until("ringing", () -> status.getText().toString().equals("Ringing..."));
        SimulatedNetwork.answer(id);
        // Once answered, the status changes from Ringing to an elapsed timer of two digits, a
        // colon and two digits.
        until("connected", () -> status.getText().toString().matches("\\d\\d:\\d\\d"));

        call.findViewById(R.id.end_call_button).performClick();
        until("the call screen to close", call::isFinishing);
        // Restarted and resumed as when the call screen closes; the log must then hold exactly one
        // outgoing entry for 1002.
        dialer.restart().resume();
        List<CallLoggerRecords> history = new DatabaseHelper(app).getAllDatasFromDB();
        assertEquals(1, history.size());
        assertEquals("1002", history.get(0).getNumber());
        assertEquals("setoutgoingcallArrow", history.get(0).getCalltype());

        // Back on the dial pad, call with an empty field brings the last number back.
        assertEquals("", number(root));
        press(root, R.id.call_button);
        assertEquals("1002", number(root));
    }

    @Test
    public void dialPadShowsTheBalance() throws Exception {
        RootFunction root = signIn(this).get();
        TextView balance = root.findViewById(R.id.current_user_balance_text_view);
        // The expected text keeps its leading space before the currency.
        until("the balance", () -> balance.getText().toString().equals(" USD 25.00"));
        // The code hides the balance header.
        assertEquals(View.GONE, root.findViewById(R.id.head123).getVisibility());
    }

    @Test
    public void refusedBalanceSignsOut() throws Exception {
        // The server's record no longer matches the stored password, so the balance request is
        // refused.
        server.subscriber("1001").password = "changed";
        RootFunction root = signIn(this).get();
        until("the login failure alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Failed!!", shadowOf(alert).getMessage().toString());
        // OK on the alert must close the dial pad and remove the stored subscriber id;
        // MainActivity must be the next screen in the queue.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the dial pad to close", root::isFinishing);
        assertFalse(appPrefs().contains(app.getString(R.string.subscriber_id)));
        follow(MainActivity.class);
    }

    @Test
    public void refusedBalanceAfterLeavingTheDialPadIsIgnored() throws Exception {
        server.subscriber("1001").password = "changed";
        RootFunction root = signIn(this).get();
        // The user moves on to the call log before the refusal arrives.
        root.findViewById(R.id.call_history_button).performClick();
        // Applies the fragment switch at once, so the call log is showing before the refusal
        // arrives.
        root.getSupportFragmentManager().executePendingTransactions();
        long left = System.currentTimeMillis();
        // Over two seconds of wall time pass for the refused reply to arrive; no alert, finish or
        // screen change may follow from it.
        until("the balance reply", () -> System.currentTimeMillis() > left + 2000);
        assertTrue(root.findViewById(R.id.callhistory_id).isShown());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(root.isFinishing());
    }

    /** The phone book of the host: one contact, found by its row and by its number. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Stored with formatting; its digits alone are 447700900002, the form the dial pad must
         * show.
         */
        static final String NUMBER = "+44 (7700) 900-002";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data._ID, Phone.NUMBER,
                    ContactsContract.PhoneLookup.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_URI});
            // Any URI whose first path segment is data, or whose last segment equals the number's
            // digits, gets the single row with id 7; every other query gets an empty cursor with
            // the same columns.
            if (uri.getPathSegments().get(0).equals("data") || uri.getLastPathSegment().equals(NUMBER.replaceAll("\\D", ""))) {
                cursor.addRow(new Object[]{7, NUMBER, NUMBER, "Alice", null});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactPickedFromThePhoneBookIsDialled() throws Exception {
        // Registers PhoneBook under the contacts authority, so the app's contact queries reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ActivityController<RootFunction> dialer = signIn(this);
        RootFunction root = dialer.get();
        root.findViewById(R.id.call_contact_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(root).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is also queued as a started activity, and it is consumed here so that follow
        // later finds CallActivity first.
        assertEquals(Intent.ACTION_PICK, shadowOf(app).getNextStartedActivity().getAction());
        // Stopped and restarted as when the picker covers the dial pad; the result arrives before
        // resume, as on a device.
        dialer.pause().stop().restart();
        // Points at data row 7 under the phone content URI, whose first segment is data, so
        // PhoneBook answers it.
        shadowOf(root).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        dialer.resume();
        // The picked number must reach the field with its formatting stripped.
        until("the picked number", () -> number(root).equals("447700900002"));

        press(root, R.id.call_button);
        CallActivity call = follow(CallActivity.class);
        assertEquals("sip:447700900002@localhost:5060", SimulatedNetwork.callInfo(SimulatedNetwork.lastCallId()).getRemoteUri());
        // The name comes from PhoneBook, which matches the digits-only number in the lookup URI.
        assertEquals("Alice", ((TextView) call.findViewById(R.id.callee_name)).getText().toString());
    }

    @Test
    public void refusedRegistrationPlacesNoCall() throws Exception {
        RootFunction root = signIn(this).get();
        ((EditText) root.findViewById(R.id.callee_phone_number_editText)).setText("1002");
        // The REGISTER sent when call is pressed is refused with 403.
        SimulatedNetwork.answerNextRegister(403, "Forbidden");
        press(root, R.id.call_button);
        until("the login failure alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Login Failed!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Pending simulated work finishes first, so the checks for no call (-1) and no started
        // screen are not made too early.
        SimulatedNetwork.waitIdle();
        assertEquals(-1, SimulatedNetwork.lastCallId());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void busyCalleeEndsTheCallUnconnected() throws Exception {
        RootFunction root = signIn(this).get();
        ((EditText) root.findViewById(R.id.callee_phone_number_editText)).setText("1003");
        press(root, R.id.call_button);
        CallActivity call = follow(CallActivity.class);
        // The callee answers busy; the call screen must close, toast Busy Here and log the call as
        // outgoing but not connected.
        SimulatedNetwork.busy(SimulatedNetwork.lastCallId());
        until("the call screen to close", call::isFinishing);
        assertEquals("Busy Here", ShadowToast.getTextOfLatestToast());
        assertEquals("setoutgoingnotconnectedcallArrow", new DatabaseHelper(app).getAllDatasFromDB().get(0).getCalltype());
    }

    /** Answers the dial pad's permission prompt with OK, then the system's request with Allow. */
    private void allow(RootFunction root, String permission) throws Exception {
        // The dialog must also be showing, since the latest dialog may be one dismissed earlier.
        until("the permission prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clears the latest dialog, so the next allow waits for a new prompt instead of finding
        // this one.
        ShadowAlertDialog.reset();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Other results started on the dial pad are dequeued and skipped until one carries
        // permission names.
        until("the request for " + permission, () -> (request[0] = shadowOf(root).getNextStartedActivityForResult()) != null
                && request[0].intent.hasExtra(PERMISSION_NAMES));
        Intent asked;
        // The same request is also in the started-activity queue; it is drained up to that very
        // intent, compared by reference, so follow later meets CallActivity.
        do {
            asked = shadowOf(app).getNextStartedActivity();
        } while (asked != request[0].intent);
        String[] names = {permission};
        assertArrayEquals(names, request[0].intent.getStringArrayExtra(PERMISSION_NAMES));
        // The permission is granted on the app before the result is delivered, so checks made
        // while handling the result find it granted.
        shadowOf(app).grantPermissions(permission);
        shadowOf(root).receiveResult(request[0].intent, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void firstCallAsksForMicrophoneThenContacts() throws Exception {
        // An empty granted list leaves both the microphone and contacts ungranted.
        RootFunction root = signIn(this, new String[0]).get();
        ((EditText) root.findViewById(R.id.callee_phone_number_editText)).setText("1002");
        press(root, R.id.call_button);
        // The microphone is asked first and contacts second, each after its own prompt; the call
        // screen must open only after both are allowed.
        allow(root, Manifest.permission.RECORD_AUDIO);
        allow(root, Manifest.permission.READ_CONTACTS);
        follow(CallActivity.class);
        assertEquals("sip:1002@localhost:5060", SimulatedNetwork.callInfo(SimulatedNetwork.lastCallId()).getRemoteUri());
    }
}
