/*
 * Shows the message in a long-duration Snackbar attached to the given RelativeLayout, with no
 * action button.
 */
package utility;

import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

public class WarningMessage {
    public static void WarningAlert(RelativeLayout parentView, String message)
    {
        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).show();
    }
}
