/*
 * An activity that sends a voucher PIN to the server for a recharge. It reuses the transfer layout
 * and hides the amount field and format hint. On submit it checks the connection and that the PIN
 * is not empty. It then passes the PIN to CommunicationManager with this activity as
 * ApplicationServerListener, and blocks the screen while the request runs. The recharge success,
 * failure and JSON-error callbacks and the Volley error callback each hide the progress bar and
 * unblock the screen through getBackActivity. The transfer-fund callbacks have empty bodies.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.CheckInternetStatus;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RechargePinSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TransferfundSuccessObject;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;

public class VoucherRecharge extends Activity implements ApplicationServerListener {
    private String TAG = VoucherRecharge.class.getSimpleName();
    private ProgressBar progressBar;
    private EditText rechargePinEditText;
    private Button submitButton;
    private View greyView;
    /**
     * Paints the status bar with the darker top-bar color.
     */
    private void changeNotificationBarColor() {

        Window window = getWindow();

// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }
    /**
     * Undoes greyOutActivity step for step. Every response callback calls it so the screen does
     * not stay blocked.
     */
    private void getBackActivity(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        greyView.setVisibility(View.INVISIBLE);
        rechargePinEditText.setEnabled(true);
        submitButton.setEnabled(true);
    }
    /**
     * Blocks window touches, shows the overlay and disables the PIN field and button while the
     * request runs.
     */
    private void greyOutActivity(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        greyView.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        rechargePinEditText.setEnabled(false);
    }
    private void initializeViews(){
        // The PIN is typed into the layout's mobile-number field.
        rechargePinEditText = findViewById(R.id.mobile_number_edit_text);
        submitButton = findViewById(R.id.submit_transaction);
        progressBar = findViewById(R.id.progress_bar);
        greyView = findViewById(R.id.grey_screen);
    }

    /**
     * Any exception here is logged and swallowed, so the screen still opens if the header cannot
     * be set up.
     */
    private void settingTitleAndColor(){
        try{
            View headerView = (View)findViewById(R.id.header_view);
            ImageResize imageResize = new ImageResize(this);
            headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            ((TextView)headerView.findViewById(R.id.title)).setText(getResources().getString(R.string.voucher_recharge));
            ImageView backButton =headerView.findViewById(R.id.back_button);
            imageResize.setImage(backButton, ImageDrawable.getDrawable("Back Button"),13);
            // Back closes this activity.
            backButton.setOnClickListener(view -> finish());
        }catch (Exception e){
            AndroidLogger.error(1," Voucher Recharge","settingTitleAndColor",e);
            e.printStackTrace();
        }
    }

    /**
     * A network error shows no alert; it only restores the screen.
     */
    @Override
    public void errorListener(String error, VolleyError errorObject) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
    }
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_recharge);
        initializeViews();
        // Hides the parts of the shared layout used only by fund transfer.
        findViewById(R.id.transfer_amount_edit_text).setVisibility(View.GONE);
        findViewById(R.id.ex_format).setVisibility(View.GONE);
        rechargePinEditText.setHint("Enter Pin");
        // A 2-pixel blue outline that replaces the field's default background.
        GradientDrawable shape =  new GradientDrawable();
        shape.setStroke(2,getResources().getColor(R.color.ssh_blue_color));
        rechargePinEditText.setBackground(shape);
        settingTitleAndColor();
        changeNotificationBarColor();
        submitButton.setOnClickListener(view -> {
            // Connectivity is checked first, so an empty PIN while offline shows the wifi alert,
            // not the PIN alert.
            if (!CheckInternetStatus.isNetworkAvailable(VoucherRecharge.this)) {
                AlertClass.alertMethod(this, "Enable wifi/mobile data", "", 0);
            } else if(rechargePinEditText.getText().toString().length() ==0){
                AlertClass.alertMethod(this, "Enter RechargePin Number","Oops", 0);
            } else {
                // The PIN goes in through the constructor; the string argument picks the call.
                CommunicationManager communicationBlock = new CommunicationManager(this, rechargePinEditText.getText().toString(), this);
                communicationBlock.validateRechargePinNumber("RechargePinApi");
                progressBar.setVisibility(View.VISIBLE);
                hideKeyboard();
                greyOutActivity();
            }
        });

    }

    /**
     * Clears the PIN and shows the server's message.
     */
    @Override
    public void getRechargePinSuccessResponse(RechargePinSuccessObject recharge) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
        rechargePinEditText.getText().clear();
        AlertClass.alertMethod(this,recharge.getMessage(),"Response", 0);
    }
    @Override
    public void getRechargePinJsonException(JSONException e) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
    }
    public void hideKeyboard(){
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // If nothing has focus, getCurrentFocus returns null; the catch swallows the
                // exception and the keyboard is left as it is.
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ignored){}

    }
    @Override
    public void getRechargePinFailureResponse(DefaultFailureResponseClass object) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
        rechargePinEditText.getText().clear();
        // The status code is a string compared ignoring case. "406" shows "Login Failed" with
        // alert type 5; other codes show the server's message.
        if(object.getStatusCode().equalsIgnoreCase("406"))
            AlertClass.alertMethod(this, "Login Failed", "", 5);
        else
            AlertClass.alertMethod(this,object.getMessage(),"Response", 0);

    }
    /**
     * Empty because this screen sends no transfers.
     */
    @Override
    public void getTranserFundSuccessResponse(TransferfundSuccessObject transferfundSuccessObject) {

    }

    @Override
    public void getTranserFundFailureResponse(DefaultFailureResponseClass defaultFailureResponseClass) {

    }

    @Override
    public void getTranserFundJsonException(JSONException e) {

    }
}
