/*
 * Drives the main screen's footer contact button through the runtime permission flow. With a
 * subscriber stored in prefs and an account provisioned, the first click shows an explanation
 * dialog instead of the picker, and that dialog's positive button leads to a permission request.
 * The activity's onRequestPermissionsResult is then handed a denial and a grant in turn.
 * pickerOpened empties the activity's record of started activities each time it runs, so each
 * check sees only starts made since the previous one.
 */
package com.dallelio.nexgetalkclass5.app;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dallelio.fastway.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A job that needs a runtime permission: picking a contact from the main screen's footer. */
public class PermissionPromptTest extends AppTest {

    /** Whether the screen asked for the contact picker since the last look (the permission dialog aside). */
    static boolean pickerOpened(ShadowActivity screen) {
        // Every recorded start is drained rather than stopping at the first match, so the next
        // call begins from an empty queue. The |= keeps a match found early even if later intents
        // carry other actions.
        boolean picker = false;
        for (Intent next; (next = screen.getNextStartedActivity()) != null; ) {
            picker |= Intent.ACTION_PICK.equals(next.getAction());
        }
        return picker;
    }

    @Test
    public void theContactPickerWaitsForTheContactsPermission() throws Exception {
        // The stored id and password are the same pair OpcodePresenter is given below, so the
        // prefs and the provisioning call agree.
        appPrefs().edit().putString(app.getString(R.string.subscriber_id), "1001")
                .putString(app.getString(R.string.password), "pass1001").commit();
        new OpcodePresenter(app, DialerProperties.HARD_CODED_OPCODE_NUMBER, "1001", "pass1001", "").getOpcodeInfoMethod();
        // RootFunction is built only once InitializePjsipStack.account is non-null.
        until("provisioning and registration", () -> InitializePjsipStack.account != null);
        RootFunction root = Robolectric.buildActivity(RootFunction.class, new Intent(app, RootFunction.class)).setup().get();
        ShadowActivity screen = shadowOf(root);
        // Starts made while the activity was set up are dropped, so pickerOpened below counts only
        // those caused by button clicks.
        screen.clearNextStartedActivities();

        root.findViewById(R.id.call_contact_button).performClick();
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dialer needs Contact permissions to get the contact number,name,picture please grant it",
                shadowOf(explanation).getMessage().toString());
        // Only the explanation dialog appears; no ACTION_PICK intent is among the recorded starts.
        assertFalse("no picker without the permission", pickerOpened(screen));
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request is looked for through until rather than read at once after the click.
        until("the permission request", () -> screen.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        // This request code and permission array are handed back unchanged to
        // onRequestPermissionsResult in both cases below.
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        // Denied: the app says so, and the picker still does not open.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        // The shadow's permission state and the rationale flag are both set before the denied
        // result is delivered, so the activity's own permission checks agree with the result
        // array.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        root.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to access contact details RootFunction", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.call_contact_button).performClick();
        // A click after the denial still records no picker start.
        assertFalse(pickerOpened(screen));

        // Granted: the same button opens the contact picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The grant is made in the shadow before the result arrives, so the permission check on
        // the next click passes as well.
        root.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted to access contact details RootFunction", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.call_contact_button).performClick();
        assertTrue(pickerOpened(screen));
    }
}
