/*
 * Drives an OTP entry screen. It reads the phone number and expected code length from the
 * launching intent, shows a one-minute countdown and collects the code from an OtpView. Submitting
 * sends the code through CommunicationManager to fetch credentials; on success the subscriber id,
 * phone number and password go into encrypted preferences, the push token is sent to the app
 * server and the user moves to MainActivity. The submit button also acts as resend: its label
 * flips when the countdown ends, and submitOTP compares that label to choose between sending and
 * resending. Submit and resend attempts each have a counter, and past its limit the screen returns
 * to MainActivity.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.GetCredentialsRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendTokenidToAppServer;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultSuccessResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.GetCredentialsSuccessResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.WarningMessage;

/**
 * Acts as the callback of its own Handler and as the listener for both the credentials request and
 * the token request, so every network result comes back into these methods on this instance.
 */
public class SendOTPValidationPageActivity extends Activity implements Handler.Callback, GetCredentialsRequestListener, SendTokenidToAppServer {

    private String TAG = SendOTPValidationPageActivity.class.getSimpleName();
    private EditText otp, one, two, three, four;
    /**
     * Stays null until the OtpView reports a full code, and is set back to null after a failed
     * credentials request, so sendOtp rejects the submit until the user enters the code again.
     */
    private String enteredOtpNumber = null;
    private RelativeLayout receiveOtpBaseLayout, otpValidationAviLayout;
    private AVLoadingIndicatorView otpLoadingIndicatorView;
    /**
     * Bound to this activity as its Callback and published through otpValidationHandler_, so other
     * code can post message 3 here to close the screen.
     */
    private final Handler handler = new Handler(this);
    /**
     * Counts submit attempts against MAX_COUNT. With the limit at 3, attempts while the counter is
     * 0, 1 and 2 send the code; the fourth resets both values and returns to MainActivity.
     */
    private int MIN_COUNT = 0;
    private int MAX_COUNT = 3;
    /**
     * Counts resend attempts against MAX_COUNT_RESEND in the same way; the fourth call resets the
     * pair and returns to MainActivity.
     */
    private int MIN_COUNT_RESEND = 0;
    private int MAX_COUNT_RESEND = 3;
    private Bundle inputBundle;
    public ListView listView;
    public Button resendButton;
    private Button submitOtpButton;
    private OtpView otpView;
    /**
     * Taken from the "otpLength" extra. It sets the OtpView cell count and is the exact length
     * sendOtp requires.
     */
    private int otpLength = 0;
    /**
     * Static, so it outlives the instance. onDestroy clears it only while it still holds this
     * instance's handler.
     */
    public static Handler otpValidationHandler_ = null;
    private NetworkChangeReceiver receiver;
    private String phoneNumber;
    private TextView otpCountDownTime;
    private OtpCountDownTimer otpCountDownTimer;

    /**
     * Cancels any running timer first, so each call leaves exactly one fresh one-minute countdown
     * and a visible label.
     */
    private void startCountDownTimer() {
        if (otpCountDownTimer != null)
            cancelCountDownTimer();

        if (otpCountDownTimer == null) {
            AndroidLogger.log(3, TAG, "otpCountDownTimer is Created!!");
            // Runs 60,000 ms in total and ticks every 1,000 ms; the context passed in is this
            // activity.
            otpCountDownTimer = new OtpCountDownTimer(1000 * 60, 1000, this);
            otpCountDownTimer.start();
        } else
            AndroidLogger.log(3, TAG, "otpCountDownTimer is null while creating!!");

        otpCountDownTime.setVisibility(View.VISIBLE);

    }

    private void cancelCountDownTimer() {
        if (otpCountDownTimer != null) {
            AndroidLogger.log(3, TAG, "timer cancelled");
            otpCountDownTimer.cancel();
            otpCountDownTimer = null;
        } else
            AndroidLogger.log(3, TAG, "otpCountDownTimer is null while canceling!!");

        // Hides the countdown label even when no timer was running, so callers can use this to
        // reset the UI.
        otpCountDownTime.setVisibility(View.INVISIBLE);
    }

    /**
     * Inner class, so its callbacks write straight to the outer activity's countdown label and
     * submit button.
     */
    public class OtpCountDownTimer extends CountDownTimer {
        Context context;

        public OtpCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
            this.context = context;
            AndroidLogger.log(3, TAG, "OtpCountDownTimer():- otpCountDownTimer start "
                    + "millisInFuture==" + millisInFuture + "    countDownInterval==" + countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Counts tenths of a second and is used only in the log line.
            int progress = (int) (millisUntilFinished / 100);
            // Formats the remaining time as mm:ss. For example, 59,500 ms gives toMinutes 0 and
            // toSeconds 59, shown as "00:59"; the % 60 keeps seconds below 60 when a minute or
            // more remains.
            String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

            otpCountDownTime.setText(formattedTime);
            AndroidLogger.log(3, TAG, "otpCountDownTimer start countdown "
                    + "inside onTick()" + progress);
        }

        @Override
        public void onFinish() {
            otpCountDownTime.setText(" ");
            AndroidLogger.log(3, TAG, "otpCountDownTimer start countdown onFinish()");
            // Flips the label: a submit label becomes resend, and any other label goes back to
            // submit. submitOTP reads this label to decide what a click does.
            if (submitOtpButton.getText().toString().equals(getResources().getString(R.string.submit_hint)))
                submitOtpButton.setText(getResources().getString(R.string.resent_hint));
            else
                submitOtpButton.setText(getResources().getString(R.string.submit_hint));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.otp_validate_layout);
            // Publishes the handler before any view lookup, so messages can reach it even if later
            // setup fails.
            otpValidationHandler_ = handler;

            receiveOtpBaseLayout = findViewById(R.id.receive_otp_layout_id);
            otpValidationAviLayout = findViewById(R.id.otp_validation_avi_layout);
            otpLoadingIndicatorView = findViewById(R.id.otpValidation_avi);
            otpView = findViewById(R.id.otp_view);
            otpCountDownTime = findViewById(R.id.count_timer_id);

            TextView otpInfo = findViewById(R.id.otp_info_id);
            submitOtpButton = findViewById(R.id.submitotp_id);

            // Needs the "landlinenumber" and "otpLength" extras. Any exception in this block is
            // caught and logged, and the steps after it do not run.
            inputBundle = getIntent().getExtras();
            phoneNumber = inputBundle.getString("landlinenumber");
            otpLength = inputBundle.getInt("otpLength");
            AndroidLogger.log(5, TAG, "phone number from landLine number is: " + phoneNumber);

            // Starts the countdown as soon as the screen opens, before the OtpView is configured.
            startCountDownTimer();
            setCustomLogoForUserInterface();

            otpView.setItemCount(otpLength);
            otpView.requestFocus();

            AndroidLogger.log(5, TAG, "otp length is: " + otpLength);
            otpView.setCursorVisible(true);
            otpView.setFocusable(true);
            otpView.setFocusableInTouchMode(true);

            otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
                @Override
                public void onOtpCompleted(String otp) {
                    // fire when otp fill completely
                    enteredOtpNumber = otp;
                    // Toggles the soft keyboard once every cell is filled. The code is only stored
                    // here; nothing is submitted until the button is pressed.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        AndroidLogger.log(4, TAG, "check imm not equal to null");
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    AndroidLogger.log(5, TAG, "Entered otp of length " + otp.length());
                }
            });

            // Builds the hint as start text, code length, end text, then the phone number in bold
            // through Html.fromHtml.
            otpInfo.setText(TextUtils.concat(getResources().getString(R.string.otp_page_hint_start)+" "+otpLength +
                    getResources().getString(R.string.otp_page_hint_end)+" ",
                    Html.fromHtml("<b>"+ phoneNumber + "</b>")));
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "OtpValidationPageActivity Class :: " +
                    "onCreate", e);
        }
    }

    /**
     * Registers a listener with SmsReceiver. A received code is written into the field with the
     * cursor at its end, the countdown is stopped and the resend button is hidden.
     */
    public void getOTPAutomatically() {
        SmsReceiver.bindListener(receivedOtp -> {
            AndroidLogger.log(3, TAG, "onCreate():- Text received");

            AndroidLogger.log(4, TAG, "onCreate():- otpCountDownTimer start countdown oncancel()");
            otp.setText(receivedOtp);
            otp.setSelection(otp.getText().length());
            cancelCountDownTimer();
            resendButton.setVisibility(View.GONE);
        });

    }

    /**
     * Looks up the logo and button backgrounds by name through ImageDrawable. Any failure is
     * logged and the default layout stays in place.
     */
    private void setCustomLogoForUserInterface() {
        try {
            ImageView imageView = findViewById(R.id.otp_validate_received_client_image_logo);
            imageView.setImageResource(ImageDrawable.getDrawable("About Logo"));

            Button startButton =  findViewById(R.id.submitotp_id);
            startButton.setBackgroundResource(ImageDrawable.getDrawable("Sign In"));
            FontConverter.convertFontForFastWay(getApplicationContext(), startButton);

            RelativeLayout layout =findViewById(R.id.login_relative_layout);
            // A resource id of 0 removes the layout's background.
            layout.setBackgroundResource(0);

            imageView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while setting CustomLogoForUserInterface!!", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Tells MainActivity to hide its progress view, then erases every key in the plain
     * SharedPreferences file named by app_preferences.
     */
    private void clearCredentials() {
        //To send hide progresslayout msg
        sendMessageToHideLoadingProgressView();
        SharedPreferences prefs = getSharedPreferences(getResources().
                getString(R.string.app_preferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    private void sendMessageToHideLoadingProgressView() {
        AndroidLogger.log(1, TAG, "Trying to send  message in MainActivity!!");
        // Targets MainActivity.handler_ with code 1005 and an empty string as the payload.
        Message msg = Message.obtain(MainActivity.handler_, 1005, "");
        msg.sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 3:
                    //removing loading pop up
                    hideAviProgressDialog();
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //It will move to main class
    public void moveToMainActivity() {
        AndroidLogger.log(5, TAG, "Time to move to Main Activity!!");
        // Opens MainActivity and finishes this screen, so pressing back does not return here.
        Intent i = new Intent(SendOTPValidationPageActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidLogger.log(3, TAG, "onPause() executed!!");
        try {
            // Pairs with the registration in onResume. The exception is caught for the case where
            // no receiver was ever registered.
            this.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with an exit confirmation dialog of type 1.
        AlertClass.alertMethod(this, "Do you want to Exit?", "Confirm", 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard for any touch the views do not consume, and returns true to consume
        // the event.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View root = getWindow().getDecorView().getRootView();
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDownTimer();
        // The identity check stops a newer instance's handler from being cleared by an older
        // instance's late destroy.
        if (otpValidationHandler_ == handler)
            otpValidationHandler_ = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String logMsg = "onRequestPermissionsResult():-";

        AndroidLogger.log(1, TAG, logMsg + " requestCode: " + requestCode);
        AndroidLogger.log(1, TAG, logMsg + " Permissions:" + Arrays.toString(permissions));
        AndroidLogger.log(1, TAG, logMsg + " grantResults: " + Arrays.toString(grantResults));

        // Only logs the request. For request 102 the first grant result is read but nothing acts
        // on it.
        switch (requestCode) {
            case 102: {
                int readSms = grantResults[0];

                break;
            }
            default:

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register network change receiver
        receiver = new NetworkChangeReceiver();
        this.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Clears the typed code and stops the timer. Below the limit it resets the button to submit,
     * restarts the countdown and asks the server for a new code using the stored server address
     * and opcode. The counter goes up even when the request throws. At the limit it resets the
     * counters and leaves for MainActivity.
     */
    public void reSendOTP() {
        try {
            otpView.setText("");
            cancelCountDownTimer();
            if (MIN_COUNT_RESEND < MAX_COUNT_RESEND) {
                submitOtpButton.setText(getResources().getString(R.string.submit_hint));
                startCountDownTimer();
                try {
                    SharedPreferences appPrefs = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString
                            (R.string.app_preferences));
                    String otp_api_server_ip = appPrefs.getString(getResources().getString(R.string.otp_api_server_ip), "");
                    String opcode = appPrefs.getString(getResources().getString(R.string.opcode), "");
                    String phoneNumber = inputBundle.getString("landlinenumber");

                    // Passes this activity as both context and listener; the outcome arrives
                    // through the sendOTP callbacks below.
                    CommunicationManager communicationManager = new CommunicationManager(this, phoneNumber, this,
                            opcode, otp_api_server_ip);
                    communicationManager.getResendOtp("SendOTP");
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "Exception while trying to SendOTP", e);
                }

                MIN_COUNT_RESEND++;
            } else {
                MIN_COUNT_RESEND = 0;
                MAX_COUNT_RESEND = 3;
                Intent myIntent = new Intent(SendOTPValidationPageActivity.this, MainActivity.class);
                startActivity(myIntent);
                finish();
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "OtpValidationPageAcitivity Class :: " +
                    "reSendOTP", e);
        }
    }

    /**
     * Stops the countdown and shows a borderless dialog with the message and a button that
     * requests a new code.
     */
    public void customDialog(String message) {
        try {
            cancelCountDownTimer();
             Dialog otpDialog = new Dialog(this,R.style.Dialog_No_Border);
            otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.custom_dialog_get_otp, null);

            LinearLayout linearEventStatus = view.findViewById(R.id.custom_dialog_otp_event);
            linearEventStatus.setBackgroundResource(ImageDrawable.getDrawable("Custom White Round Corner"));

            TextView title =  view.findViewById(R.id.title_custom_alert_otp_error);
            title.setText(message);

            Button getOTPAgainBtn = view.findViewById(R.id.get_otp_again_btn);
            // reSendOTP may already have started a timer. The following startCountDownTimer
            // cancels that one first, so only one countdown runs.
            getOTPAgainBtn.setOnClickListener(v -> {
                if (v.getId() == R.id.get_otp_again_btn) {
                    reSendOTP();
                    otpDialog.dismiss();
                    startCountDownTimer();
                }
            });

            otpDialog.setContentView(view);
            otpDialog.show();

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "OtpValidationPageAcitivity Class :: " +
                    "customDialog", e);
        }

    }

    /**
     * Chooses by the button label. With the submit label it sends the code; otherwise it resends
     * and restores the submit label.
     */
    public void submitOTP(View view) {
        if (submitOtpButton.getText().toString().equals(getResources().getString(R.string.submit_hint))) {
            sendOtp();
        } else {
            reSendOTP();
            submitOtpButton.setText(getResources().getString(R.string.submit_hint));
        }
    }


    /**
     * Accepts only a code whose length equals otpLength; for example, with otpLength 4, "123"
     * shows the enter_otp warning. A valid code stops the countdown before the attempt limit is
     * checked.
     */
    public void sendOtp() {
        try {
            AndroidLogger.log(5, TAG, "submitOTP start");
            if (enteredOtpNumber != null && enteredOtpNumber.length() == otpLength) {
                cancelCountDownTimer();
                if (MIN_COUNT < MAX_COUNT) {
                    SharedPreferences appPrefs = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString(R.string.app_preferences));
                    String otp_api_server_ip = appPrefs.getString(getResources().getString(R.string.otp_api_server_ip), "");
                    String opcode = appPrefs.getString(getResources().getString(R.string.opcode), "");
                    if (enteredOtpNumber != null) {
                        showAviProgressDialog();
                        CommunicationManager communicationManager = new CommunicationManager(this, phoneNumber, this, opcode,
                                otp_api_server_ip, enteredOtpNumber, null, null);
                        communicationManager.getCredentialMethod("getCredentials");
                    }
                    // Increments on each attempt within the limit, whatever the server later
                    // answers.
                    MIN_COUNT++;
                } else {
                    MIN_COUNT = 0;
                    MAX_COUNT = 3;
                    hideAviProgressDialog();
                    moveToMainActivity();
                }
            } else {
                WarningMessage.WarningAlert(receiveOtpBaseLayout, getResources().getString(R.string.enter_otp));
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "OtpValidationPageAcitivity Class :: " +
                    "setSubmitOTP()", e);
        }
    }

    /**
     * Brings the submit button back and hides the spinner. Every result callback calls this to
     * undo showAviProgressDialog.
     */
    private void hideAviProgressDialog() {
        submitOtpButton.setVisibility(View.VISIBLE);
        submitOtpButton.setClickable(true);
        otpValidationAviLayout.setVisibility(View.GONE);
        otpLoadingIndicatorView.hide();
    }

    /**
     * Hides the button and makes it unclickable while the request is in flight, so it cannot be
     * submitted twice.
     */
    private void showAviProgressDialog() {
        submitOtpButton.setVisibility(View.INVISIBLE);
        submitOtpButton.setClickable(false);
        otpValidationAviLayout.setVisibility(View.VISIBLE);
        otpLoadingIndicatorView.show();
    }

    @Override
    public void sendOTPSuccessResponse(String phoneNumber, String dallelioOtpapisessionId, String landLineNumber, String otplength) {
    }

    @Override
    public void sendOTPFailureResponse(String errorCode, String errorMessage) {
        AlertClass.alertMethod(this, errorMessage, getResources().
                getString(R.string.warning), 0);
    }

    @Override
    public void sendOTPJsonExceptionResponse(JSONException ex) {
        AlertClass.alertMethod(this, "Json exception while send OTP request",
                getResources().getString(R.string.warning), 0);
    }

    @Override
    public void sendOTPRequestNetworkError(String error, VolleyError volleyError) {
        // "Code : 8" tells this network failure apart from codes 5, 6, 7 and 9 shown by the other
        // callbacks.
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error) + " Code : 8",
                getResources().getString(R.string.warning), 0);
    }

    //GetCredentialRequest Listener

    @Override
    public void getCredentialsSuccessResponse(GetCredentialsSuccessResponse response) {
        // Stores the subscriber id, phone number and password, then sends the push token along
        // with the stored opcode and server address. It moves to MainActivity right away without
        // waiting, and the token callbacks run later.
        AndroidLogger.log(3, TAG, "getCredentialsSuccessResponse starting!!");
        String password = response.getPassword();
        String subscriberId = response.getSubscriberId();

        //put all info in sharepreference
        SharedPreferences mSharedPreferences = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString(R.string.app_preferences));
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(getResources().getString(R.string.subscriber_id), subscriberId);
        mEditor.putString(getResources().getString(R.string.phone_number), phoneNumber);
        mEditor.putString(getResources().getString(R.string.password), password);

        mEditor.apply();

        AndroidLogger.log(1, TAG, "Putting subscriber details in shared preference!!");
        SharedPreferences tokenPref = EncryptedSharedPref.getEncryptedSharedPref(this,
                getResources().getString(R.string.token_preferences));
        // Read from the separate token preferences file; it is an empty string when no token was
        // stored.
        String fcmToken = tokenPref.getString(getResources().getString(R.string.token_id), "");
        String opcode = mSharedPreferences.getString(getResources().getString(R.string.opcode), "");
        String otp_api_server_ip = mSharedPreferences.getString(getResources().getString(R.string.otp_api_server_ip), "");
        String savedPhoneNumber = mSharedPreferences.getString(getResources().getString(R.string.phone_number), "");
        String subscriber_id = response.getSubscriberId();
        CommunicationManager communicationManager = new CommunicationManager(this, subscriber_id, fcmToken,
                savedPhoneNumber, opcode, otp_api_server_ip, this);
        AndroidLogger.log(3, TAG, "push notification enabled lets SendTokenIdToAppServer" + otp_api_server_ip);
        communicationManager.sendTokenIDToAppServer();
        moveToMainActivity();

    }

    @Override
    public void getCredentialsFailureResponse(DefaultFailureResponseClass errorMessage) {
        AndroidLogger.log(3, TAG, "getCredentialsFailureResponse executed!!");
        cancelCountDownTimer();
        hideAviProgressDialog();
        customDialog(errorMessage.getMessage());
        otpView.clearFocus();
        enteredOtpNumber = null;
    }

    @Override
    public void getCredentialsNetworkError(String data, VolleyError error) {
        hideAviProgressDialog();
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error) + " Code : 9",
                getResources().getString(R.string.warning), 0);
    }

    @Override
    public void getCredentialsJsonExceptionResponse(JSONException jEx) {
        AndroidLogger.log(3, TAG, "getCredentialsJsonExceptionResponse executed!!" + jEx);
        hideAviProgressDialog();
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error) + " Code : 7",
                getResources().getString(R.string.warning), 0);
    }


    //token id listener

    @Override
    public void tokenIdSuccessResponse(DefaultSuccessResponseClass tokenIdSuccessResponse) {
        // Sets already_token_sent to true; apply and then commit both write that flag. After that,
        // SIP account registration starts.
        hideAviProgressDialog();
        // store token id with true value
        SharedPreferences appPrefs = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString(R.string.app_preferences));
        SharedPreferences.Editor appEditor = appPrefs.edit();
        appEditor.putBoolean(getResources().getString(R.string.already_token_sent), true);
        appEditor.apply();
        appEditor.commit();
        AndroidLogger.log(5, TAG, "token id success response in send otp");
        // Register SIP account
        SIPRegistrationModel sipRegistrationModel = new SIPRegistrationModel(this);
        sipRegistrationModel.startAccountRegistration();

    }

    @Override
    public void tokenIdFailureResponse(DefaultFailureResponseClass errorResponse) {
        hideAviProgressDialog();
        AlertClass.alertMethod(this, errorResponse.getMessage(),
                getResources().getString(R.string.warning), 0);
        clearCredentials();

    }

    @Override
    public void tokenIdNetworkError() {
        // Handles a network failure like a token rejection, shown as code 5.
        hideAviProgressDialog();
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error) + " Code : 5",
                getResources().getString(R.string.warning), 0);
        clearCredentials();

    }

    @Override
    public void tokenIdJsonException(JSONException e) {
        // A JSON error in the token reply also clears the stored preferences, shown as code 6.
        hideAviProgressDialog();
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error) + " Code : 6",
                getResources().getString(R.string.warning), 0);
        clearCredentials();

    }
}
