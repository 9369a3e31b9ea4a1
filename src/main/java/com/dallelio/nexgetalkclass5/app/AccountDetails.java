/*
 * Shows the subscriber's account id under a header that has a back button. onCreate inflates the
 * layout, colours the status bar, builds the header, and then reads the subscriber id from
 * encrypted preferences into the user id view. Both helpers find views by id, so they depend on
 * setContentView having run first.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;

public class AccountDetails extends Activity {

    /**
     * Tag for every AndroidLogger call in this screen.
     */
    private static String TAG = "AccountDetails";

    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor((ContextCompat.getColor(this, R.color.fast_way_red_dark)));
    }

    private void setAccountId() {

        AndroidLogger.log(5, TAG, "Trying to set Account ID!!");

        TextView userIdValue = findViewById(R.id.user_id_value);
        // The custom font is applied before the text is set, so it covers both the id and the
        // fallback message.
        settingFont(userIdValue);
        String prefsName, userId;
        prefsName = this.getResources().getString(R.string.app_preferences);
        // Reads from the encrypted preferences named by app_preferences, the same file other
        // screens use for the subscriber id.
        SharedPreferences prefs = EncryptedSharedPref.getEncryptedSharedPref(this, prefsName);
        // The default is empty when the key is absent, which sends the view to the fallback branch
        // below.
        userId = prefs.getString(getString(R.string.subscriber_id), "");

        /**
         *  Show the stored subscriber id, or a fallback message when none is stored
         */
        if (!userId.isEmpty()) {
            userIdValue.setText(userId);
        } else {
            userIdValue.setText(R.string.unable_to_fetch_username);
        }

    }


    /**
     * Builds the header bar: title, back button image and click handler, and the header and screen
     * background colours.
     */
    private void setHeaderImages() {

        AndroidLogger.log(5, TAG, "Trying to set Header Images for Account Details!!");

        ImageResize imageResize = new ImageResize(this);
        View headerView = findViewById(R.id.header);
        headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView title = headerView.findViewById(R.id.title);
        title.setText(R.string.account_details);

        ImageView back_button = headerView.findViewById(R.id.back_button);

        // The resource id is kept in a local because it is applied to the back button twice, first
        // with 20 and finally with 13.
        int backButton = ImageDrawable.getDrawable("Back Button");
        imageResize.setImage(back_button, backButton, 20);
        // Back finishes this activity and returns to the previous screen.
        back_button.setOnClickListener(v -> {
            finish();
        });

        title.setTextColor(getResources().getColor(R.color.white));
        // This replaces the other_pages_top_bar_color background set at the start of the method.
        headerView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        RelativeLayout accountDetailsActivity = findViewById(R.id.account_details_activity);

        accountDetailsActivity.setBackgroundColor(getResources().getColor(R.color.white));
        imageResize.setImage(back_button, backButton, 13);
    }


    /**
     * Font conversion is given the application context rather than the activity.
     */
    private void settingFont(TextView textview) {
        FontConverter.convertFontForFastWay(getApplicationContext(), textview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        // Status bar and header are set before the account id, all after the layout is inflated.
        changeNotificationBarColor();
        setHeaderImages();
        setAccountId();
    }

}
