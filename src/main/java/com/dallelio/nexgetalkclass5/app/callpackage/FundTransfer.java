/*
 * Screen for sending an amount to an account or phone number. On Enter it checks connectivity,
 * validates both fields and rejects amounts containing a period, then passes the values to
 * CommunicationManager under the name "TransferFundApi". While the request runs, greyOutActivity
 * blocks input. The result comes back through the ApplicationServerListener callbacks, and each
 * transfer callback calls getBackActivity and shows an alert. The recharge-pin callbacks do
 * nothing here.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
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

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class FundTransfer extends Activity implements ApplicationServerListener {
    private TextView labelTextView;
    private EditText phoneNumberEditText;
    private EditText amountEditText;
    private Button enterButton;
    private ProgressBar progressBar;
    private ConstraintLayout parentLayout;
    private View greyView;
    private String TAG = FundTransfer.class.getSimpleName();

    /**
     * Refilled from the two fields on each Enter click, just before validation and the request.
     */
    private String toTransfer;
    private String transferAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_recharge);
        initializeView();
        settingTitleAndColor();
        changeNotificationBarColor();
        // One drawable with a 2 px stroke is shared as the background of both fields.
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(2, getResources().getColor(R.color.ssh_blue_color));
        phoneNumberEditText.setBackground(shape);
        amountEditText.setBackground(shape);

        // Checks run in this order: connectivity, both fields empty (one combined message),
        // account empty, amount empty, decimal point. Only the first failure is shown.
        enterButton.setOnClickListener(view -> {
            String errorMessage  = "";
            String errorTitle  = "Oops";
            if (!CheckInternetStatus.isNetworkAvailable(this))
            {
                // The connectivity alert is shown with an empty title.
                errorTitle ="";
                errorMessage = "Enable wifi/mobile data";
                AlertClass.alertMethod(FundTransfer.this,errorMessage,errorTitle,0);
                return;
            }

            toTransfer = phoneNumberEditText.getText().toString();
            transferAmount = amountEditText.getText().toString();

            AndroidLogger.log(3, TAG, "Transfer id :" + toTransfer);
            AndroidLogger.log(3, TAG, "Transfer amount :" + transferAmount);
            if (toTransfer.length() == 0 && transferAmount.length() == 0){
                errorMessage = "Enter Transfer Account Number and Amount";
                AlertClass.alertMethod(FundTransfer.this,errorMessage,errorTitle,0);
                return;
            }
            if (toTransfer.length() == 0){
                errorMessage = "Enter Transfer Account Number ";
                AlertClass.alertMethod(FundTransfer.this,errorMessage,errorTitle,0);
                return;
            }

            if (transferAmount.length() == 0){
                errorMessage = "Enter Transfer Amount ";
                AlertClass.alertMethod(FundTransfer.this,errorMessage,errorTitle,0);
                return;
            }
            if(transferAmount.length() == 0)
                return;

            // The only format check here is for a period, so "10.5" is rejected and "10" is sent.
            if (transferAmount.contains(".")) {
                errorMessage = "Decimal value not allowed ";
                AlertClass.alertMethod(FundTransfer.this,errorMessage,errorTitle,0);
                return;
            }

            // Passing this activity as the listener routes the server's reply to the transfer
            // callbacks below.
            ApplicationServerListener applicationServerListener = this;
            CommunicationManager communicationManager = new CommunicationManager(FundTransfer.this, this.toTransfer, this.transferAmount, applicationServerListener);
            communicationManager.sendTransferAmountAndToTransfer("TransferFundApi");
            // The screen stays blocked until one of the transfer callbacks calls getBackActivity.
            greyOutActivity();
            hideKeyboard();
        });

    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent status flag cleared for
     * setStatusBarColor to take effect.
     */
    private void changeNotificationBarColor(){
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //set your status bar color here
        int color = ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark);
        window.setStatusBarColor(color);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches while the request runs. Each change
     * here is undone by getBackActivity, and the two must stay paired.
     */
    private void greyOutActivity(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        phoneNumberEditText.setEnabled(false);
        amountEditText.setEnabled(false);
        greyView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        enterButton.setEnabled(false);
    }

    /**
     * Reverses every change made by greyOutActivity so the form can be used again.
     */
    private void getBackActivity(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        amountEditText.setEnabled(true);
        greyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        phoneNumberEditText.setEnabled(true);
        enterButton.setEnabled(true);
    }

    /**
     * Must run after setContentView and before onCreate attaches the click listener, which uses
     * these fields.
     */
    private void initializeView(){
        phoneNumberEditText = findViewById(R.id.mobile_number_edit_text);
        amountEditText = findViewById(R.id.transfer_amount_edit_text);
        enterButton = findViewById(R.id.submit_transaction);
        progressBar = findViewById(R.id.progress_bar);
        parentLayout = findViewById(R.id.transfer_recharge_layout);
        greyView = findViewById(R.id.grey_screen);
        labelTextView = findViewById(R.id.ex_format);
    }

    /**
     * Exceptions are caught and logged, so a missing header view does not stop onCreate.
     */
    private void settingTitleAndColor(){

        try {
            View view = findViewById(R.id.header_view);
            ImageResize imageResize = new ImageResize(this);
            String headertitle = getResources().getString(R.string.transfer_money);
            view.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView title = (TextView)view.findViewById(R.id.title);
            title.setText(headertitle);
            ImageView backImageView = (ImageView)view.findViewById(R.id.back_button);
            imageResize.setImage(backImageView,ImageDrawable.getDrawable("Back Button"),13);

            backImageView.setOnClickListener(v -> finish());
        } catch (Exception e) {
            AndroidLogger.error(1, "Fund Transfer", "", e);
            e.printStackTrace();
        }
    }

    /**
     * getCurrentFocus can return null, and the resulting exception is swallowed by the empty
     * catch.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) { }
    }

    /**
     * This screen only sends transfers, so the three recharge-pin callbacks are left empty.
     */
    @Override
    public void getRechargePinSuccessResponse(RechargePinSuccessObject rechargePinSuccessObject) {

    }

    @Override
    public void getRechargePinFailureResponse(DefaultFailureResponseClass defaultFailureResponseClass) {

    }

    @Override
    public void getRechargePinJsonException(JSONException e) {

    }

    /**
     * On success the form is unblocked, both fields are cleared, and the server's message is
     * shown.
     */
    @Override
    public void getTranserFundSuccessResponse(TransferfundSuccessObject transferfundSuccessObject) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
        phoneNumberEditText.getText().clear();
        amountEditText.getText().clear();
        AlertClass.alertMethod(FundTransfer.this,transferfundSuccessObject.getMessage(),"Response",0);
    }

    /**
     * Status code "406" shows "Login Failed" with alert type 5. Any other failure shows the
     * server's message. Both fields are cleared either way.
     */
    @Override
    public void getTranserFundFailureResponse(DefaultFailureResponseClass defaultFailureResponseClass) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
        phoneNumberEditText.getText().clear();
        amountEditText.getText().clear();
        if(defaultFailureResponseClass.getStatusCode().equalsIgnoreCase("406"))
        AlertClass.alertMethod(FundTransfer.this,"Login Failed","",5);
        else
        AlertClass.alertMethod(FundTransfer.this,defaultFailureResponseClass.getMessage(),"Response",0);


    }

    /**
     * A response that cannot be parsed keeps the entered values and asks the user to check the
     * balance, because the transfer may already have gone through.
     */
    @Override
    public void getTranserFundJsonException(JSONException e) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
        AndroidLogger.error(1, TAG, "", e);
        AlertClass.alertMethod(FundTransfer.this,"Unable to read the transfer response. Please check your balance before trying again.","Oops",0);
    }

    /**
     * A network error is handled like a parse error: the form is unblocked, the values are kept,
     * and the user is told to check the balance.
     */
    @Override
    public void errorListener(String messageReceived, VolleyError error) {
        progressBar.setVisibility(View.GONE);
        getBackActivity();
        AndroidLogger.error(1, TAG, "", error);
        AlertClass.alertMethod(FundTransfer.this,"Could not confirm the transfer. Please check your balance before trying again.","Oops",0);
    }
}
