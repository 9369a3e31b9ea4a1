/*
 * Tests for the call log tab and the per-number CallDetails screen, using history rows written
 * straight to the database. The static signIn starts the app the way a returning user would: it
 * goes through LaunchScreenActivity and MainActivity, runs StartDallelioService, waits for the
 * account and lands on RootFunction. call inserts a row dated daysAgo days back and waits a second
 * so insert order stays display order. Rows are compared as text built from their views and the
 * resource id of their arrow drawable.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.calllogger.CallDetails;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Call log (CallLogs tab) and one number's calls (CallDetails). */
public class HistoryTest extends AppTest {
    /**
     * Neither number is saved as a contact, so rows show the name "Unknown".
     */
    private static final String BOB = "447700900002";
    private static final String CAROL = "447700900003";

    /**
     * Starts the app as 1001 signed in earlier (credentials and opcode stored): the service that
     * MainActivity starts provisions and registers, and the main screen then shows.
     */
    static RootFunction signIn(AppTest test) throws Exception {
        // commit writes the values at once, before the launch screen reads them.
        test.appPrefs().edit().putString(test.app.getString(R.string.subscriber_id), "1001")
                .putString(test.app.getString(R.string.password), "pass1001")
                .putString(test.app.getString(R.string.opcode), "6062").commit();
        // This is the intent a home screen sends to start the app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup();
        test.follow(MainActivity.class);
        // Every started service is polled and removed. Only StartDallelioService is built and
        // given one start command (flags 0, start id 1); the other services are dropped.
        for (Intent service; (service = shadowOf(test.app).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(StartDallelioService.class.getName())) {
                Robolectric.buildService(StartDallelioService.class, service).create().startCommand(0, 1);
            }
        }
        // The main screen is followed only after InitializePjsipStack holds an account.
        test.until("the account", () -> InitializePjsipStack.account != null);
        return test.follow(RootFunction.class);
    }

    /** Swipes the row away as the ItemTouchHelper the screen attached would. */
    static void swipe(RecyclerView list, int row) throws Exception {
        // ItemTouchHelper adds itself as an item decoration, so it is found among them. Its
        // private callback is read by reflection and handed a left swipe, which skips the touch
        // gesture.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(row), ItemTouchHelper.LEFT);
                return;
            }
        }
        // Fails the test when the screen attached no swipe helper.
        throw new AssertionError("no swipe handler attached");
    }

    /** A history row as the call screen writes it on hang-up, daysAgo days back. */
    private void call(String number, int daysAgo, String time, String duration, String type) throws Exception {
        // daysAgo 0 gives today's date and 1 gives yesterday's, which the screens show as "Today"
        // and "Yesterday".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        new DatabaseHelper(app).insertCallHistoryDatas(number, new SimpleDateFormat("dd/MMM/yy").format(day.getTime()),
                time, duration, type);
        // The history orders calls by their insert time, which SQLite keeps to the second.
        long second = System.currentTimeMillis() / 1000;
        // Without this wait, two inserts within the same second could be listed in either order.
        until("the clock to pass a second", () -> System.currentTimeMillis() / 1000 > second);
    }

    private RecyclerView showing(Activity screen, int listId, int rows) throws Exception {
        // The check waits until the list exists and has exactly the expected number of laid-out
        // rows.
        until(rows + " rows", () -> screen.findViewById(listId) != null
                && ((RecyclerView) screen.findViewById(listId)).getChildCount() == rows);
        return screen.findViewById(listId);
    }

    /** Each row as "text|text|...|arrow drawable". */
    private static List<String> rows(RecyclerView list, int arrowId, int... textIds) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : textIds) {
                row.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
            }
            ImageView arrow = list.getChildAt(i).findViewById(arrowId);
            // getCreatedFromResId gives the resource the arrow drawable was loaded from, so it can
            // be compared with arrow(label).
            rows.add(row.append(shadowOf(arrow.getDrawable()).getCreatedFromResId()).toString());
        }
        return rows;
    }

    private static int arrow(String label) {
        // The arrow is looked up through the same label-to-drawable mapping as the app's own, so
        // the expected id matches the app's choice.
        return ImageDrawable.getDrawable(label);
    }

    private RecyclerView callLog(RootFunction root, int rows) throws Exception {
        // Tapping the history tab shows the call log list.
        root.findViewById(R.id.call_history_button).performClick();
        return showing(root, R.id.callhistory_id, rows);
    }

    @Test
    public void callLogShowsTheLatestCallPerNumberAndDaySwipesADayAwayAndOpensDetails() throws Exception {
        RootFunction root = signIn(this);
        // The log keeps one row per number and day, newest insert first. BOB's two calls today
        // merge into "Unknown(2)", which shows the later 10:30 not-connected call. Then come BOB
        // yesterday and CAROL today.
        call(BOB, 0, "09:15:00", "02 min 05 sec", "setoutgoingcallArrow");
        call(CAROL, 0, "09:20:00", "00 min 00 sec", "Missed Call");
        call(BOB, 1, "18:00:00", "00 min 40 sec", "setIncomingcallarrow");
        call(BOB, 0, "10:30:00", "00 min 00 sec", "setoutgoingnotconnectedcallArrow");

        RecyclerView list = callLog(root, 3);
        int[] texts = {R.id.history_contactname, R.id.history_contactnumber, R.id.history_day, R.id.history_time};
        assertEquals(Arrays.asList(
                "Unknown(2)|" + BOB + "|Today|10:30 AM|" + arrow("Not Connected Arrow"),
                "Unknown|" + BOB + "|Yesterday|6:00 PM|" + arrow("Incoming Call Arrow"),
                "Unknown|" + CAROL + "|Today|9:20 AM|" + arrow("Missed Call Arrow")),
                rows(list, R.id.history_arrow, texts));

        // Swiping the merged row deletes both of BOB's calls from today, which leaves one BOB call
        // in the database.
        swipe(list, 0);
        list = showing(root, R.id.callhistory_id, 2);
        assertEquals(1, new DatabaseHelper(app).getCallerInfo(BOB).size());
        assertEquals("Unknown|" + BOB + "|Yesterday|6:00 PM|" + arrow("Incoming Call Arrow"),
                rows(list, R.id.history_arrow, texts).get(0));

        // After the delete, CAROL's row is at index 1, and tapping it opens her details.
        list.getChildAt(1).performClick();
        CallDetails details = follow(CallDetails.class);
        assertEquals(CAROL, ((TextView) details.findViewById(R.id.more_details_contactnumber)).getText().toString());
    }

    @Test
    public void callDetailsListEveryCallSwipeOneAwayAndTapDialsTheNumber() throws Exception {
        RootFunction root = signIn(this);
        // The insert order puts BOB's 10:30 call last, so his today row heads the log. The details
        // list all three of his calls, newest first.
        call(BOB, 1, "18:00:00", "00 min 40 sec", "setIncomingcallarrow");
        call(CAROL, 0, "09:20:00", "00 min 00 sec", "Missed Call");
        call(BOB, 0, "09:15:00", "02 min 05 sec", "setoutgoingcallArrow");
        call(BOB, 0, "10:30:00", "00 min 00 sec", "setoutgoingnotconnectedcallArrow");
        callLog(root, 3).getChildAt(0).performClick();
        CallDetails details = follow(CallDetails.class);

        RecyclerView list = showing(details, R.id.moredetails_history_view_id, 3);
        assertEquals("Unknown", ((TextView) details.findViewById(R.id.contactname_details)).getText().toString());
        assertEquals(BOB, ((TextView) details.findViewById(R.id.more_details_contactnumber)).getText().toString());
        int[] texts = {R.id.moredetails_callinfo, R.id.moredetails_mins, R.id.moredetails_day, R.id.moredetails_time};
        assertEquals(Arrays.asList(
                "Not Connected|00 min 00 sec|Today|10:30 AM|" + arrow("Not Connected Arrow"),
                "Outgoing Call|02 min 05 sec|Today|9:15 AM|" + arrow("Outgoing Call Arrow"),
                "Incoming Call|00 min 40 sec|Yesterday|6:00 PM|" + arrow("Incoming Call Arrow")),
                rows(list, R.id.moredetails_arrow, texts));

        // Swiping row 1 deletes only the 9:15 outgoing call, so BOB goes from three stored calls
        // to two, and yesterday's call moves up to row 1.
        swipe(list, 1);
        list = showing(details, R.id.moredetails_history_view_id, 2);
        assertEquals(2, new DatabaseHelper(app).getCallerInfo(BOB).size());
        assertEquals("Incoming Call|00 min 40 sec|Yesterday|6:00 PM|" + arrow("Incoming Call Arrow"),
                rows(list, R.id.moredetails_arrow, texts).get(1));

        // Tapping a row sets RESULT_OK and finishes CallDetails. Robolectric does not deliver the
        // result by itself, so receiveResult passes it to root, which then shows the dial pad with
        // BOB's number filled in.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(true, details.isFinishing());
        shadowOf(root).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        until("the dial pad", () -> root.findViewById(R.id.callee_phone_number_editText) != null);
        assertEquals(BOB, ((EditText) root.findViewById(R.id.callee_phone_number_editText)).getText().toString());
    }
}
