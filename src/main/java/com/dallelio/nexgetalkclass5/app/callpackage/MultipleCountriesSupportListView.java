/*
 * Lists the countries covered by one package. onCreate reads the package name and a serialized
 * Country list from the launching intent, styles the header with the package name and recolours
 * the status bar. It then binds the list to a ListView through MultipleCountriesSupportAdapter
 * using the global_countries row layout. The header back button, which finishes the activity, is
 * the only control set up here.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.ImageResize;

public class MultipleCountriesSupportListView extends Activity {
    MultipleCountriesSupportAdapter adapter = null;
    private RelativeLayout relativeLayout;
    String packageName = null;
    String TAG = MultipleCountriesSupportListView.class.getSimpleName();

    /**
     * Applies the same window-flag and status-bar colour sequence as the other screens in this
     * package.
     */
    private void changeNotificationBarColor() {
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }

    /**
     * Must run after relativeLayout is found, since it sets that layout's background. Any
     * exception is logged, and the styling steps after the failing one are skipped.
     */
    private void settingTitleAndColor() {
        try {
            View headerView = findViewById(R.id.header);
            ImageResize imageResize = new ImageResize(this);
            headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            ((TextView) headerView.findViewById(R.id.title)).setText(this.packageName);
            View backButton = headerView.findViewById(R.id.back_button);
            imageResize.setImage((ImageView) backButton, ImageDrawable.getDrawable("Back Button"), 20);
            backButton.setOnClickListener(view -> finish());
            this.relativeLayout.setBackgroundResource(ImageDrawable.getDrawable("Background Dialpad"));
        } catch (Exception e) {
            AndroidLogger.error(1, this.TAG, "settingTitleAndColor", e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.multiple_countries_list_view);
        this.packageName = getIntent().getStringExtra("package name");
        this.relativeLayout = findViewById(R.id.multiple_countries_relative_layout);
        // Header styling runs before the status bar is recoloured, and both run before the list is
        // bound.
        settingTitleAndColor();
        changeNotificationBarColor();
        ListView listView = findViewById(R.id.multiple_countries_list_view);
        // The "array" extra must hold an ArrayList of Country. The cast is unchecked, so elements
        // of another type only fail when a row is drawn.
        this.adapter = new MultipleCountriesSupportAdapter(this, R.layout.global_countries, (ArrayList<Country>) (ArrayList) getIntent().getSerializableExtra("array"));
        AndroidLogger.log(5, this.TAG, "list view" + getIntent().getStringExtra("package name"));
        listView.setAdapter(this.adapter);
    }
}
