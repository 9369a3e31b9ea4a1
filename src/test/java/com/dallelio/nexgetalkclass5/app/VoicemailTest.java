/*
 * Tests the voicemail inbox opened from Settings, using the test server's two voicemails for 1001.
 * openInbox sets the inbox and list fields that row, icon, swipe and settled read, so each test
 * calls it first. A download is complete when the file holds 44 bytes plus 16000 per second: 32044
 * bytes for the 2-second voicemail and 16044 for the 1-second one. Swipes are sent as real touch
 * sequences, and settled waits until the server has changed and every row has slid back.
 */
package com.dallelio.nexgetalkclass5.app;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.voicemail.CircularProgressBar;
import com.dallelio.nexgetalkclass5.app.voicemail.UserVoiceMailDetailsRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.BooleanSupplier;

import appserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoicemailTest extends SignedInAppTest {
    private UserVoiceMailDetailsRecyclerView inbox;
    private RecyclerView list;

    /** Settings → Voicemail, until the inbox lists the server's voicemails. */
    private void openInbox() throws Exception {
        openSetting("Voicemail");
        inbox = follow(UserVoiceMailDetailsRecyclerView.class);
        list = inbox.findViewById(R.id.voicemail_recycler_view);
        // Waits until both voicemails are laid out as child rows, since the list fills after the
        // server answers.
        until("the voicemails", () -> list.getChildCount() == 2);
    }

    /** The row that shows the voicemail at position of the list. */
    private View row(int position) {
        // Null when no view holder is bound at that position, for example before layout.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private Data.Voicemail voicemail(int index) {
        // Reads the server's live list, so status changes or deletions made through the app show
        // up here.
        return server.subscriber("1001").voicemails.get(index);
    }

    /** Taps the download button of row 0 and waits until the WAV is stored and the row shows it. */
    private File download() throws Exception {
        // The file lies in the app's "voiceMail" directory, named after the server path without
        // its first character.
        File file = new File(app.getDir("voiceMail", 0), voicemail(0).file.substring(1));
        row(0).findViewById(R.id.voicemaildownload).performClick();
        // For voicemail 0, at 2 seconds, that is 44 + 16000 * 2 = 32044 bytes; the wait also needs
        // the progress ring hidden.
        until("the download", () -> file.length() == 44 + 16000L * voicemail(0).seconds
                && !row(0).findViewById(R.id.voice_mail_file_download_Progress).isShown());
        return file;
    }

    private int icon(int position) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, for comparison
        // with ImageDrawable.getDrawable.
        return shadowOf(((ImageView) row(position).findViewById(R.id.voicemaildownload)).getDrawable()).getCreatedFromResId();
    }

    /** Drags the row at position across the list, as a finger swipes it. */
    private void swipe(int position, boolean right) throws Exception {
        View item = row(position);
        // A right swipe runs from 10 px inside the left edge to 10 px inside the right one; a left
        // swipe runs the other way.
        float from = right ? 10 : list.getWidth() - 10;
        float to = right ? list.getWidth() - 10 : 10;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each covering a tenth of the way; on a 1000 px list that
            // goes from 10 to 990 in steps of 98, and the lift comes at 110 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Waits until the app has the server's answer and the swiped row is back in place, as a user would. */
    private void settled(String what, BooleanSupplier onServer) throws Exception {
        // The first and last rows back at translation 0 show that the swipe animation has
        // finished.
        until(what, () -> onServer.getAsBoolean() && list.isShown() && list.getChildAt(0).getTranslationX() == 0
                && list.getChildAt(list.getChildCount() - 1).getTranslationX() == 0);
    }

    @Test
    public void inboxListsDownloadsAndPlaysAVoicemail() throws Exception {
        // Set before the inbox opens, so row 1 shows this time as 12:20 PM.
        voicemail(1).recordedDate = "2024-05-05 12:20:30.00Z"; // left in the noon hour
        openInbox();
        assertEquals("447700900002", text(row(0), R.id.voicemailcontactnumber));
        assertEquals("May 4, 2024", text(row(0), R.id.voicemailrecievedtime));
        assertEquals("32044 bytes, 10:20 AM", text(row(0), R.id.voicemaildownloadsize));
        assertEquals("16044 bytes, 12:20 PM", text(row(1), R.id.voicemaildownloadsize));
        // (32044 + 16044) / 1024 = 46.96, shown rounded as 47.0 KB.
        assertEquals("47.0 KB", text(inbox.getWindow().getDecorView(), R.id.voicemailusedvalue));
        assertEquals("5120 KB", text(inbox.getWindow().getDecorView(), R.id.voicemailtotalavailablespace));

        // the other row's download, started before this one ends, keeps to its own file
        row(1).findViewById(R.id.voicemaildownload).performClick();
        // Row 1's download is already running while row 0 downloads; each must fill only its own
        // file.
        File file = download();
        File other = new File(app.getDir("voiceMail", 0), voicemail(1).file.substring(1));
        until("the other download", () -> other.length() == 44 + 16000L * voicemail(1).seconds);
        assertEquals(100, ((CircularProgressBar) row(0).findViewById(R.id.voice_mail_file_download_Progress)).getProgress());
        // Downloading alone leaves the voicemail on the unread icon.
        assertEquals(ImageDrawable.getDrawable("Voicemail Unread"), icon(0));

        // Tells Robolectric's media player the file's duration: 2 seconds as 2000 ms, which the
        // player shows as 00:02.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(voicemail(0).seconds * 1000, 0));
        row(0).performClick();
        until("the player", () -> row(0).findViewById(R.id.voicemail_player_layout).isShown());
        assertEquals("00:02", text(row(0), R.id.voicemail_file_end_time_text_view));
        row(0).findViewById(R.id.voicemail_player_play_btn).performClick();
        assertTrue(row(0).findViewById(R.id.voicemail_player_pause_btn).isShown());
        // played to the end, the voicemail is marked read on the server and in the row
        until("the voicemail to be marked read", () -> "Read".equals(voicemail(0).status)
                && icon(0) == ImageDrawable.getDrawable("Voicemail Read"));
    }

    @Test
    public void swipesToggleTheReadStateAndDelete() throws Exception {
        openInbox();
        File file = download();
        // A right swipe toggles the read state: row 0 becomes Read, and the next swipe makes row 1
        // Unread.
        swipe(0, true);
        settled("the voicemail to be marked read", () -> "Read".equals(voicemail(0).status)
                && icon(0) == ImageDrawable.getDrawable("Voicemail Read"));
        swipe(1, true);
        settled("the other voicemail to be marked unread", () -> "Unread".equals(voicemail(1).status));

        // A left swipe deletes the voicemail on the server and removes its downloaded file.
        swipe(0, false);
        until("the row to go", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(1, server.subscriber("1001").voicemails.size());
        assertFalse(file.exists());
        assertEquals("12025550143", text(row(0), R.id.voicemailcontactnumber));
        // Only the 16044-byte voicemail remains: 16044 / 1024 = 15.67, shown as 15.7 KB.
        assertEquals("15.7 KB", text(inbox.getWindow().getDecorView(), R.id.voicemailusedvalue));
    }

    @Test
    public void withAWebDomainTheHashedPasswordOpensAndDownloads() throws Exception {
        // With a web domain set on the test server, the inbox must still list the voicemails and
        // the download must still complete.
        server.setWebDomain("voip.example");
        openInbox();
        download();
    }
}
