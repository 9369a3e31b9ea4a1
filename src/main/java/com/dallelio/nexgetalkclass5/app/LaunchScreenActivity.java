/*
 * Shows a full-screen splash with a logo and a running loading indicator, then after one second
 * opens MainActivity and finishes itself. When the launcher starts it on top of a task that
 * already exists, it finishes at once so the running task comes forward instead of a second
 * splash. The back key is ignored for the splash's whole lifetime, and any exception while
 * building the views is logged and swallowed.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallelio.fastway.R;
import com.wang.avi.AVLoadingIndicatorView;

import utility.AndroidLogger;

public class LaunchScreenActivity extends Activity {
    private static final String TAG = LaunchScreenActivity.class.getSimpleName();

    /**
     * The empty body swallows the back key, so the user cannot leave the splash before the delayed
     * move to MainActivity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only initialises the analytics instance early; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);

        // The activity must not be the task root and the intent must carry the launcher category
        // and the MAIN action; the null check on the action comes first so equals is never called
        // on null.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        try {

            // requestWindowFeature has to run before setContentView adds the content, because
            // Android throws if a feature is requested afterwards, so these three lines must keep
            // this order.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_launcherscreen);

            RelativeLayout launchLayout;
            ImageView logoImage;
            ImageView launchClientLogoImageView;
            AVLoadingIndicatorView aviProgressBar;

            launchLayout = findViewById(R.id.launcher_layout);
            aviProgressBar = findViewById(R.id.avi);
            launchClientLogoImageView = findViewById(R.id.received_launcher_client_image_logo);
            logoImage = findViewById(R.id.received_launcher_client_image_logo);
            // ImageDrawable.getDrawable returns a drawable resource id for the text key, which
            // setImageResource then loads.
            logoImage.setImageResource(ImageDrawable.getDrawable("About Logo"));
            aviProgressBar.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
            launchLayout.setBackgroundColor(getResources().getColor(R.color.white));
            logoImage.setVisibility(View.VISIBLE);
            AndroidLogger.log(Log.WARN, TAG, "onCreate(): AVLoadingIndicatorView is shown ");
            aviProgressBar.show();

            if (Build.VERSION.SDK_INT <= 26) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(10000);
            }

            // A Handler built with no looper uses the current thread's looper, the main thread
            // here, so the move runs on the UI thread about 1000 ms later.
            new Handler().postDelayed(() -> {
                AndroidLogger.log(Log.WARN, TAG, "Time to move to main activity!!");
                moveToMainActivity();
            }, 1000);
        } catch (Exception ex) {
            AndroidLogger.error(1, TAG, "Exception while setting images in launch screen", ex);
        }
    }

    /**
     * Finishing after startActivity removes the splash from the back stack, so pressing back in
     * MainActivity does not return here.
     */
    private void moveToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces the layout background with the drawable mapped to the "Splash" key.
     */
    private void setSplashBackground(RelativeLayout launchLayout) {
        AndroidLogger.log(Log.WARN, TAG, "Time to change background!!");
        launchLayout.setBackground(getApplicationContext().getResources().getDrawable(ImageDrawable.getDrawable("Splash")));
    }

    private void moveToMainAndFinish() {
        AndroidLogger.log(Log.WARN, TAG, "Time to move to main activity!!");
        moveToMainActivity();
        finish();
    }

    private void setSplashBackgroundAgain(RelativeLayout launchLayout) {
        AndroidLogger.log(Log.WARN, TAG, "Time to change background!!");
        launchLayout.setBackground(getApplicationContext().getResources().getDrawable(ImageDrawable.getDrawable("Splash")));
    }

    private void moveToMainAndFinishAgain() {
        AndroidLogger.log(Log.WARN, TAG, "Time to move to main activity!!");
        moveToMainActivity();
        finish();
    }
}
