/*
 * Tests the settings tab for a subscriber signed in through HistoryTest.signIn. openSettings taps
 * the settings button and waits for the list. items reads the list's adapter back as labels. open
 * builds on both: it taps an item by its label and follows to the screen that tap starts. Tests
 * compare the labels with the expected order, check which activity each tap starts, or read fields
 * on the opened screen.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.billing.BillingActivity;
import com.dallelio.nexgetalkclass5.app.callrecording.UserCallRecordingDetailsRecyclerView;
import com.dallelio.nexgetalkclass5.app.vasservices.ShowAllVasServiceActivity;
import com.dallelio.nexgetalkclass5.app.voicemail.UserVoiceMailDetailsRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab, and the account details and About screens it opens. */
public class SettingsTest extends AppTest {

    /**
     * Walks the adapter by index and casts each entry to String, so it relies on the settings
     * adapter holding plain labels; an empty adapter gives an empty list.
     */
    static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * The list view appears only after the click has been handled, so the method polls with until
     * and then looks the view up again, because an earlier lookup could have been null.
     */
    static ListView openSettings(AppTest test, RootFunction root) throws Exception {
        root.findViewById(R.id.setting_button).performClick();
        test.until("the settings", () -> root.findViewById(R.id.setting_list_view) != null);
        return root.findViewById(R.id.setting_list_view);
    }

    /** Taps the settings item and shows the screen it starts. */
    static <T extends Activity> T open(AppTest test, RootFunction root, String item, Class<T> screen) throws Exception {
        ListView list = openSettings(test, root);
        // The position is the label's index in the list as currently built, so it stays right when
        // flags hide earlier items; a label not in the list gives index -1.
        list.performItemClick(null, items(list).indexOf(item), 0);
        return test.follow(screen);
    }

    @Test
    public void settingsListWhatTheServerTurnedOnAndEachItemOpensItsScreen() throws Exception {
        RootFunction root = HistoryTest.signIn(this);
        ListView list = openSettings(this, root);
        assertEquals(Arrays.asList("Account Details", "Billing", "Voicemail", "Call Management Services",
                "Call Recordings", "About", "Logout"), items(list));
        // Six screens for seven labels: Logout is last and opens no screen, so the loop stops
        // before it, and index i is both the list position and the expected screen.
        List<Class<?>> screens = Arrays.asList(AccountDetails.class, BillingActivity.class,
                UserVoiceMailDetailsRecyclerView.class, ShowAllVasServiceActivity.class,
                UserCallRecordingDetailsRecyclerView.class, AboutActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            list.performItemClick(null, i, 0);
            // getNextStartedActivity takes the oldest intent off Robolectric's queue, so each pass
            // reads the intent queued after the earlier ones were consumed.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void settingsHideWhatTheStoredFlagsTurnOff() throws Exception {
        RootFunction root = HistoryTest.signIn(this);
        // The flags are stored as the string "false" and committed synchronously before the list
        // is opened, so the list is built from these values.
        appPrefs().edit().putString(app.getString(R.string.show_cdr), "false")
                .putString(app.getString(R.string.show_transfer_amount), "false")
                .putString(app.getString(R.string.show_voicemail), "false")
                .putString(app.getString(R.string.show_cms), "false")
                .putString(app.getString(R.string.show_call_recording), "false").commit();
        // Billing stays while any one of its three flags is on.
        assertEquals(Arrays.asList("Account Details", "Billing", "About", "Logout"), items(openSettings(this, root)));
    }

    @Test
    public void accountDetailsShowTheSignedInSubscriber() throws Exception {
        AccountDetails screen = open(this, HistoryTest.signIn(this), "Account Details", AccountDetails.class);
        // "1001" is the subscriber that HistoryTest.signIn signs in, so the field shows the
        // signed-in account.
        assertEquals("1001", ((TextView) screen.findViewById(R.id.user_id_value)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndSupportDetails() throws Exception {
        AboutActivity screen = open(this, HistoryTest.signIn(this), "About", AboutActivity.class);
        assertEquals("Version: 1.9.0", ((TextView) screen.findViewById(R.id.version_detail_text_view)).getText().toString());
        // Compared with the string resource rather than a literal, so the test follows any change
        // to the support text.
        assertEquals(app.getString(R.string.fastway_support_details),
                ((TextView) screen.findViewById(R.id.support_link)).getText().toString());
    }
}
