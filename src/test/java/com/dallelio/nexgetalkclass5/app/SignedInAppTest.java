package com.dallelio.nexgetalkclass5.app;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.robolectric.Shadows.shadowOf;

/** Runs a job of a subscriber signed in through the login screen, as on a set-up device. */
public abstract class SignedInAppTest extends AppTest {
    private AlertDialog seen;

    @Before
    public void setUpDevice() {
        // Permissions and "display over other apps" the user granted, so no prompt covers the screens.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Signs 1001 in on the login screen, with the push token Firebase delivers first. */
    protected RootFunction signIn() throws Exception {
        Robolectric.setupService(DallelioFCMBroadcastReceiver.class).onNewToken("token-1001");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup();
        MainActivity main = follow(MainActivity.class);
        type(main, R.id.login_username_input, "1001");
        type(main, R.id.login_password_input, "pass1001");
        main.findViewById(R.id.login_submit_btn).performClick();
        return follow(RootFunction.class);
    }

    /** Signs in and taps the Settings entry named item. */
    protected void openSetting(String item) throws Exception {
        RootFunction root = signIn();
        root.findViewById(R.id.setting_button).performClick();
        until("the settings list", () -> root.findViewById(R.id.setting_list_view) != null);
        shadowOf((ListView) root.findViewById(R.id.setting_list_view)).clickFirstItemContainingText(item);
    }

    protected static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the next alert the app shows and returns its message. */
    protected String alert(String what) throws Exception {
        until(what, () -> ShadowAlertDialog.getLatestAlertDialog() != seen && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        seen = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(seen).getMessage().toString();
    }

    protected AlertDialog lastAlert() {
        return seen;
    }
}
