/*
 * Login screen activity that either jumps straight to RootFunction when stored credentials allow
 * auto login, or shows a username/password form whose submission hands the values to
 * OpcodePresenter. onCreate starts the background services and copies plain preferences into
 * encrypted storage when the stored version code is below 300. It then inflates the login layout
 * and attempts auto login, so the form views must exist before doAutoLogin may fill them. A
 * second, OTP-based layout path validates a phone number, asks CommunicationManager for a code and
 * reacts through the SendOTPRequestListener callbacks, moving to SendOTPValidationPageActivity on
 * success. Both paths share the progress-view helpers, and a Handler on this activity accepts
 * numeric message codes that hide that view or reset static state held in InitializePjsipStack and
 * OpcodePresenter.
 */
package com.dallelio.nexgetalkclass5.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.network.CheckInternetStatus;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendOTPRequestListener;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.WarningMessage;

/**
 * Implements Handler.Callback so the handler field routes its messages into handleMessage, and
 * SendOTPRequestListener so the activity itself can be passed to CommunicationManager as the
 * receiver of OTP request results.
 */
public class MainActivity extends Activity implements Handler.Callback, SendOTPRequestListener
{
    /**
     * Static copy of the handler field, assigned in onCreate, so code holding no reference to this
     * activity can still post message codes 1000, 1001 or 1005; it keeps pointing at the last
     * created instance until another onCreate replaces it.
     */
    public static Handler handler_;
    private static String                TAG              = com.dallelio.nexgetalkclass5.app.MainActivity.class.getSimpleName();
    private        Button                loginButton;
    private        TextInputEditText     userNameEtxt;
    private        TextInputEditText     passwordEtxt;
    private        TextInputEditText     opcodeEtxt;
    private        EditText              displayNameEtxt;
    private        TextInputLayout       passwordLayout;



    private RelativeLayout otpLoginLayout;
    private EditText  otpLoginPhoneNumber;
    private EditText  otpMailIdEdtTxt;
    private EditText  otpAffiliateCodeEdtTxt;
    private Button getOtpButton;
    private TextView getOtpResponseHint;
    CountryCodePicker otpCountryCodePicker;
    private RelativeLayout  otpLoginAviLayout;
    private RelativeLayout opcodeLoginAviLayout;
    private AVLoadingIndicatorView opcodeLoginLoadingIndicatorView;
    private AVLoadingIndicatorView otpLoginLoadingIndicatorView;
    /**
     * Static flag set true when auto login proceeds to RootFunction and reset to false before a
     * manual login; being static, it outlives this activity instance.
     */
    public static boolean thisIsNotFirstTime             = false;
    /**
     * Created with this activity as its Callback during construction, so it is bound to the looper
     * of the thread that constructs the activity.
     */
    private final Handler                                 handler                      = new Handler(this);
    /**
     * Last number read from the phone field by getOTP.
     */
    private       String                                  landlineNumberValidation;
    /**
     * Set to the fixed value "6062" by both doAutoLogin and loginAction before it is read.
     */
    private       String opcodeNumber;
    /**
     * Set true by sendOTPFailureResponse after the error hint is shown; the phone field's
     * focus-loss listener restores the normal hint and clears it, so the error text stays only
     * until focus leaves the field.
     */
    private       boolean                                 errorHint                  = false;
    private       NetworkChangeReceiver                   networkChangeReceiver;
    /**
     * OTP digit count read in getOtpMethod (0 when not stored) and forwarded to the validation
     * page in sendOTPSuccessResponse, so getOtpMethod must run before the success callback for the
     * value to be current.
     */
    private int otpLength;

    /**
     * Only checks that the phone number key exists in the encrypted preferences, not what it
     * holds. If present it opens RootFunction and finishes this activity, yet the caller keeps
     * running its remaining setup on the finishing activity. Any exception, including one from
     * opening the encrypted store, is logged and swallowed so the login screen stays.
     */
    private void checkPhoneNumberAlreadyRegistered()
    {
        AndroidLogger.log(5, TAG, "Starting to checkPhoneNumberAlreadyRegistered!!");
        try
        {
            if (EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this,getResources().getString(R.string.app_preferences)).contains(getResources().getString(R.string.phone_number)))
            {
                AndroidLogger.log(5, TAG, "account not null in main actiivty gng to root function");
                Intent intent = new Intent(MainActivity.this, RootFunction.class);
                startActivity(intent);
                finish();
            }
            else
                {
                    AndroidLogger.log(5, TAG, "account  null in main actiivty ");

                }
        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "exception while checking whether PhoneNumberAlreadyRegistered!!");
        }
    }

    /**
     * This function is used to do auto login into the app
     */
    private void doAutoLogin()
    {
        AndroidLogger.log(5, TAG, "Trying to do auto login for app!! ");
        try
        {
            // Auto login needs both the subscriber id and password keys. When
            // REMOVE_USER_CREDENTIAL is true the logout state is ignored; otherwise logout_state
            // (default true) must be stored as false. Example: flag false, logout_state false and
            // both keys present leads to RootFunction; logout_state missing reads as true, so the
            // form is prefilled instead.
            SharedPreferences          sharedPref = EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this, this.getResources().getString(R.string.app_preferences));
            boolean allowLogin = true;
            if (!DialerProperties.REMOVE_USER_CREDENTIAL)
            {
                allowLogin = sharedPref.getBoolean(this.getResources().getString(R.string.logout_state), true);
            }
            AndroidLogger.log(1, TAG, "REMOVE_USER_CREDENTIAL: " + DialerProperties.REMOVE_USER_CREDENTIAL + " Allow Login" + allowLogin);

            // Check if app was already logged in and has all the variables set into preferences
            if ((DialerProperties.REMOVE_USER_CREDENTIAL || !allowLogin) && (sharedPref.contains(this.getResources().getString(R.string.subscriber_id)) && sharedPref.contains(this.getResources().getString(R.string.password))))
        {
            opcodeNumber = "6062";
            String userName    = sharedPref.getString(this.getResources().getString(R.string.subscriber_id), "");

            // Call recording specific menu is shown only when it is enabled in preferences
            if (sharedPref.getString(this.getResources().getString(R.string.show_call_recording), "").equals("true"))
            {
                DialerProperties.ENABLE_CALL_RECORDING = true;
            }

            AndroidLogger.log(3, TAG, "Username " + userName);

            MainActivity.thisIsNotFirstTime = true;

            if (!opcodeNumber.equals(""))
            {
                AndroidLogger.log(3, TAG, "we are having all values for login!! ");

                Intent intent = new Intent(MainActivity.this, RootFunction.class);
                // Forwards the launching intent's "Missed Call" boolean, false when absent, so
                // RootFunction receives the same value.
                intent.putExtra("Missed Call", getIntent().getBooleanExtra("Missed Call", false));
                startActivity(intent);
                finish();
            } else
            {
                AndroidLogger.log(1, TAG, "onCreate(): opcode not found");
            }
        } else
        {
            // Falls back to prefilling the form from whatever credentials are stored; this relies
            // on setOpenDialerInterface having already found the form views.
            setUserCredentialDetails();
        }

        } catch (Exception e)
        {
            // Any failure, including resource or decryption errors, ends here and may leave the
            // form unfilled.
            AndroidLogger.error(1, TAG, "Exception while doing Auto Login", e);
        }
    }

    /**
     * This method is used to hide the avi loading progress view
     */
    private void hideAviProgressDialog()
    {
        // Reverses showAviProgressDialog by making the login button visible and clickable again.
        // Both helpers use views found by setOpenDialerInterface, so that method must have run
        // first.
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setClickable(true);
        opcodeLoginAviLayout.setVisibility(View.GONE);
        opcodeLoginLoadingIndicatorView.hide();
    }

    public static boolean isValidEmail(CharSequence target)
    {
        AndroidLogger.log(5,TAG,"Trying to validate email!!");
        try{
            if (TextUtils.isEmpty(target))
            {
                return false;
            } else
            {
                return Patterns.EMAIL_ADDRESS.matcher(target).matches();
            }
        }catch (Exception e){
            AndroidLogger.error(1,TAG,"Exception while validating email id",e);
        }
        return false;
    }

    private void otpPageFocusChanged(View v, boolean hasFocus)
    {
        // Mirrors the focus listener set in setOtpUserInterface, but on focus loss after an error
        // it restores the mobile OTP hint in the primary color.
        if (hasFocus)
        {
            otpLoginPhoneNumber.requestFocus();
        } else
        {
            {
                if (errorHint)
                {
                    errorHint = false;
                    getOtpResponseHint.setText(getResources().getString(R.string.login_mobile_otp_page_hint));
                    getOtpResponseHint.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                otpLoginPhoneNumber.clearFocus();
            }

        }
    }
    private void restoreSharedPreferenceData(String preference)
    {
        // Copies every entry of the plain preference file with the given name into its encrypted
        // counterpart. Keys containing "androidx" are skipped, and only Boolean, String and
        // Integer values are copied, so Long, Float and string-set entries are left behind. The
        // plain file is not cleared, and all puts are written together by the single apply at the
        // end.
        SharedPreferences restorePreference = this.getSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences preferencesRestored = EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this, preference);
        SharedPreferences.Editor editorRestored = preferencesRestored.edit();
        for (Map.Entry<String, ?> entry : restorePreference.getAll().entrySet())
        {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (!key.contains("androidx"))
            {
                if (value instanceof Boolean)
                {
                    AndroidLogger.log(5, TAG, "key is " + key + " value is " + (Boolean) value);
                    editorRestored.putBoolean(key, (Boolean) value);

                } else if (value instanceof String)
                {
                    AndroidLogger.log(5, TAG, "key is " + key + " value is " + String.valueOf(value));
                    editorRestored.putString(key, String.valueOf(value));
                } else if (value instanceof Integer)
                {
                    AndroidLogger.log(5, TAG, "key is " + key + " value is " + Integer.parseInt(String.valueOf(value)));
                    // Integer values go through String.valueOf and parseInt, which yields the same
                    // int that was read.
                    editorRestored.putInt(key, Integer.parseInt(String.valueOf(value)));
                }
            }
        }
        editorRestored.apply();
    }
    /**
     * This method is used to change the logo and the sign in button in the UI layout
     */
    private void setCustomLogoForUserInterface()
    {
        try
        {
            RelativeLayout imageUpl_ = findViewById(R.id.login_relative_layout);

            ImageView clientLogoImage = findViewById(R.id.received_login_client_image_logo);
            // The logo and the button background come from ImageDrawable lookups keyed by the
            // strings "About Logo" and "Sign In".
            clientLogoImage.setImageResource(ImageDrawable.getDrawable("About Logo"));
            // This local button is looked up by the same id as the loginButton field, so the
            // background change lands on the view the field refers to.
            Button loginButton = findViewById(R.id.login_submit_btn);
            loginButton.setBackgroundResource(ImageDrawable.getDrawable("Sign In"));
            FontConverter.convertFontForFastWay(getApplicationContext(), loginButton);
            RelativeLayout relativeLayout = findViewById(R.id.login_relative_layout);
            // Resource id 0 removes the layout's background; any exception above is logged so
            // onCreate continues.
            relativeLayout.setBackgroundResource(0);
        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "Exception while setting CustomLogoForUserInterface!!", e);
        }
    }

    /**
     * This method is used to change the color of notification bar
     */
    private void setCustomNotificationBarColor()
    {
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence the two flag changes first.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }

    /**
     * This function is used to set the UI interface
     */
    @SuppressLint("NewApi")
    private void setOpenDialerInterface()
    {
        try
        {
            AndroidLogger.log(5, TAG, "Trying to setOpenDialerInterface!!");
            // Inflates the username/password layout and caches its views in fields later used by
            // setUserCredentialDetails, loginAction and the progress helpers.
            setContentView(R.layout.activity_loginpage);
            new ImageDrawable();

            opcodeEtxt = findViewById(R.id.login_opcode_input);
            // INVISIBLE keeps the opcode field's layout space; loginAction reads but discards its
            // text and uses a fixed opcode.
            opcodeEtxt.setVisibility(View.INVISIBLE);

            displayNameEtxt = findViewById(R.id.login_display_name_input);
            // When SHOW_DISPLAY_NAME is off the field is hidden and loginAction substitutes a
            // placeholder display name.
            if (!DialerProperties.SHOW_DISPLAY_NAME)
            {
                displayNameEtxt.setVisibility(View.INVISIBLE);
            }

            userNameEtxt = findViewById(R.id.login_username_input);

            passwordEtxt = findViewById(R.id.login_password_input);
            passwordLayout = findViewById(R.id.etPasswordLayout);

            opcodeLoginAviLayout = findViewById(R.id.login_opcode_avi_layout);
            opcodeLoginLoadingIndicatorView = findViewById(R.id.login_opcode_avi);
            loginButton = findViewById(R.id.login_submit_btn);
            // The background casts that follow assume each field's background is a
            // GradientDrawable; any other type throws ClassCastException, which is caught below
            // and also skips the font changes after it.
            AndroidLogger.log(5, TAG, "Changing interface for fastway!!");

            ((GradientDrawable) opcodeEtxt.getBackground()).setColor(getResources().getColor(R.color.fast_way_red));
            ((GradientDrawable) userNameEtxt.getBackground()).setColor(getResources().getColor(R.color.fast_way_red));
            ((GradientDrawable) passwordEtxt.getBackground()).setColor(getResources().getColor(R.color.fast_way_red));

            FontConverter.convertFontForFastWay(getApplicationContext(), userNameEtxt);
            FontConverter.convertFontForFastWay(getApplicationContext(), passwordEtxt);
            FontConverter.convertFontForFastWay(getApplicationContext(), opcodeEtxt);
        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "Exception while setting setOpenDialerInterface", e);
        }
    }

    /**
     * This function is used to set the Otp UI
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setOtpUserInterface()
    {
        AndroidLogger.log(5, TAG, "Setting OTP user interface!!");

        try
        {
            AndroidLogger.log(5, TAG, "try OTP user interface!!");

            // Replaces the content view with the OTP layout, then checks for a registered phone
            // number, which may already finish the activity and open RootFunction while the
            // remaining views are still being looked up.
            setContentView(R.layout.landline_number_login_layout);
            checkPhoneNumberAlreadyRegistered();

            otpLoginLayout = findViewById(R.id.htl_login_layoutid);
            getOtpResponseHint = findViewById(R.id.landline_info_id);
            // otp loading Indicator views
            otpLoginAviLayout = findViewById(R.id.getotp_avi_layout);
            otpLoginLoadingIndicatorView = findViewById(R.id.getotp_avi);

            getOtpButton = findViewById(R.id.get_otp_btn);

            otpLoginPhoneNumber = findViewById(R.id.landline_id);
            // On focus loss after an error, the hint text and grey color return to defaults and
            // errorHint is cleared; on gaining focus the field just requests focus again.
            otpLoginPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus)
                {
                    otpLoginPhoneNumber.requestFocus();
                } else
                {
                    {
                        if (errorHint)
                        {
                            errorHint = false;
                            getOtpResponseHint.setText(getResources().getString(R.string.login_page_hint));
                            getOtpResponseHint.setTextColor(getResources().getColor(R.color.htl_textgrey));
                        }
                        otpLoginPhoneNumber.clearFocus();

                    }

                }
            });

        }
        catch (Exception e)

        {
            AndroidLogger.log(1, TAG, "Exception while setting Otp Interface!!" + e);
        }
    }

    /**
     * This function is used to set user credential details provided according to the provided preferences
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setUserCredentialDetails()
    {
        AndroidLogger.log(5, TAG, "Trying to setUserCredentialDetails!!");
        // Fields are filled from the encrypted preferences with "" for missing keys, so an empty
        // store leaves the inputs blank.
        SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this, this.getResources().getString(R.string.app_preferences));

        String opcode = "";

        String displayName = "";
        if (DialerProperties.SHOW_DISPLAY_NAME)
        {
            displayName = sharedPref.getString(this.getResources().getString(R.string.display_name), "");
            displayNameEtxt.setText(displayName);
        }

        String userName = sharedPref.getString(this.getResources().getString(R.string.subscriber_id), "");
        String password = sharedPref.getString(this.getResources().getString(R.string.password), "");

        userNameEtxt.setText(userName);
        // Places the cursor after the last character of the prefilled username.
        userNameEtxt.setSelection(userName.length());
        passwordEtxt.setText(password);

        AndroidLogger.log(1, TAG, "userName " + userName);
        AndroidLogger.log(1, TAG, "displayName " + displayName);
        // The logged opcode is the local empty string.
        AndroidLogger.log(1, TAG, "opcodeNumber " + opcode);
    }

    /**
     * This method is used to show the avi progress dialogue
     */
    private void showAviProgressDialog()
    {
        // Hides and disables the login button while the indicator runs, so a second tap cannot
        // start another request until hideAviProgressDialog is called from a response callback or
        // message 1005.
        opcodeLoginLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
        loginButton.setVisibility(View.INVISIBLE);
        loginButton.setClickable(false);
        opcodeLoginAviLayout.setVisibility(View.VISIBLE);
        opcodeLoginLoadingIndicatorView.show();
    }

    /**
     * This function is used to start the services
     */
    @SuppressLint("WrongConstant")
    private void startDallelioService()
    {
        try
        {
            AndroidLogger.log(5, TAG, "Trying to start services!!");
            // This intent carries two string extras, appInstallFromUpdate ("true" or "false") and
            // appCurrentViewStatus ("launchTime"); DialerSupportService is started first with no
            // extras.
            Intent intent = new Intent(MainActivity.this,
                    StartDallelioService.class);
            // From API 26 a service started from the app must go through startForegroundService,
            // which obliges the service to call startForeground shortly after; older versions use
            // startService. The two branches otherwise do the same steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                startForegroundService(new Intent(MainActivity.this, DialerSupportService.class));
                // isInstallFromUpdate stores the new version code, so it returns true only on the
                // first call; only then are the app and token preferences copied into encrypted
                // storage before the service starts with the flag.
                if (isInstallFromUpdate())
                {

                    intent.putExtra("appInstallFromUpdate", "true");
                    AndroidLogger.log(5, TAG, "appInstallFromUpdate is true");

                    if (this.getSharedPreferences(this.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE) != null)
                    {
                        restoreSharedPreferenceData(this.getResources().getString(R.string.app_preferences));
                    }
                    if (this.getSharedPreferences(this.getResources().getString(R.string.token_preferences), Context.MODE_PRIVATE) != null)
                    {
                        restoreSharedPreferenceData(this.getResources().getString(R.string.token_preferences));
                    }

                }else
                {
                    intent.putExtra("appInstallFromUpdate", "false");
                    AndroidLogger.log(5, TAG, "appInstallFromUpdate is false");
                }
                intent.putExtra("appCurrentViewStatus", "launchTime");
                AndroidLogger.log(5, TAG, "starting fore ground service!!");
                startForegroundService(intent);
            } else
            {
                startService(new Intent(MainActivity.this, DialerSupportService.class));
                if (isInstallFromUpdate())
                {

                    intent.putExtra("appInstallFromUpdate", "true");
                    AndroidLogger.log(5, TAG, "appInstallFromUpdate is true");

                    if (this.getSharedPreferences(this.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE) != null)
                    {
                        restoreSharedPreferenceData(this.getResources().getString(R.string.app_preferences));
                    }
                    if (this.getSharedPreferences(this.getResources().getString(R.string.token_preferences), Context.MODE_PRIVATE) != null)
                    {
                        restoreSharedPreferenceData(this.getResources().getString(R.string.token_preferences));
                    }

                }else
                {
                    intent.putExtra("appInstallFromUpdate", "false");
                    AndroidLogger.log(5, TAG, "appInstallFromUpdate is false");
                }
                intent.putExtra("appCurrentViewStatus", "launchTime");
                startService(intent);
            }
            AndroidLogger.log(5, TAG, "services started successfully!!");
        } catch (Exception e)
        {
            AndroidLogger.log(1, TAG, "Exception while trying to start dallelio services!!" + e);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        try
        {
            // Every touch hides the soft keyboard of the focused view before dispatch, and the
            // event is dispatched normally on both the success and failure paths, so views still
            // receive it.
            if (getCurrentFocus() != null)
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "Exception while executing dispatchTouchEvent!!");
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * This function is used to get OTP.
     *
     * @param view
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getOTP(View view)
    {
        try
        {
            SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this, this.getResources().getString(R.string.app_preferences));
            landlineNumberValidation = otpLoginPhoneNumber.getText().toString();
            // Limits come from stored strings with defaults "1" and "15"; a non-numeric value
            // throws NumberFormatException, which lands in the catch. Accepted lengths run from
            // min to max minus one. Example with min 1, max 15: "12345" opens the confirm dialog,
            // a 15-digit number shows the range warning, "" shows the enter-number warning.
            int min = Integer.parseInt(sharedPref.getString(getResources().getString(R.string.min_length),"1"));
            int max = Integer.parseInt(sharedPref.getString(getResources().getString(R.string.max_length),"15"));
            if (landlineNumberValidation.length() < min)
            {
                WarningMessage.WarningAlert(otpLoginLayout, getResources().getString(R.string.enter_landline_number));

            } else if ((!landlineNumberValidation.isEmpty()))
            {
                if (landlineNumberValidation.length() >= max)
                {

                    WarningMessage.WarningAlert(otpLoginLayout, "Landline number should be numeric minimum " + min + " letters to maximum " + max + " letters");
                    return;
                }
                // Only a confirm dialog tagged "editAlert" is shown here; no request is sent by
                // this method.
                AlertClass.showCustomDialog(this, landlineNumberValidation, getResources().getString(R.string.validation_alert_hint), "editAlert");
            }
            else {
                // Reached only when the text is empty and min is 0 or less.
                WarningMessage.WarningAlert(otpLoginLayout, getResources().getString(R.string.enter_landline_number));
            }

        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "MainActivity :: onCreate", e);
            e.printStackTrace();
        }

    }

    /**
     * This function is used to  Get OTP for mobile number
     *
     * @param view
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getOTPForMobileNumber(View view)
    {
        AndroidLogger.log(5, TAG, "Trying to get otp for mobile number!!");
        try
        {
            SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this, this.getResources().getString(R.string.app_preferences));
            String phoneNumber = otpLoginPhoneNumber.getText().toString();
            // All spaces are removed before validation, so "98 765" is checked as "98765".
            phoneNumber = phoneNumber.replaceAll(" ","");

            int min = Integer.parseInt(sharedPref.getString(getResources().getString(R.string.min_length),"1"));
            // Stored zero limits fall back to the same values as missing ones, 1 and 15.
            if(min==0)
                min=1;
            int max = Integer.parseInt(sharedPref.getString(getResources().getString(R.string.max_length),"15"));
            if(max==0)
                max=15;
            AndroidLogger.log(5,TAG,"phoneNumber entered is: "+phoneNumber);
            if(!isValidMobileNumber(phoneNumber,min,max))
            {
                AndroidLogger.log(5,TAG,"entered phoneNumber is not valid!!");
                return;
            }
            AndroidLogger.log(5,TAG,"entered phoneNumber is valid!!");
            String mailId = otpMailIdEdtTxt.getText().toString();

            // An empty email is allowed; only non-empty text must pass isValidEmail.
            if(!mailId.isEmpty() && !isValidEmail(mailId))
            {
                WarningMessage.WarningAlert(otpLoginLayout, getResources().getString(R.string.login_mobile_otp_enter_valid_email_id));
                return;
            }

            // Only the first leading zero is dropped, so "0987" becomes "987" and "00987" becomes
            // "0987"; charAt(0) cannot fail because validation already required at least one
            // character.
            if (phoneNumber.charAt(0) == '0')
            {
                AndroidLogger.log(5, TAG, "character at first is" + phoneNumber.charAt(0));
                phoneNumber = phoneNumber.replaceFirst("0", "");
            }
            // The picker's selected code is concatenated directly in front of the number with no
            // separator.
            String phoneNumberWithCounteryCode = otpCountryCodePicker.getSelectedCountryCode() + phoneNumber;
            AndroidLogger.log(5, TAG, "COUNTRY CODE" + otpCountryCodePicker.getSelectedCountryCode());
            AndroidLogger.log(5,TAG,"Number to be sent is: "+phoneNumberWithCounteryCode);
            AlertClass.showCustomDialog(this,phoneNumberWithCounteryCode,getResources().getString(R.string.validation_alert_hint),"editAlert");
        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "Exception while trying to get OTP for given mobile number!!", e);
            e.printStackTrace();
        }
    }

    /**
     * This function is used to get OTP
     *
     * @param landlineNumberValidation
     */
    public void getOtpMethod(String landlineNumberValidation)
    {
        // Progress is shown before the request; each SendOTPRequestListener callback below hides
        // it again.
        showAviProgressDialog();
        SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(MainActivity.this, this.getResources().getString(R.string.app_preferences));
        String otpAPI = sharedPref.getString(this.getResources().getString(R.string.otp_api_server_ip),"");
        String opcode = sharedPref.getString(this.getResources().getString(R.string.opcode), "");
        otpLength = sharedPref.getInt(getResources().getString(R.string.otp_count),0);
        AndroidLogger.log(5, TAG, "Trying to get otp for details below: ");
        AndroidLogger.log(5, TAG, "otpAPI: "+otpAPI);
        AndroidLogger.log(5, TAG, "opcode: "+opcode);
        //call get OTP Request
        CommunicationManager communicationManager = new CommunicationManager(this, landlineNumberValidation,"6062",otpAPI);
        communicationManager.getOtpMethod("SendOTP");

    }
    public String getPEMFilePath(int rsourcePath)
    {
        // Each call rewrites clientCert.pem from the raw resource, then returns getFilesDir()
        // followed by "/clientCert.pem".
        writeFileToPrivateStorage(R.raw.clientcert,"clientCert.pem");
        String filePath = getApplicationContext().getFilesDir().toString()+"/clientCert.pem";
        System.out.println("C file Path: "+filePath);
        return filePath;
    }
    @Override
    public boolean handleMessage(Message msg)
    {
        try
        {
            AndroidLogger.log(5, TAG, "handleMessage():- Reg handleMessage Started");
            // Handled codes return true and unknown codes return false so the message can be
            // handled elsewhere; an exception inside a handled case is logged and true is still
            // returned.
            switch (msg.what)
            {

                case 1005:
                    AndroidLogger.log(3, TAG, "handleMessage():Time to hide loading progress view");
                    hideAviProgressDialog();
                    break;
                // Deinitializes InitializePjsipStack.app, drops the reference, finishes and kills
                // this process, so no code after killProcess runs.
                case 1000:
                    AndroidLogger.log(3, TAG, "handleMessage(): Handling msg to kill our app process!!");
                    InitializePjsipStack.app.deinit();
                    InitializePjsipStack.app = null;
                    this.finish();
                    Runtime.getRuntime().gc();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 1001:
                    // Deinitializes the app object and sets the InitializePjsipStack references
                    // and flags and the OpcodePresenter flag back to null or false, then finishes
                    // without killing the process.
                    InitializePjsipStack.app.deinit();
                    InitializePjsipStack.app                = null;
                    InitializePjsipStack.account            = null;
                    InitializePjsipStack.accCfg             = null;
                    InitializePjsipStack.initializedpjsipstack = false;
                    OpcodePresenter.recievedOpcodeDetails         = false;
                    InitializePjsipStack.startsfrombackground      = false;
                    AndroidLogger.log(3, "", "received OpcodeDetails = false");
                    AndroidLogger.log(3, TAG, "handleMessage(): made static variables null!!");
                    this.finish();
                    break;
                default:
                    return false;
            }
        } catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "MainActivity :: handleMessage()", e);
            e.printStackTrace();
        }
        return true;
    }
    public boolean isInstallFromUpdate()
    {
        try {
            // Reads the plain, not encrypted, preferences. A stored version below 300, including a
            // missing value read as 0, is overwritten with 300 and true is returned; otherwise
            // false. Example: first launch reads 0, writes 300 and returns true; the next launch
            // reads 300 and returns false. Exceptions return false.
            SharedPreferences prefs = this.getSharedPreferences(this.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;

            int previousVersion;
            previousVersion = prefs.getInt(this.getResources().getString(R.string.previous_app_version_code), 0);
            AndroidLogger.log(5, TAG, "version" + previousVersion);
            if (previousVersion < 300) {
                editor = prefs.edit();
                int currentVersionCode = 300;
                AndroidLogger.log(5, TAG, "current version" + currentVersionCode);
                editor.putInt(this.getResources().getString(R.string.previous_app_version_code), currentVersionCode);
                editor.apply();
                return true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public boolean isValidMobileNumber(String mobileNumber, int min,int max)
    {

        // min is inclusive and max exclusive, and each rejection shows a warning on otpLoginLayout
        // before returning false. Example with min 8, max 12: 7 digits warn, 8 to 11 digits pass,
        // 12 digits warn with the range text.
        if ((mobileNumber.length() < min) || (mobileNumber.isEmpty())) {
            WarningMessage.WarningAlert(otpLoginLayout,getResources().getString(R.string.login_mobile_otp_enter_valid_mobile_number));
        } else if (mobileNumber.length() >= max) {
            WarningMessage.WarningAlert(otpLoginLayout, "Mobile number should be numeric minimum "+min+" letters to maximum "+max+" letters");
        } else {
            return true;
        }
        return false;
    }
    /**
     * This function is used to do login and validate all necessary fields which includes networkStatus callbacks, and passing the fields to OpcodePresenter
     *
     * @param view
     */
    public void loginAction(View view)
    {
        AndroidLogger.log(1, TAG, "Starting  loginAction!!");
        try
        {
            // Without a network a dialog is shown and none of the fields are read.
            if (!CheckInternetStatus.isNetworkAvailable(getApplicationContext()))
            {
                AlertClass.alertMethod(this, "Enable wifi/mobile data", "", 0);
            } else
            {
                String userName    = userNameEtxt.getText().toString();
                String password    = passwordEtxt.getText().toString();
                opcodeEtxt.getText().toString();
                // The placeholder keeps the display-name checks passing when the field is hidden;
                // the real text is used only when SHOW_DISPLAY_NAME is set.
                String displayName = "Non Empty";
                opcodeNumber          = "6062";
                String empty       = "";

                if (DialerProperties.SHOW_DISPLAY_NAME)
                {
                    displayName = displayNameEtxt.getText().toString();
                }

                // Checks run in order and the first failing one chooses the message. The password
                // must be 3 to 25 characters and the username longer than 3. Example: user "abcd",
                // password "ab" gives "Please Enter valid Password"; user "abc", password "abcd"
                // gives "Please Enter UserName".
                if (userName.isEmpty() && password.isEmpty() && displayName.isEmpty())
                {
                    empty = "Please fill all fields ";
                } else if (password.isEmpty() || password.length() < 3 || password.length() > 25)
                {
                    empty = "Please Enter valid Password ";
                } else if (userName.isEmpty() || userName.length() <= 3)
                {
                    empty = "Please Enter UserName  ";
                } else if (displayName.isEmpty() || displayName.length() < 1)
                {
                    empty = "Please Enter Display Name  ";
                } else if (opcodeNumber.length() < 0 || opcodeNumber.length() > 10)
                {
                    empty = "Please Enter Opcode  ";
                } else
                {
                    // Both static flags are reset before OpcodePresenter starts; the return skips
                    // the error alert below.
                    MainActivity.thisIsNotFirstTime = false;
                    OpcodePresenter.recievedOpcodeDetails = false;
                    AndroidLogger.log(3, "", "setting received OpcodeDetails = false");
                    showAviProgressDialog();
                    OpcodePresenter opcodePresenter = new OpcodePresenter(this, opcodeNumber, userName, password, displayName);
                    opcodePresenter.getOpcodeInfoMethod();
                    return;
                }
                // Every failed check ends here with its message.
                AlertClass.alertMethod(this, empty, "Oops", 0);
            }
        } catch (Exception e)
        {
            AndroidLogger.error(1,TAG,"Exception while trying to do login!!");
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never finishes the activity directly; it opens the exit prompt from AlertClass.
        AlertClass.alertMethod(this, "Do you want to Exit?", "", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // handler_ is set right after super so the static reference is ready before services
            // start; the layout is set before doAutoLogin because prefilling writes into those
            // views.
            super.onCreate(savedInstanceState);
            handler_ = handler;

            startDallelioService();
            networkChangeReceiver = new NetworkChangeReceiver();

            setOpenDialerInterface();
            doAutoLogin();

            setCustomNotificationBarColor();
            setCustomLogoForUserInterface();

            if (DialerProperties.SHOW_DEBUG_FILE)
            {
                // Request code 2 is answered in onRequestPermissionsResult by a toast.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } catch (Exception e)
        {
            AndroidLogger.error(1
                    , TAG, "MainActivity: onCreate", e);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AndroidLogger.log(5, TAG, "onDestroy() Executed!!");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AndroidLogger.log(5, TAG, "Checking Wifi or Mobile data start:activity pause");
        // Unregisters the receiver registered in onResume; the two run as a pair in each resume
        // and pause cycle, so onPause always finds a registered receiver.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Request permissions callbacks
     *
     * @param requestCode
     * @param permission
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grantResults)
    {
        // Code 100 keeps the activity only when every result is granted, and an empty result array
        // counts as granted; code 2 shows a toast and returns without reading grantResults; any
        // other code finishes the activity.
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        AndroidLogger.log(3, MainActivity.class.getSimpleName(), "onRequestPermissionsResult():- requestCode: " + requestCode);
        AndroidLogger.log(3, MainActivity.class.getSimpleName(), "onRequestPermissionsResult():- Permissions:" + Arrays.toString(permission));
        AndroidLogger.log(3, MainActivity.class.getSimpleName(), "onRequestPermissionsResult():- grantResults: " + Arrays.toString(grantResults));
        boolean isGranted = true;
        switch (requestCode)
        {
            case 100:
                for (int i : grantResults)
                {
                    if (i != PackageManager.PERMISSION_GRANTED)
                    {
                        isGranted = false;
                        break;
                    }
                    isGranted = true;
                }
                if (isGranted)
                    return;
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "file permission granted!!", Toast.LENGTH_SHORT).show();
                return;
        }
        this.finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AndroidLogger.log(5, TAG, "Checking Wifi or Mobile data start:activity resume call network receiver!!");
        // A new receiver is created on each resume, replacing the one from onCreate or the
        // previous cycle, and registered for connectivity change broadcasts.
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        try
        {
            // Reached for touches no view consumed; hides the keyboard using the decor view's
            // window token and always reports the event as handled.
            View view = getWindow().getDecorView().getRootView();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e)
        {

            AndroidLogger.error(1, TAG, "Exception while onTouchEvent!", e);
        }
        return true;
    }

    @Override
    public void sendOTPFailureResponse(String code,String message)
    {
        AndroidLogger.log(5, TAG, "sendOTPFailureResponse");
        // Clears the entered number, shows the error hint in red and sets errorHint so the next
        // focus loss restores the normal hint.
        hideAviProgressDialog();
        getOtpResponseHint.setText(getResources().getString(R.string.login_page_error_hint));
        getOtpResponseHint.setTextColor(getResources().getColor(R.color.htl_red));
        otpLoginPhoneNumber.setText("");
        errorHint = true;
    }

    @Override
    public void sendOTPJsonExceptionResponse(JSONException jsonException)
    {
        hideAviProgressDialog();
        AndroidLogger.log(5, TAG, "sendOTPJsonExceptionResponse");

        // JSON parse failures here and network errors below both show the generic network error,
        // told apart only by the suffix "Code : 3" or "Code : 4".
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error)+" Code : 3", getResources().getString(R.string.warning), 0);
    }

    @Override
    public void sendOTPRequestNetworkError(String code,VolleyError error)
    {
        hideAviProgressDialog();
        AlertClass.alertMethod(this, getResources().getString(R.string.network_error)+" Code : 4", getResources().getString(R.string.warning), 0);
        AndroidLogger.error(1,TAG,error.getMessage(),error);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void sendOTPSuccessResponse(String code,String msg,String landlineNumber,String num)
    {
        hideAviProgressDialog();
        AndroidLogger.log(1, TAG, "sendOTPSuccessResponse");
        // Passes the number as returned in the response, the otpLength read in getOtpMethod, and
        // the mail id and affiliate code only when those views exist and hold text; finishing
        // removes this login screen from the back stack.
        Intent intent = new Intent(MainActivity.this, SendOTPValidationPageActivity.class);
        AndroidLogger.log(1,TAG,"landlineNumberValidation right now: "+ landlineNumber);
        intent.putExtra("landlinenumber", landlineNumber);
        intent.putExtra("otpLength" , otpLength);
        if (otpMailIdEdtTxt != null && !otpMailIdEdtTxt.getText().toString().isEmpty())
        {
            intent.putExtra("mailId", otpMailIdEdtTxt.getText().toString());
        }
        if (otpAffiliateCodeEdtTxt != null && otpAffiliateCodeEdtTxt.getText().toString().length() > 0)
        {
            intent.putExtra("affiliateCode", otpAffiliateCodeEdtTxt.getText().toString());
        }
        startActivity(intent);
        finish();
    }

    /**
     * Copies the raw resource in 4096-byte chunks into a private file, replacing any existing file
     * of that name; read or write errors are printed and can leave a partly written file.
     */
    public void writeFileToPrivateStorage(int file, String fileName) {
        InputStream is = getResources().openRawResource(file);
        byte buf[] = new byte[1024 * 4];
        int len;

        try {
            FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.close();
            is.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
