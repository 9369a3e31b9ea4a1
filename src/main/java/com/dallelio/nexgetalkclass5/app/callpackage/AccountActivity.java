/*
 * Shows a two-tab account screen, with a TabLayout of transaction and call tabs above a ViewPager.
 * The PagerAdapter builds a TransactionsTabActivity fragment for page 0 and a CallsTabActivity
 * fragment for page 1. onCreate links the two views both ways, so swiping the pager moves the tab
 * indicator and tapping a tab moves the pager. It then styles the header, back button, page
 * background and status bar.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;

import utility.AndroidLogger;
import utility.ImageResize;

public class AccountActivity extends AppCompatActivity  {
    private String TAG = AccountActivity.class.getSimpleName();

    /**
     * Paints the status bar dark red. The window must draw system bar backgrounds and must not use
     * a translucent status bar, or setStatusBarColor has no visible effect.
     */
    private void changeNotificationBarColor() {
        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext() ,R.color.fast_way_red_dark));
    }


    /**
     * Fills in the shared header: the title text, a back button image that closes the activity,
     * and the dial-pad background on the parent layout. Any exception, such as a null view from a
     * failed lookup, is logged and swallowed, so the screen still opens with default styling.
     */
    private void settingTitleAndColor() {
        try {
            View view = findViewById(R.id.header);
            ImageResize imageResize = new ImageResize(this);
            int banner = 0;
            view.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView title = view.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.account_activity));
            ImageView backBtn = view.findViewById(R.id.back_button);
            banner = ImageDrawable.getDrawable("Back Button");
            imageResize.setImage(backBtn, banner, 13);
            backBtn.setOnClickListener(v -> finish());
            LinearLayout linearLayout = findViewById(R.id.account_activity_parent_layout);
            linearLayout.setBackgroundResource(ImageDrawable.getDrawable("Background Dialpad"));
            title.setTextColor(getResources().getColor(R.color.color_white));
            // This second colour call replaces the top-bar colour set at the start of the method,
            // so the header ends up red.
            view.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        } catch (Exception e) {
            /* Passing an exception to the logger */
            AndroidLogger.error(1, TAG, "settingTitleAndColor", e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity);

        // Tabs are added before the adapter is created because the adapter's page count comes from
        // getTabCount(), which is 2 at this point.
        TabLayout tabLayout = findViewById(R.id.account_activity_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.transaction_tab)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.call_tab)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.account_activity_view_pager);
        final PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        // Moves the tab indicator when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap moves the pager to the same index; this works because tabs and pages use
                // the same order, 0 then 1.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Styling runs after setContentView so that the header and parent layout can be found.
        settingTitleAndColor();
        changeNotificationBarColor();

    }

    /**
     * Maps pager positions to new fragments. The FragmentManager keeps created fragments, so
     * getItem runs only when a page's fragment does not exist yet.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        int noOfTabs;

        public PagerAdapter(FragmentManager fm, int noOfTabs) {
            // 1: only the current fragment is resumed
            super(fm, 1);
            this.noOfTabs = noOfTabs;
            AndroidLogger.log(5, TAG, "no of tabs" + noOfTabs);
        }

        @Override
        public int getCount() {
            return noOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    AndroidLogger.log(5, TAG, "started Transaction tab " );
                    fragment = new TransactionsTabActivity();
                    return fragment;
                case 1:
                    AndroidLogger.log(5, TAG, "started call tab " );
                    fragment = new CallsTabActivity();
                    return fragment;
            }
            // Any position other than 0 or 1 gives null; with getCount() returning the tab count
            // of 2, the pager only asks for positions 0 and 1.
            return fragment;
        }
    }
}
