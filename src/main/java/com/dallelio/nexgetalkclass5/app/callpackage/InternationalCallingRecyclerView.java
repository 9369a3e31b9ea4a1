/*
 * Shows the call packages offered for one country chosen on an earlier screen. onCreate reads the
 * country name, code and flag from the launching intent, blocks touches behind a progress bar and
 * asks CommunicationManager for the packages, with this activity as the listener. The
 * CallPackageDetailsListener callbacks then hide the bar and style the header and status bar. They
 * either show a "No Record Found" or "No Tariff Found" message or fill the RecyclerView with an
 * InternationalCallingAdapter. Activation results arrive through ActivatePackageListener after
 * setProgress has swapped in another progress bar, and a connectivity receiver is registered only
 * between onResume and onPause.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ActivatePackageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallPackageDetailsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddressRuleCode;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.ChargeDetail;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TariffPlanDetails;

import java.util.List;

import utility.AndroidLogger;
import utility.ImageResize;

public class InternationalCallingRecyclerView extends Activity implements CallPackageDetailsListener, ActivatePackageListener {
    /**
     * Drawable resource id of the country flag, read from the "flag" extra with 0 as default; it
     * becomes the title's left drawable and is passed to every adapter built here.
     */
    int countryFlag;
    InternationalCallingAdapter internationalCallingAdapter;
    private RecyclerView.LayoutManager layoutManager;
    NetworkChangeReceiver networkChangeReceiver;
    TextView noRecordFoundTextView;
    private RelativeLayout parentLayout;
    private View progressBarBg;
    private RecyclerView recyclerView;
    String TAG = InternationalCallingRecyclerView.class.getSimpleName();
    /**
     * Set from the "country name" extra in onCreate, then replaced by the first record's country
     * name when a package response with records arrives.
     */
    String countryName = null;
    /**
     * Starts as the layout's bar; once setProgress replaces it, showing, hiding and the back-press
     * check all act on the replacement.
     */
    ProgressBar progressBar = null;
    String countryCode = null;
    /**
     * These two fields are stored only after an adapter has been built from the matching data.
     */
    List<RecordResponse> recordResponseList = null;
    TariffPlanDetails tariffPlanDetails = null;

    /**
     * Adds and clears fixed window flags, then paints the status bar with the dark top-bar colour;
     * it is called from the response callbacks, not from onCreate.
     */
    private void changeNotificationBarColor() {
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }

    /**
     * Styles the header with the current countryName as title and the flag scaled to 90 by 90 as
     * its left drawable, wires the back button to finish, and sets the background. Any exception,
     * such as an unknown flag id, is logged and the remaining styling steps are skipped.
     */
    @SuppressLint({"NewApi"})
    private void settingTitleAndColor() {
        try {
            View headerView = findViewById(R.id.header);
            ImageResize imageResize = new ImageResize(this);
            headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView textView = headerView.findViewById(R.id.title);
            textView.setText(countryName);
            View backButton = headerView.findViewById(R.id.back_button);
            imageResize.setImage((ImageView) backButton, ImageDrawable.getDrawable("Back Button"), 13);
            backButton.setOnClickListener(view -> finish());
            textView.setCompoundDrawables(imageResize.scaleDrawable(getApplicationContext().getResources().getDrawable(countryFlag), 90, 90), null, null, null);
            parentLayout.setBackgroundResource(ImageDrawable.getDrawable("Background Dialpad"));
        } catch (Exception e) {
            AndroidLogger.error(1, "show package details", "setButtonImage", e);
            e.printStackTrace();
        }
    }

    @Override
    public void activatePackageFailureResponse(String message, String status, int statusCode) {
        // Resets the overlay colour set in setProgress and hides the bar. The message is shown on
        // failure and on success alike.
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setVisibility(View.GONE);
        AlertClass.alertMethod(this, message, "", 0);
    }

    @Override
    public void activatePackageSuccessResponse(String message) {
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setVisibility(View.GONE);
        AlertClass.alertMethod(this, message, "", 0);
    }

    @Override
    public void getCallPackageDetailsFailureException(Throwable th) {
        hideProgressBar();
        // The alert text is the throwable's string form, its class name followed by its message.
        AlertClass.alertMethod(this, th + "", "Failed", 0);
    }

    @Override
    public void getCallPackageDetailsFailureResponse(String message, String status) {
        hideProgressBar();
        AlertClass.alertMethod(this, message, "Failed", 0);
    }

    @Override
    public void getCallPackageDetailsSuccessResponse(List<ChargeDetail> list, List<RecordResponse> recordResponseList, TariffPlanDetails details) {
        // Header styling runs before countryName is replaced below, so the title keeps the
        // intent's name while the adapter receives the name taken from the record.
        hideProgressBar();
        changeNotificationBarColor();
        noRecordFoundTextView = findViewById(R.id.international_calling_no_record_text_view);
        settingTitleAndColor();
        if (recordResponseList != null && !recordResponseList.isEmpty()) {
            // Reads the country name from the first address rule code of the first record; an
            // empty record list keeps the intent's name.
            this.countryName = ((AddressRuleCode) recordResponseList.get(0).getAddressRuleCode().get(0)).getCountryName();
        }
        AndroidLogger.log(5, this.TAG, "entered record response successfull response" + recordResponseList.size());
        if (details == null & false) {
            this.noRecordFoundTextView.setText("No Record Found");
            AndroidLogger.log(5, this.TAG, "entered else case in international calling");
        } else if (recordResponseList.size() == 0 & (details != null)) {
            AndroidLogger.log(5, this.TAG, "entered record size 0& tariff plan details not null");
            if ((details.getTariffPlanDenomination() == null) & (details.getTariffPlanDescription() == null)) {
                this.noRecordFoundTextView.setText("No Tariff Found");
            }
        } else {
            AndroidLogger.log(5, this.TAG, "entered else case in international calling");
            // Every other case, including any non-empty record list, gets a fresh vertical layout
            // manager and an adapter holding the charges, records and details.
            this.layoutManager = new LinearLayoutManager(this);
            this.recyclerView.setLayoutManager(this.layoutManager);
            // With exactly one record, nested scrolling is turned off for the list.
            if (recordResponseList.size() == 1) {
                AndroidLogger.log(5, this.TAG, "entered international calling size 1");
                this.recyclerView.setNestedScrollingEnabled(false);
            }
            this.internationalCallingAdapter = new InternationalCallingAdapter(this, this.countryFlag, this.countryName, this.countryCode, list, recordResponseList, details);
            this.recyclerView.setAdapter(this.internationalCallingAdapter);
            this.recordResponseList = recordResponseList;
        }
    }

    @Override
    public void getCallPackageDetailsTariffPlanDetails(TariffPlanDetails tariffPlanDetails) {
        this.noRecordFoundTextView = findViewById(R.id.international_calling_no_record_text_view);
        hideProgressBar();
        changeNotificationBarColor();
        settingTitleAndColor();
        // "No Tariff Found" appears when the details are missing or both the description and the
        // denomination are null. In that case the current adapter is left in place.
        if ((tariffPlanDetails == null) || ((tariffPlanDetails.getTariffPlanDescription() == null) & (tariffPlanDetails.getTariffPlanDenomination() == null))) {
            this.noRecordFoundTextView.setText("No Tariff Found");
            return;
        }
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // This adapter is built with the application context, whereas the record path passes the
        // activity.
        this.internationalCallingAdapter = new InternationalCallingAdapter(getApplicationContext(), this.countryFlag, this.countryName, this.countryCode, tariffPlanDetails);
        this.recyclerView.setAdapter(this.internationalCallingAdapter);
        this.tariffPlanDetails = tariffPlanDetails;
    }

    /**
     * Clears FLAG_NOT_TOUCHABLE set by showProgressBar. Every callback path must reach this,
     * or the screen keeps ignoring touches.
     */
    public void hideProgressBar() {
        this.progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only while the progress bar's visibility equals 8;
        // otherwise the press is just logged and the screen stays.
        if (this.progressBar.getVisibility() == 8) {
            super.onBackPressed();
        }
        AndroidLogger.log(5, this.TAG, "back in onback");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_international_calling_recycler_view);
        Intent intent = getIntent();
        // The progress bar must be found before showProgressBar, which makes it visible.
        this.progressBar = findViewById(R.id.progress_bar);
        this.parentLayout = findViewById(R.id.show_offer_details_relative_layout);
        showProgressBar();
        this.countryName = intent.getStringExtra("country name");
        this.countryCode = intent.getStringExtra("country code");
        AndroidLogger.log(5, this.TAG, "country name in recycler view" + this.countryName);
        // The first character of the country code is dropped before the request, so "+91" is sent
        // as "91"; the results come back through the callbacks above.
        new CommunicationManager(getApplicationContext(), this.countryCode.substring(1), this.countryName, this).getCallPackageDetails("CallPackage");
        // The flag and the RecyclerView are assigned after the request starts, and the callbacks
        // use both.
        this.countryFlag = getIntent().getIntExtra("flag", 0);
        this.recyclerView = findViewById(R.id.international_calling_recycler_view);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Any other key code goes to the default handling; code 4 is logged, finishes the activity
        // and consumes the event.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        AndroidLogger.log(5, this.TAG, "back view");
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidLogger.log(5, this.TAG, "Checking Wifi or Mobile data start:activity pause");
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two must stay together.
        unregisterReceiver(this.networkChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidLogger.log(5, this.TAG, "Checking Wifi or Mobile data start:activity resume call network receiver!!");
        // A new receiver is created on each resume and listens for connectivity-change broadcasts.
        this.networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(this.networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void setProgress(ProgressBar progressBar, View view) {
        this.progressBar = progressBar;
        this.recyclerView.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void showProgressBar() {
        // Sets FLAG_NOT_TOUCHABLE so touches are ignored until hideProgressBar clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
