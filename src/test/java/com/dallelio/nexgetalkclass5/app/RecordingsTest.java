/*
 * Tests two recording screens against real files written into app storage. recording() writes a
 * 44-byte file and registers it with ShadowMediaPlayer as lasting 8000 ms; that duration is where
 * the 00:08 end times and the 00:04 position after seeking to the middle come from. The first test
 * signs in and opens the Call Recordings settings screen. It checks how a row splits the file name
 * into number, date and time, then plays, seeks with a tap at the bar's middle, and swipes the row
 * away. The second test loads RecordedCallList from getFilesDir, plays one row, and deletes
 * recordings through the options menu until only the empty row is left.
 */
package com.dallelio.nexgetalkclass5.app;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callrecording.UserCallRecordingDetailsRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Call recordings (Settings → Call Recordings) and the older RecordedCallList. */
public class RecordingsTest extends AppTest {

    /** A short recording; the player is told it lasts 8 s. */
    private File recording(File dir, String name) throws Exception {
        // The bytes are never decoded. The MediaInfo registered under the file's absolute path
        // gives the player a duration of 8000 ms and a preparation delay of 0.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[44]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return file;
    }

    /** A finger pressed and lifted on the middle of the bar. */
    private static void touchMiddle(SeekBar bar) {
        // Down and up share one point and are 10 ms apart, so the bar gets a tap rather than a
        // drag. On an 8000 ms recording the midpoint is expected to read 00:04.
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Reads a TextView inside a row as a plain String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void callRecordingsListPlaySeekAndSwipeAwayWhatCallsRecorded() throws Exception {
        // HistoryTest.signIn supplies a signed-in RootFunction.
        RootFunction root = HistoryTest.signIn(this);
        // Named as the call screen names it: rec_<number>_MMM_dd_yyyy_hh_mm_ss_a.wav
        File file = recording(app.getDir("callrecording", 0), "rec_447700900002_Mar_05_2024_03_04_05_PM.wav");

        UserCallRecordingDetailsRecyclerView screen = SettingsTest.open(this, root, "Call Recordings",
                UserCallRecordingDetailsRecyclerView.class);

        until("the recording", () -> ((RecyclerView) screen.findViewById(R.id.call_recording_recycler_view)).getChildCount() == 1);
        RecyclerView list = screen.findViewById(R.id.call_recording_recycler_view);
        View row = list.getChildAt(0);
        // Every field below is read back from the file name: the number 447700900002, the date Mar
        // 05,2024 and the time 03:04:05 PM. The name field shows Unknown.
        assertEquals("Unknown", text(row, R.id.call_recording_contact_name));
        assertEquals("447700900002", text(row, R.id.call_recording_contact_number));
        assertEquals("Mar 05,2024", text(row, R.id.call_recording_received_time));
        // The view with id call_recording_download_size holds the time of day here, not a size.
        assertEquals("03:04:05 PM", text(row, R.id.call_recording_download_size));

        // Tapping the row unfolds its player, and the end time then shows the 8 s duration as
        // 00:08.
        row.performClick();
        until("the player", () -> row.findViewById(R.id.call_recording_player_layout).getVisibility() == View.VISIBLE);
        assertEquals("00:08", text(row, R.id.call_recording_file_end_time_text_view));
        row.findViewById(R.id.call_recording_player_play_btn).performClick();
        // Playing is confirmed two ways: the pause button is visible and the start time has moved
        // off 00:00.
        until("playing", () -> row.findViewById(R.id.call_recording_player_pause_btn).getVisibility() == View.VISIBLE
                && !text(row, R.id.call_recording_file_start_time_text_view).equals("00:00"));
        row.findViewById(R.id.call_recording_player_pause_btn).performClick();
        // The seek happens while paused. Idling the main looper afterwards runs the updates the
        // bar posts, so after Play the start time reads 00:04, half of 8 s.
        touchMiddle(row.findViewById(R.id.call_recording_player_seekbar));
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.call_recording_player_play_btn).performClick();
        assertEquals("00:04", text(row, R.id.call_recording_file_start_time_text_view));
        // paused and folded away: no complaint about a missing player
        row.findViewById(R.id.call_recording_player_pause_btn).performClick();
        // The row is folded away while paused. A null snackbar_text means no snackbar was shown.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.findViewById(R.id.snackbar_text));

        // Swiping the only row must both show the empty-list text and delete the file from disk.
        HistoryTest.swipe(list, 0);
        until("the empty list", () -> screen.findViewById(R.id.call_recording_no_record_txt_view).getVisibility() == View.VISIBLE);
        assertFalse(file.exists());
    }

    @Test
    public void recordedCallListListsPlaysAndDeletesRecordings() throws Exception {
        // three calls from one number at the same time of day, so every recording row reads alike
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            // These names use a different layout from the first test: number, then a day of 05, 06
            // or 07 run together with month and year, then the time. The row shows the number in
            // callerName and the time in callingTime.
            files[i] = recording(app.getFilesDir(), "rec_447700900003_0" + (5 + i) + "Mar2024_3:04:05 PM.wav");
        }
        // The screen hands the player a file descriptor, which has no name to register.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        RecordedCallList screen = Robolectric.buildActivity(RecordedCallList.class).setup().get();
        ListView list = screen.findViewById(R.id.callrecordlist);
        // Six children are expected: three files with two rows each.
        until("the recordings", () -> list.getChildCount() == 6);
        View row = list.getChildAt(0);
        assertEquals("447700900003", text(row, R.id.callerName));
        assertEquals("3:04:05 PM", text(row, R.id.callingTime));

        // each recording row is followed by a spacer row: the third recording is row 4
        list.performItemClick(list.getChildAt(4), 4, 0);
        // Clicking row 4 plays the third recording. The play button's text turns to Pause, and
        // total_time, found through the decor view, shows the provider's 8 s.
        assertEquals("Pause", ((TextView) screen.findViewById(R.id.play_stop)).getText().toString());
        assertEquals("00:08", text(screen.getWindow().getDecorView(), R.id.total_time));
        // The playing mark shows on the clicked row itself.
        until("the playing mark", () -> list.getChildAt(4).findViewById(R.id.is_playing).getVisibility() == View.VISIBLE);

        // delete the first two, then Play goes on with the one left
        list.getChildAt(0).performLongClick();
        // The long click on row 0 and the item click on row 2 mark the first two recordings. The
        // menu is built by hand with RoboMenu so that delete_details can be checked as visible.
        list.performItemClick(list.getChildAt(2), 2, 0);
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.delete_details).isVisible());
        assertTrue(shadowOf(screen).clickMenuItem(R.id.delete_details));
        // Two children are left: the remaining recording and the row after it.
        until("one recording", () -> list.getChildCount() == 2);
        // With one recording left, Play must still switch the button to Pause.
        screen.findViewById(R.id.play_stop).performClick();
        assertEquals("Pause", ((TextView) screen.findViewById(R.id.play_stop)).getText().toString());

        list.getChildAt(0).performLongClick();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.delete_details));
        // Once the last recording is deleted, a single child is left, and its separator reads No
        // Record.
        until("the empty list", () -> list.getChildCount() == 1);
        assertEquals("No Record", text(list.getChildAt(0), R.id.separator));
        // All three files must be gone from disk, not just from the list.
        for (File file : files) {
            assertFalse(file.exists());
        }
    }
}
