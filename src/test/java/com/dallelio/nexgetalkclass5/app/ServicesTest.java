/*
 * Exercises the call management services screens against the server object from AppTest, with
 * subscriber 1001 signed in through the login screen before each test. The helpers walk the UI as
 * a user would. openServices goes Settings → Call Management Services and waits until the list has
 * rows. row scrolls the list until a row's service_name matches. drain and started empty and read
 * the application's record of started activities, so a check sees only the start caused by the
 * latest click. Each action is made on screen and then checked in two places: the subscriber's
 * services, forwards or numbers at the server, and the progress view turning GONE on screen.
 * Contacts answers data-row queries with one phone number, which pickContact feeds back as a
 * picker result.
 */
package com.dallelio.nexgetalkclass5.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;
import com.dallelio.nexgetalkclass5.app.vasservices.CallForwardActivity;
import com.dallelio.nexgetalkclass5.app.vasservices.ServiceDetailsShowerActivity;
import com.dallelio.nexgetalkclass5.app.vasservices.ShowAllVasServiceActivity;
import com.dallelio.nexgetalkclass5.app.vasservices.SpeedDialPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Call management services (J31-J34): the list, call forward, speed dial and the number lists. */
public class ServicesTest extends AppTest {
    /**
     * Set by signIn before each test. Every opening helper starts from this activity.
     */
    private RootFunction root;

    /** Signs 1001 in on the login screen, with a push token delivered as Firebase would. */
    @Before
    public void signIn() throws Exception {
        Robolectric.setupService(DallelioFCMBroadcastReceiver.class).onNewToken("token-1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.login_username_input)).setText("1001");
        ((EditText) main.findViewById(R.id.login_password_input)).setText("pass1001");
        main.findViewById(R.id.login_submit_btn).performClick();
        // follow returns the RootFunction that the login click led to.
        root = follow(RootFunction.class);
    }

    /** Settings, then "Call Management Services", as the user goes there. */
    private ShowAllVasServiceActivity openServices() throws Exception {
        root.findViewById(R.id.setting_button).performClick();
        // Idling after the settings click lets the settings list fill before row searches it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView settings = root.findViewById(R.id.setting_list_view);
        click(settings, row(settings, "Call Management Services"));
        ShowAllVasServiceActivity vas = follow(ShowAllVasServiceActivity.class);
        ListView list = vas.findViewById(R.id.services_list);
        // The activity is returned only once its adapter has rows.
        until("the services", () -> list.getAdapter().getCount() > 0);
        return vas;
    }

    /** The shown row of the list whose service_name reads text, scrolled into view. */
    private static View row(ListView list, String text) {
        // setSelection brings position i into view. After idling, the child index is i minus the
        // first visible position, because a ListView keeps children only for shown rows; for
        // example, with positions 3 onward shown, position 5 is child 2. If no position matches,
        // the test fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (row != null && text.contentEquals(((TextView) row.findViewById(R.id.service_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void click(ListView list, View row) {
        // The adapter position and id are recovered from the view, so callers pass only the row
        // they found.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Forgets the activity starts recorded so far. */
    private void drain() {
        // The empty body is intended: each call removes one recorded start, and the loop ends when
        // none are left.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /**
     * A lambda cannot assign a local variable, so the check stores into a one-element array. The
     * intent that made the check pass is the one returned.
     */
    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        until("an activity to be started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Switch switchOf(View row) {
        return row.findViewById(R.id.service_switch);
    }

    @Test
    public void servicesShowTheirStateAndSwitchOnAndOff() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ListView list = vas.findViewById(R.id.services_list);
        // Ten services are listed. Call Waiting starts checked and Do Not Disturb unchecked.
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(switchOf(row(list, "Call Waiting")).isChecked());
        assertFalse(switchOf(row(list, "Do Not Disturb")).isChecked());

        switchOf(row(list, "Do Not Disturb")).performClick();
        // Each switch click is confirmed at the server by its service code (DND, then CW) and on
        // screen by the progress view hiding, before the next click is made.
        until("DND on at the server", () -> server.subscriber("1001").services.contains("DND"));
        until("the reply", () -> vas.findViewById(R.id.service_progress).getVisibility() == View.GONE);
        switchOf(row(list, "Call Waiting")).performClick();
        until("CW off at the server", () -> !server.subscriber("1001").services.contains("CW"));
        until("the reply", () -> vas.findViewById(R.id.service_progress).getVisibility() == View.GONE);

        // Reopening builds a new list, so the checked states below come from a fresh load rather
        // than from the old views.
        vas.finish();
        ShowAllVasServiceActivity again = openServices();
        ListView list2 = again.findViewById(R.id.services_list);
        assertTrue(switchOf(row(list2, "Do Not Disturb")).isChecked());
        assertFalse(switchOf(row(list2, "Call Waiting")).isChecked());
    }

    @Test
    public void aServiceTheOperatorHoldsOffStaysOff() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ListView list = vas.findViewById(R.id.services_list);
        switchOf(row(list, "Annoymous Call Rejection")).performClick();
        until("the reply", () -> vas.findViewById(R.id.service_progress).getVisibility() == View.GONE);
        // Even though it was clicked, the switch reads unchecked after the reply, and ACR is
        // absent at the server.
        assertFalse(switchOf(row(list, "Annoymous Call Rejection")).isChecked());
        assertFalse(server.subscriber("1001").services.contains("ACR"));
    }

    @Test
    public void switchingOffOnAServiceScreenHoldsInTheList() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ServiceDetailsShowerActivity shower = openNumbers(vas, "Incoming Call Block");
        // The switch in the service screen's own header turns CB off here, not the switch in the
        // list.
        shower.findViewById(R.id.header).findViewById(R.id.service_switch).performClick();
        until("CB off at the server", () -> !server.subscriber("1001").services.contains("CB"));
        awaitNumbers(shower);
        shower.finish();
        // The shower's result code and result intent are passed to the list activity by hand
        // through receiveResult.
        shadowOf(vas).receiveResult(shower.getIntent(), shadowOf(shower).getResultCode(), shadowOf(shower).getResultIntent());

        ListView list = vas.findViewById(R.id.services_list);
        drain();
        click(list, row(list, "Incoming Call Block"));
        // Opening the row again must pass Service Enabled as false. The default of true makes a
        // missing extra fail the check.
        assertFalse(started().getBooleanExtra("Service Enabled", true));
    }

    @Test
    public void tappingAServiceOpensItsScreen() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ListView list = vas.findViewById(R.id.services_list);
        // Each entry holds the row label, the expected activity class name and the expected
        // Service ID extra.
        String[][] rows = {{"Call Forward", CallForwardActivity.class.getName(), "CF"},
                {"Speed Dial", SpeedDialPageActivity.class.getName(), "SPD"},
                {"Incoming Call Block", ServiceDetailsShowerActivity.class.getName(), "CB"},
                {"Outgoing Call Bar", ServiceDetailsShowerActivity.class.getName(), "CBR"},
                {"Parallel Ringing", ServiceDetailsShowerActivity.class.getName(), "FMFM"}};
        for (String[] r : rows) {
            drain();
            click(list, row(list, r[0]));
            Intent intent = started();
            assertEquals(r[1], intent.getComponent().getClassName());
            assertEquals(r[2], intent.getStringExtra("Service ID"));
        }
        // DID and CUG have no row action; switching them on opens their number screen.
        for (String[] r : new String[][]{{"Direct Inward Dialing", "DID"}, {"Closed User Group", "CUG"}}) {
            drain();
            // drain has just emptied the queue, so started() finds only the start caused by this
            // switch click.
            switchOf(row(list, r[0])).performClick();
            Intent intent = started();
            assertEquals(ServiceDetailsShowerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(r[1], intent.getStringExtra("Service ID"));
        }
    }

    /** The device's contacts, as far as the pickers read them: one phone number per data row. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only paths under /data/ get a cursor; any other query gets null.
            if (!uri.getPath().startsWith("/data/")) {
                return null;
            }
            // One Phone.NUMBER column with one row. Its number carries a plus, spaces and a dash,
            // and the screens are expected to show it as the digits 447700900007.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"+44 7700-900 007"});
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
            // Writes change nothing: insert returns null, and delete and update report zero rows.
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

    /** Answers the contact picker the activity started with the first phone number. */
    private void pickContact(Activity activity) throws InterruptedException {
        // The provider is registered before the result is delivered, so the activity's query of
        // the returned URI reaches Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result's data URI is Data.CONTENT_URI with id 1. Its path starts with /data/, so it
        // gets the one-number cursor.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1")));
        // Idling runs any work the activity posts while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog dialog() {
        // Returns the latest dialog shown. The forward and speed dial steps reach their edit
        // dialogs through it.
        return ShadowDialog.getLatestDialog();
    }

    private CallForwardActivity openCallForward() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ListView list = vas.findViewById(R.id.services_list);
        drain();
        click(list, row(list, "Call Forward"));
        CallForwardActivity cf = follow(CallForwardActivity.class);
        // The screen counts as loaded once its progress view is GONE.
        until("the forwards", () -> cf.findViewById(R.id.service_progress).getVisibility() == View.GONE);
        return cf;
    }

    /** The three rows (always, busy, unanswered) as shown. */
    private static List<String> forwards(CallForwardActivity cf) {
        ListView list = cf.findViewById(R.id.services_list);
        // populateItems creates the children so that getChildAt works without a real layout pass.
        // Rows 0, 1 and 2 are the three kinds, in that order.
        shadowOf(list).populateItems();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.number)).getText().toString());
        }
        return shown;
    }

    private void openForward(CallForwardActivity cf, int position) {
        ListView list = cf.findViewById(R.id.services_list);
        shadowOf(list).populateItems();
        // The position is also passed as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private void awaitReply(CallForwardActivity cf) throws InterruptedException {
        until("the reply", () -> cf.findViewById(R.id.service_progress).getVisibility() == View.GONE);
    }

    @Test
    public void callForwardShowsSetsAndDisablesEachKind() throws Exception {
        CallForwardActivity cf = openCallForward();
        // At the start only the busy row shows a forward, to Voicemail.
        assertEquals(Arrays.asList("off", "Voicemail", "off"), forwards(cf));
        Map<String, Data.Forward> atServer = server.subscriber("1001").forwards;

        // Unanswered calls to a typed number.
        openForward(cf, 2);
        ((CheckBox) dialog().findViewById(R.id.other_number)).setChecked(true);
        ((EditText) dialog().findViewById(R.id.number_contact)).setText("447700900005");
        // With other_number checked, saving sends the typed number as the unanswered-call forward,
        // CFNR.
        dialog().findViewById(R.id.save).performClick();
        // The forward must both exist and be enabled at the server.
        until("CFNR at the server", () -> atServer.containsKey("CFNR") && atServer.get("CFNR").enabled);
        awaitReply(cf);
        assertEquals("447700900005", atServer.get("CFNR").phoneNumber);
        assertEquals(Arrays.asList("off", "Voicemail", "447700900005"), forwards(cf));

        // Busy calls to a number picked from the contacts.
        openForward(cf, 1);
        // Draining here means started() inside pickContact finds the picker launched by
        // select_contact.
        drain();
        dialog().findViewById(R.id.select_contact).performClick();
        pickContact(cf);
        // The picked "+44 7700-900 007" lands in the field as its digits only.
        assertEquals("447700900007", ((EditText) dialog().findViewById(R.id.number_contact)).getText().toString());
        ((CheckBox) dialog().findViewById(R.id.other_number)).setChecked(true);
        dialog().findViewById(R.id.save).performClick();
        // The wait ends when the busy forward at the server points to the picked contact.
        until("CFB to the contact", () -> "447700900007".equals(atServer.get("CFB").phoneNumber));
        awaitReply(cf);

        // All calls to voicemail, which ends the other two; then disabled.
        openForward(cf, 0);
        ((CheckBox) dialog().findViewById(R.id.voice_mail)).setChecked(true);
        dialog().findViewById(R.id.save).performClick();
        until("CFU at the server", () -> atServer.containsKey("CFU") && atServer.get("CFU").enabled);
        awaitReply(cf);
        // Row 0 now shows Voicemail, and rows 1 and 2 have dropped to off.
        assertEquals(Arrays.asList("Voicemail", "off", "off"), forwards(cf));
        openForward(cf, 0);
        dialog().findViewById(R.id.disable).performClick();
        // disable keeps the CFU entry at the server but clears its enabled flag.
        until("CFU off at the server", () -> !atServer.get("CFU").enabled);
        awaitReply(cf);
        assertEquals(Arrays.asList("off", "off", "off"), forwards(cf));

        // What the screen shows again comes from the server.
        atServer.get("CFB").enabled = true;
        // With CFB re-enabled directly in the server map, a fresh openCallForward must show
        // 447700900007 in the busy row.
        cf.finish();
        assertEquals(Arrays.asList("off", "447700900007", "off"), forwards(openCallForward()));
    }

    private SpeedDialPageActivity openSpeedDial() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ListView list = vas.findViewById(R.id.services_list);
        drain();
        click(list, row(list, "Speed Dial"));
        SpeedDialPageActivity spd = follow(SpeedDialPageActivity.class);
        awaitSpeedDial(spd);
        return spd;
    }

    private void awaitSpeedDial(SpeedDialPageActivity spd) throws InterruptedException {
        until("the speed dials", () -> spd.findViewById(R.id.service_progress).getVisibility() == View.GONE);
    }

    /** The grid cell of a slot (1-99) as shown. */
    private static View slot(SpeedDialPageActivity spd, int slot) {
        GridView grid = spd.findViewById(R.id.speed_dial_grid);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot n is grid position n - 1. With first visible position 0, slot 5 is child 4.
        return grid.getChildAt(slot - 1 - grid.getFirstVisiblePosition());
    }

    /** The number a filled slot shows, or null for an empty one. */
    private static String slotNumber(SpeedDialPageActivity spd, int slot) {
        View cell = slot(spd, slot);
        // The visibility of valuesss is what tells a filled slot from an empty one.
        if (cell.findViewById(R.id.valuesss).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) cell.findViewById(R.id.speed_dial_number_or_name)).getText().toString();
    }

    @Test
    public void speedDialShowsSetsChangesAndDeletesNumbers() throws Exception {
        SpeedDialPageActivity spd = openSpeedDial();
        // The server stores each entry as slot-number, for example 2-447700900002.
        List<String> atServer = server.subscriber("1001").numbers.get("SPD");
        assertEquals("447700900002", slotNumber(spd, 2));
        assertNull(slotNumber(spd, 5));

        // Contacts refused for good after a tap on slot 2's photo: the screen just stays.
        slot(spd, 2).findViewById(R.id.contact_image).performClick();
        // The explanation dialog's positive button leads to the permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the permission request", () -> shadowOf(spd).getLastRequestedPermission() != null);
        // The request is denied with code 101, and then the permission is granted in the shadow so
        // that later taps go straight to the picker.
        spd.onRequestPermissionsResult(101, shadowOf(spd).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        // Slot 2's photo again, the picker left without a contact.
        drain();
        slot(spd, 2).findViewById(R.id.contact_image).performClick();
        // A canceled result with no data must leave slot 2 as it was, which the check on
        // 2-447700900002 below confirms.
        shadowOf(spd).receiveResult(started(), Activity.RESULT_CANCELED, null);

        // Set slot 5 to a typed number; slot 2 stays.
        GridView grid = spd.findViewById(R.id.speed_dial_grid);
        // Slot 5 is passed as grid position 4, with item id 0.
        grid.performItemClick(slot(spd, 5), 4, 0);
        ((EditText) dialog().findViewById(R.id.number_contact)).setText("447700900005");
        dialog().findViewById(R.id.save).performClick();
        until("slot 5 at the server", () -> atServer.contains("5-447700900005"));
        awaitSpeedDial(spd);
        assertEquals("447700900005", slotNumber(spd, 5));
        assertTrue(atServer.contains("2-447700900002"));

        // Change slot 2 to a contact.
        drain();
        slot(spd, 2).findViewById(R.id.contact_image).performClick();
        pickContact(spd);
        dialog().findViewById(R.id.save).performClick();
        // Changing slot 2 replaces its entry: 2-447700900007 appears and 2-447700900002 is gone.
        until("slot 2 changed at the server", () -> atServer.contains("2-447700900007"));
        awaitSpeedDial(spd);
        assertFalse(atServer.contains("2-447700900002"));
        assertEquals("447700900007", slotNumber(spd, 2));

        // Delete slot 5.
        slot(spd, 5).findViewById(R.id.delete_number).performClick();
        // The delete button on the cell removes slot 5 at the server without going through a
        // dialog.
        until("slot 5 gone at the server", () -> !atServer.contains("5-447700900005"));
        awaitSpeedDial(spd);
        assertNull(slotNumber(spd, 5));

        // Switch the service off.
        spd.findViewById(R.id.header).findViewById(R.id.service_switch).performClick();
        // The header switch turns the whole SPD service off at the server.
        until("SPD off at the server", () -> !server.subscriber("1001").services.contains("SPD"));
    }

    private ServiceDetailsShowerActivity openNumbers(ShowAllVasServiceActivity vas, String rowName) throws Exception {
        // Used for CB, CBR and FMFM: the row opens ServiceDetailsShowerActivity, and the helper
        // returns once its numbers have loaded.
        ListView list = vas.findViewById(R.id.services_list);
        drain();
        click(list, row(list, rowName));
        ServiceDetailsShowerActivity shower = follow(ServiceDetailsShowerActivity.class);
        awaitNumbers(shower);
        return shower;
    }

    private void awaitNumbers(ServiceDetailsShowerActivity shower) throws InterruptedException {
        until("the numbers", () -> shower.findViewById(R.id.service_progress).getVisibility() == View.GONE);
    }

    /** The number rows as shown; the last one is the empty field for a new number. */
    private static List<View> numberRows(ServiceDetailsShowerActivity shower) {
        ListView list = shower.findViewById(R.id.service_list);
        // Idling and then populating gives every adapter row a child, including the trailing empty
        // entry row.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> numbers(ServiceDetailsShowerActivity shower) {
        List<String> shown = new ArrayList<>();
        for (View row : numberRows(shower)) {
            // Each row's number is read from its input_number EditText, so the empty entry row
            // reads "".
            shown.add(((EditText) row.findViewById(R.id.input_number)).getText().toString());
        }
        return shown;
    }

    @Test
    public void blockBarAndFindMeListsShowAddAndDeleteNumbers() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        // Each entry holds the row label, the service code at the server, and the single number
        // the list starts with.
        String[][] services = {{"Incoming Call Block", "CB", "447700900666"},
                {"Outgoing Call Bar", "CBR", "0044900"}, {"Parallel Ringing", "FMFM", "447700900011"}};
        for (String[] service : services) {
            ServiceDetailsShowerActivity shower = openNumbers(vas, service[0]);
            List<String> atServer = server.subscriber("1001").numbers.get(service[1]);
            assertEquals(Arrays.asList(service[2], ""), numbers(shower));

            // Index 1 is the empty entry row. Clicking edit_number on it adds the typed number.
            View fresh = numberRows(shower).get(1);
            ((EditText) fresh.findViewById(R.id.input_number)).setText("447700900777");
            fresh.findViewById(R.id.edit_number).performClick();
            until(service[1] + " number added at the server", () -> atServer.contains("447700900777"));
            awaitNumbers(shower);
            assertEquals(Arrays.asList(service[2], "447700900777", ""), numbers(shower));

            // Deleting row 0 removes the starting number, leaving the added number and the entry
            // row.
            numberRows(shower).get(0).findViewById(R.id.delete_number).performClick();
            until(service[1] + " number deleted at the server", () -> !atServer.contains(service[2]));
            awaitNumbers(shower);
            assertEquals(Arrays.asList("447700900777", ""), numbers(shower));
            // Finishing the shower brings the services list back for the next service.
            shower.finish();
        }
    }

    @Test
    public void didAndCugShowTheirNumbers() throws Exception {
        ShowAllVasServiceActivity vas = openServices();
        ListView list = vas.findViewById(R.id.services_list);
        // Each entry holds the row label and the number its screen must show first.
        String[][] services = {{"Direct Inward Dialing", "442079460001"}, {"Closed User Group", "1002"}};
        for (String[] service : services) {
            drain();
            switchOf(row(list, service[0])).performClick();
            ServiceDetailsShowerActivity shower = follow(ServiceDetailsShowerActivity.class);
            awaitNumbers(shower);
            assertEquals(service[1], numbers(shower).get(0));
            // edit_number is GONE on these rows, so their numbers cannot be edited from this
            // screen.
            assertEquals(View.GONE, numberRows(shower).get(0).findViewById(R.id.edit_number).getVisibility());
            shower.finish();
        }
    }

    @Test
    public void emptyOrMalformedNumbersAreRefused() throws Exception {
        // Call block: an empty field or text that is no number sends nothing.
        ServiceDetailsShowerActivity shower = openNumbers(openServices(), "Incoming Call Block");
        View fresh = numberRows(shower).get(1);
        // Both an empty field and 12ab must leave the progress view GONE, which means no request
        // was started.
        for (String typed : new String[]{"", "12ab"}) {
            ((EditText) fresh.findViewById(R.id.input_number)).setText(typed);
            fresh.findViewById(R.id.edit_number).performClick();
            assertEquals(View.GONE, shower.findViewById(R.id.service_progress).getVisibility());
        }
        shower.finish();

        // Call forward to "another number" with none typed: the dialog stays and nothing is sent.
        CallForwardActivity cf = openCallForward();
        openForward(cf, 0);
        ((CheckBox) dialog().findViewById(R.id.other_number)).setChecked(true);
        ((EditText) dialog().findViewById(R.id.number_contact)).setText("");
        dialog().findViewById(R.id.save).performClick();
        // The dialog is still showing after save, and no request is in progress.
        assertTrue(dialog().isShowing());
        assertEquals(View.GONE, cf.findViewById(R.id.service_progress).getVisibility());
        dialog().dismiss();
        cf.finish();

        // Speed dial: adding an empty number.
        SpeedDialPageActivity spd = openSpeedDial();
        ((GridView) spd.findViewById(R.id.speed_dial_grid)).performItemClick(slot(spd, 5), 4, 0);
        // Saving with no number typed keeps the speed dial dialog open.
        dialog().findViewById(R.id.save).performClick();
        assertTrue(dialog().isShowing());
        assertEquals(View.GONE, spd.findViewById(R.id.service_progress).getVisibility());

        // The server is unchanged at the end: CB holds only its starting number, no CFU forward
        // exists, and SPD keeps only slot 2.
        assertEquals(Arrays.asList("447700900666"), server.subscriber("1001").numbers.get("CB"));
        assertFalse(server.subscriber("1001").forwards.containsKey("CFU"));
        assertEquals(Arrays.asList("2-447700900002"), server.subscriber("1001").numbers.get("SPD"));
    }
}
