/*
 * Shows the add-money amounts and passes the chosen one to the payment screen. onCreate blocks
 * touches behind a progress bar and requests the options from CommunicationManager; the results
 * come back through the AddMoneyListener callbacks. On success the list is shown through
 * CostAdapter, which reports taps back through getPatternId. The Next button then starts
 * PaymentGatewayActivity with the stored patternId. A network failure shows an alert, and an empty
 * result shows a no-records message.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AddMoneyListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyCurrencyDetailsResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyRecordResponse;

import java.text.DecimalFormat;
import java.util.List;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;

public class AddMoneyActivity extends Activity implements AddMoneyListener, PatternIdListener {
    private String TAG = AddMoneyActivity.class.getSimpleName();

    ProgressBar progressBar;
    Button nextButton;
    RelativeLayout relativeLayout;
    ListView costListView;
    List<AddMoneyRecordResponse> addMoneyRecordResponses;
    /**
     * Pattern id of the tapped amount. It stays null until CostAdapter reports a tap, and until
     * then the Next button uses record 0.
     */
    String patternId = null;

    private void changeNotificationBarColor() {
        Window window = this.getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }

    /**
     * Builds a DecimalFormat pattern of "0." followed by the given number of zeros. For example,
     * decimals 2 gives "0.00", and 3.14159 then formats as 3.14 with the locale's decimal
     * separator.
     */
    private String format(Double d, int decimals) {
        StringBuilder sb = new StringBuilder("0.");
        sb.append(String.format("%0" + decimals + "d", 0));
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(d);
    }

    /**
     * Looks up the button, list and layout views. It runs in onCreate before hideButtonView, which
     * needs nextButton, and runs again on success.
     */
    private void initializeViews() {
        nextButton = findViewById(R.id.next_button);
        costListView = findViewById(R.id.cost_list_view);
        relativeLayout = findViewById(R.id.add_money_relative_layout);
    }

    private void settingBg() {
        nextButton.setBackgroundColor(getResources().getColor(R.color.ssh_blue_color));
        nextButton.setTextColor(getResources().getColor(R.color.color_white));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No tap yet, so use record 0 when there is one. CostAdapter also highlights that
                // record by default when there is more than one.
                if (patternId == null && !addMoneyRecordResponses.isEmpty()) {
                    patternId = addMoneyRecordResponses.get(0).getPatternId();
                }

                Intent intent = new Intent(AddMoneyActivity.this, PaymentGatewayActivity.class);
                // The pattern id is the only extra this screen gives PaymentGatewayActivity.
                intent.putExtra("patternId", patternId);
                startActivity(intent);
            }
        });

    }

    /**
     * Styles the header and applies FontConverter's font to the title and the Next button. It
     * reads nextButton, so onCreate must have run initializeViews first. Any exception is logged
     * and swallowed.
     */
    private void settingTitleAndColor() {
        try {
            View view = findViewById(R.id.header);
            ImageResize imageResize = new ImageResize(this);
            int banner = 0;
            view.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView title = view.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.add_money));
            ImageView backBtn = view.findViewById(R.id.back_button);
            banner = ImageDrawable.getDrawable("Back Button");
            imageResize.setImage(backBtn, banner, 13);
            backBtn.setOnClickListener(v -> finish());
            FontConverter.convertFontForSSH(getApplicationContext(), title);
            FontConverter.convertFontForSSH(getApplicationContext(), nextButton);

        } catch (Exception e) {
            /* Passing an exception to the logger */
            AndroidLogger.error(1, TAG, "" + e);
            e.printStackTrace();
        }

    }

    @Override
    public void addMoneyFailureResponse(Boolean response) {

        // Only a true value is handled; false changes nothing, so the progress bar and the touch
        // block stay as they were.
        if (response == true) {
            hideProgressBar();
            hideButtonView();
            TextView textView = findViewById(R.id.add_money_no_record_text_view);
            textView.setText(getResources().getString(R.string.no_records_found));
        }

    }

    @Override
    public void addMoneyNetworkFailureResponse(String response,int statusCode) {
        // Unblocks the window first, then shows the response text in an alert.
        hideProgressBar();
        AlertClass.alertMethod(this, response, "Failure Response", 0);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void addMoneySuccessfullResponse(List<AddMoneyRecordResponse> addMoneyRecordResponseList, AddMoneyCurrencyDetailsResponse addMoneyCurrencyDetailsResponse) {

        // hideProgressBar also clears FLAG_NOT_TOUCHABLE, so the list can be tapped once it
        // appears.
        hideProgressBar();
        showButtonView();
        // Header styling, the view lookup and status bar colouring all run here, after the data
        // arrives.
        settingTitleAndColor();
        initializeViews();
        changeNotificationBarColor();
        // With a null list the button stays visible, but it gets no click listener and no adapter
        // is set.
        if (addMoneyRecordResponseList != null) {
            settingBg();
            CostAdapter costAdapter = new CostAdapter(AddMoneyActivity.this,AddMoneyActivity.this, 0, addMoneyRecordResponseList);
            costListView.setAdapter(costAdapter);
            nextButton.setText("Next");
            // Kept so that the Next button can fall back to the first record's pattern id.
            this.addMoneyRecordResponses = addMoneyRecordResponseList;

        }

    }


    @Override
    public void getPatternId(String patternId) {
        // CostAdapter calls this on each tap, so the latest tap wins.
        this.patternId = patternId;
    }

    public void hideButtonView() {
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Reverses showProgressBar: hides the spinner and lets the window take touches again.
     */
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);

        // progressBar must be found before showProgressBar runs, and initializeViews must run
        // before hideButtonView.
        progressBar = findViewById(R.id.add_money_progress_bar);
        initializeViews();
        hideButtonView();
        showProgressBar();

        // Starts the request; the outcome arrives through this activity's AddMoneyListener
        // methods.
        new CommunicationManager(AddMoneyActivity.this, this).addMoneyOptions("Add Money");

    }

    public void showButtonView() {
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideProgressBar clears it.
     */
    public void showProgressBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        progressBar.setVisibility(View.VISIBLE);
    }


}
