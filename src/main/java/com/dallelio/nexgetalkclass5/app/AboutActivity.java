/*
 * Shows the about screen. onCreate first inflates the layout, then colours the status bar, styles
 * the header, sets the version text, shows the logo and fills in the support details.
 * setButtonImages looks up views in the inflated layout, so it must run after setContentView. The
 * header's back button closes the activity.
 */
package com.dallelio.nexgetalkclass5.app;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;

import utility.ImageResize;

public class AboutActivity extends AppCompatActivity {

    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // translucent status is off, so these two flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor((ContextCompat.getColor(this, R.color.fast_way_red_dark)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Order matters: both helpers look up views by id, which return null until setContentView
        // has run.
        changeNotificationBarColor();
        setButtonImages();

        TextView supportLink = findViewById(R.id.support_link);
        TextView version = findViewById(R.id.version_detail_text_view);
        TextView support = findViewById(R.id.support_number);

        version.setText("Version: 1.9.0");

        ImageView logo = findViewById(R.id.client_logo_about);
        logo.setVisibility(View.VISIBLE);
        // ImageDrawable.getDrawable turns a label into a resource id, which is then applied
        // directly to the logo.
        logo.setImageResource(ImageDrawable.getDrawable("About Logo"));

        supportLink.setText(R.string.fastway_support_details);

    }// end onCreate


    /**
     * Public, but it only works once this activity's layout is set, because it finds the header
     * and the about_layout root by id.
     */
    public void setButtonImages() {

        ImageResize imageResize = new ImageResize(this);
        View headerView = findViewById(R.id.header);
        // This colour is replaced later in the method, when fast_way_red is set on the same view.
        headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView title = headerView.findViewById(R.id.title);
        title.setText("About");

        ImageView back_button = headerView.findViewById(R.id.back_button);
        imageResize.setImage(back_button, ImageDrawable.getDrawable("Back Button"), 13);

        title.setTextColor(getResources().getColor(R.color.white));
        headerView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        ConstraintLayout accountDetailsActivity = findViewById(R.id.about_layout);

        accountDetailsActivity.setBackgroundColor(getResources().getColor(R.color.white));

        // Back finishes this activity, so the user returns to whatever screen opened it.
        back_button.setOnClickListener(v -> {
            finish();
        });
    }


}
