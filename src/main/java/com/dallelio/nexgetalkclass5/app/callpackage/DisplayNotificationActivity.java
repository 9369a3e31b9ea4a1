/*
 * Shows stored push notifications in two tabs, transaction (page 0) and offer (page 1), and fills
 * each page from the database when the pager builds it. onCreate reads the launching intent, binds
 * the views, builds the pager adapter and sets up the header. Tab selection keeps tabPosition
 * current, and both the delete-all menu action and the list-update callback read it to decide
 * which category they act on. Deleting clears that category in the database, first removing stored
 * image files for offers. It then rebuilds the pager so the page reloads, and returns to the same
 * tab.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pushnotifications.NotificationDetails;
import com.dallelio.nexgetalkclass5.app.pushnotifications.NotificationRecords;
import com.dallelio.nexgetalkclass5.app.voicemail.SwipeController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utility.AndroidLogger;
import utility.ImageResize;

public class DisplayNotificationActivity extends AppCompatActivity implements DisplayNotificationAdapter.DeleteNotificationListener {

    /**
     * Replaced by updateNotificationList, and only the list matching tabPosition at the time of
     * the callback is replaced.
     */
    ArrayList<NotificationDetails> transactionNotificationDetailsList = new ArrayList<>();
    ArrayList<NotificationDetails> offerNotificationDetailsList = new ArrayList<>();
    MenuItem deleteMenu;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * 0 means the transaction tab and 1 the offer tab; it starts at 0. It is set only in
     * onTabSelected, which also fires when a swipe changes the page, because
     * TabLayoutOnPageChangeListener selects the matching tab.
     */
    private int tabPosition;
    /**
     * Captured in onCreate before setPageAdapter runs, because its action decides whether the
     * pager opens on the offer page.
     */
    private Intent intent;
    private static final String TAG = DisplayNotificationActivity.class.getSimpleName();

    /**
     * The system-bar-background flag must be set and translucent status cleared, or the colour
     * passed to setStatusBarColor is not drawn.
     */
    private void changeNotificationBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }

    /**
     * Maps tabPosition to the category name passed to clearAllNotifications. For offers, the image
     * files are removed before the records are cleared, because their file names can only be read
     * from the records that clearAllNotifications deletes.
     */
    private void deleteAllItems() {
        AndroidLogger.log(5, TAG, "position for delete" + tabPosition);
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        try {
            String tab = "";

            if (tabPosition == 0) {

                tab = "transaction";} else if (tabPosition == 1) {

                List<NotificationRecords> notificationRecords = databaseHelper.getAllOfferAlerts();
                for (NotificationRecords n : notificationRecords) {
                    String fileNameForImage = n.getFileName();
                    // A null or empty name is skipped: an empty name would make generateFilePath
                    // return the image directory path itself rather than a file inside it.
                    if (fileNameForImage != null && !fileNameForImage.equalsIgnoreCase("")) {
                        File file = new File(generateFilePath(fileNameForImage));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                tab = "offer";
            }

            databaseHelper.clearAllNotifications(tab);
            AndroidLogger.log(5, TAG, "after delete size" + transactionNotificationDetailsList.size());
            // The position is copied before rebuilding because a newly attached adapter starts on
            // the first page. Setting it afterwards also overrides the jump to the offer page that
            // setPageAdapter makes when launched with the "Offer Tab" action.
            int currentTab = tabPosition;
            setPageAdapter();
            viewPager.setCurrentItem(currentTab);

        } catch (Exception e) {
            AndroidLogger.log(5, TAG, "Exception" + e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the path of a stored image inside the app-private directory obtained from
     * getDir("image"). For example, the name "a.png" gives "<app data>/app_image/a.png". mkdirs
     * only runs if that directory is missing.
     */
    private String generateFilePath(String contactName) {

        String generateFileName = contactName;


        AndroidLogger.log(5, "generateFileName", "generateFileName Executed!!");


        File storageDir = getDir("image", Context.MODE_PRIVATE);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String fileNamePath = storageDir + "/" + generateFileName;

        AndroidLogger.log(3, "generateFileName", "FileName  is created with :" + fileNamePath);

        return fileNamePath;
    }

    private void initialiseView() {
        tabLayout = findViewById(R.id.notification_tab_layout);
        viewPager = findViewById(R.id.notification_view_pager);
    }

    /**
     * Can be called repeatedly, from onCreate and after each delete. Both listener sets are
     * cleared first so that each rebuild leaves exactly one page listener and one tab listener,
     * not a growing stack of duplicates.
     */
    private void setPageAdapter() {
        NotificationPagerAdapter _adapter = new NotificationPagerAdapter(this);
        viewPager.setAdapter(_adapter);
        viewPager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();
        // Keeps the tab strip in step with swipes; the tab listener below does the reverse, moving
        // the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                AndroidLogger.log(5, TAG, "current tab is" + tabPosition);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // An intent action of "Offer Tab", in any case, opens the offer page. The listeners above
        // are already in place, so the tab strip and tabPosition follow it.
        if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("Offer Tab")) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Installs the toolbar as the action bar, so the delete menu from onCreateOptionsMenu appears
     * on it. The back image simply finishes the activity.
     */
    private void settingHeader() {
        Toolbar toolbar = findViewById(R.id.header_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        ImageResize imageResize = new ImageResize(this);

        toolbar.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView textView = toolbar.findViewById(R.id.title_toolbar);
        textView.setText("Notification");
        ImageView back = toolbar.findViewById(R.id.back_button_toolbar);
        imageResize.setImage(back, ImageDrawable.getDrawable("Back Button"), 13);
        back.setOnClickListener(view -> finish());

    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    /**
     * The order matters: the intent must be stored and the views bound before setPageAdapter reads
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_display_notifications);
        initialiseView();
        setPageAdapter();
        settingHeader();
        changeNotificationBarColor();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.delete_menu, menu);
        // Kept so the delete item can be reached after the menu is built.
        deleteMenu = menu.findItem(R.id.delete_notificatiion);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The confirmation dialog cannot be dismissed by tapping outside it, so the user must
        // choose. YES clears every notification of the tab selected at that moment.
        if (item.getItemId() == R.id.delete_notificatiion) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setCancelable(false);
            builder.setMessage("Do you want to clear all notification");
            builder.setPositiveButton("YES", (dialogInterface, i) ->
            {
                deleteAllItems();
            });
            builder.setNegativeButton("NO", (dialogInterface, i) -> {
                dialogInterface.cancel();
            });
            builder.setNegativeButton("NO", (dialogInterface, i) -> {
                dialogInterface.cancel();
            });
            builder.create();
            // Showing a dialog on an activity that is finishing can fail because its window is
            // going away, so the dialog is only shown while the activity is still active.
            if (!isFinishing()) {
                builder.show();
            }
        }
        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    /**
     * Callback from DisplayNotificationAdapter. It stores the list for whichever tab is current;
     * any other position changes nothing. The caller must pass an ArrayList, or the cast throws
     * ClassCastException.
     */
    @Override
    public void updateNotificationList(List<NotificationDetails> updatedNotificationList) {
        if (tabPosition == 0) {
            transactionNotificationDetailsList = (ArrayList<NotificationDetails>) updatedNotificationList;
        } else if (tabPosition == 1)
            offerNotificationDetailsList = (ArrayList<NotificationDetails>) updatedNotificationList;
    }

    /**
     * Provides exactly two fixed pages. recyclerView, noRecordsTextView and
     * displayNotificationAdapter are shared fields that each instantiateItem call overwrites, so
     * they always refer to the page built most recently.
     */
    public class NotificationPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private TextView noRecordsTextView;
        private LinearLayoutManager layoutManager;
        private RecyclerView recyclerView;
        private DisplayNotificationAdapter displayNotificationAdapter;
        private List<NotificationDetails> transactionNotificationdetails;
        private List<NotificationDetails> offerNotificationdetails;

        public NotificationPagerAdapter(Context context) {
            this.context = context;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private void initialiseView(ViewGroup view) {
            recyclerView = view.findViewById(R.id.display_notifications_recycler_view);
            noRecordsTextView = view.findViewById(R.id.no_record_text_view);
        }

        /**
         * "offer", in any letter case, reads offer alerts; any other string reads transaction
         * alerts. Each record is copied into a NotificationDetails with timestamp, id, message and
         * title, and the file name is copied only for offers. No records gives an empty list,
         * never null.
         */
        private List<NotificationDetails> getDataFromDatabase(String tab) {
            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
            List<NotificationDetails> notificationDetails = new ArrayList<>();

            List<NotificationRecords> list;
            if (tab.equalsIgnoreCase("offer")) {
                list = databaseHelper.getAllOfferAlerts();
            } else {
                list = databaseHelper.getAllTransactionAlerts();
            }

            // Index i always equals the current list size, so add(i, ...) appends and the database
            // order is kept.
            for (int i = 0; i < list.size(); i++) {
                NotificationDetails details = new NotificationDetails();
                details.setTimeStamp(list.get(i).getTimeStamp());
                details.setId(list.get(i).getId());
                details.setMessage(list.get(i).getMessage());
                details.setTitle(list.get(i).getTitle());
                if(tab.equalsIgnoreCase("offer")){
                    details.setFileName(list.get(i).getFileName());
                }

                notificationDetails.add(i, details);
            }
            AndroidLogger.log(5, TAG, "NOTIFICATION SIZE" + notificationDetails.size());
            return notificationDetails;
        }

        /**
         * Only shown for an empty page; that page then has no RecyclerView adapter set.
         */
        private void setNoRecordsText() {
            noRecordsTextView.setVisibility(View.VISIBLE);
            noRecordsTextView.setText("No Records");
        }

        /**
         * Uses the shared recyclerView and displayNotificationAdapter fields, so it must run after
         * both are set for the page being built. Otherwise the swipe handler would attach to the
         * other page.
         */
        private void setSwipeController() {
            SwipeController swipeController = new SwipeController(getApplicationContext(), displayNotificationAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }

        /**
         * Removes the page view, which is the same object instantiateItem returned as the key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in instantiateItem and the two values
            // tabPosition takes.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Each case inflates its own page and then calls initialiseView, which points the
            // shared fields at that page before they are used. The adapter is built even for an
            // empty list but is only attached when there are records; the swipe handler is
            // attached either way.
            switch (position) {
                case 0:
                    ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                            .display_notification_recycler_view, container, false);
                    initialiseView(view);
                    transactionNotificationdetails = getDataFromDatabase("transaction");
                    AndroidLogger.log(5, TAG, "transaction size" + transactionNotificationdetails.size());
                    layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    displayNotificationAdapter = new DisplayNotificationAdapter(context, DisplayNotificationActivity.this, transactionNotificationdetails);
                    if (transactionNotificationdetails == null || transactionNotificationdetails.size() == 0) {
                        setNoRecordsText();
                    } else {
                        recyclerView.setAdapter(displayNotificationAdapter);

                    }
                    setSwipeController();
                    recyclerView.setItemAnimator(null);
                    container.addView(view);
                    return view;
                case 1:
                    ViewGroup offerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                            .display_notification_recycler_view, container, false);
                    initialiseView(offerView);
                    offerNotificationdetails = getDataFromDatabase("offer");
                    AndroidLogger.log(5, TAG, "offer size" + offerNotificationdetails.size());
                    layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    displayNotificationAdapter = new DisplayNotificationAdapter(context, DisplayNotificationActivity.this, offerNotificationdetails);
                    if (offerNotificationdetails == null || offerNotificationdetails.size() == 0) {
                        setNoRecordsText();
                    } else {
                        AndroidLogger.log(5, TAG, "offXer size" + offerNotificationdetails.size());
                        recyclerView.setAdapter(displayNotificationAdapter);

                    }
                    recyclerView.setItemAnimator(null);
                    container.addView(offerView);
                    setSwipeController();
                    return offerView;
            }


            // Reached only for positions other than 0 and 1, which getCount never produces.
            return null;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the page views themselves, so identity comparison is enough.
            return view == object;
        }
    }

}
