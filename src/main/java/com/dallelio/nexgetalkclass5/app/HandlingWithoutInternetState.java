/*
 * Screen shown while the app is offline or cannot reach its server, and the route back to the dial
 * pad once it can. While resumed it registers a NetworkChangeReceiver and sets
 * checkInternetToEnableButton. Other classes reach it through visibleReconnectButton or the static
 * handler_, whose status messages rewrite the text and, on SERVER_REACHABLE, call moveToDialPad.
 * That method checks the stored credentials and registration status, then opens RootFunction,
 * refreshes the account, or falls back to MainActivity. The mobile-data helpers call hidden
 * platform methods by reflection and only log when a call fails.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import utility.AndroidLogger;
import utility.HandlerCode;

public class HandlingWithoutInternetState extends Activity implements Handler.Callback {

    private static final String TAG = HandlingWithoutInternetState.class.getSimpleName();
    /**
     * Set true in onResume and false in onPause, so other classes can tell whether this screen is
     * currently in the foreground.
     */
    public static boolean checkInternetToEnableButton = false;
    private NetworkChangeReceiver receiver;
    /**
     * Created on the thread that builds the activity, the main thread, and delivers each message
     * to handleMessage below.
     */
    private Handler handler = new Handler(this);
    /**
     * Holds the handler of the most recently created instance of this screen while it is alive.
     */
    public static Handler handler_ = null;

    /**
     * Read once per instance; turnOnDataConnection compares it with 8 to choose the telephony
     * path.
     */
    int sdkVersion = Build.VERSION.SDK_INT;
    private TextView notConnectedTextView;

    @Override
    public void onBackPressed() {
        // Back press opens a one-button exit prompt through AlertClass instead of closing the
        // screen.
        String title = "Do you want to Exit?";
        String msg = "";
        int numberOfButton = 1;
        AlertClass.alertMethod(this, title, msg, numberOfButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            super.onCreate(savedInstanceState);
            // onCreate runs on the thread this handler delivers on, so a message posted now is
            // handled only after the views below are found.
            handler_ = handler;
            setContentView(R.layout.activity_not_connected_to_internet);
            AndroidLogger.log(Log.WARN, TAG, "AVLoadingIndicatorView is shown ");

            notConnectedTextView = findViewById(R.id.please_turn_on);
            TextView notConnectedButtonTextView = findViewById(R.id.please_turn_on1);
            FrameLayout frameLayout = findViewById(R.id.not_connected_screen_frame_layout);

            // An optional NETWORK_ERROR_MSG extra replaces the layout's default status text.
            if(getIntent().hasExtra("NETWORK_ERROR_MSG"))
            {
                String networkErrorMessage = getIntent().getStringExtra("NETWORK_ERROR_MSG");
                notConnectedTextView.setText(networkErrorMessage);
            }

            ImageView notConnectedImageView = findViewById(R.id.received_not_connected_client_image_logo);
            //Initializing client logo
            int image_client_name = ImageDrawable.getDrawable("About Logo");
            notConnectedImageView.setImageResource(image_client_name);
            notConnectedImageView.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            // On failure the error is logged and the screen stays open with whatever was set up
            // before the exception.
            AndroidLogger.error(1, TAG, "HandlingWithoutInternetState Activity onCreate Block", e);
            e.printStackTrace();
        }
    }

    public void enableMobileData(View v) {
        // Passing 0 means the request did not come from the Wi-Fi button, so Wi-Fi is left as it
        // is.
        turnOnDataConnection(true,this);
        checkInternetToEnableVisibilty(0);// 0 = not from wifi 1 = from wifi
    }

    public void enableWIFI(View v) {
    }

    /**
     * wifiState 1 marks a Wi-Fi button press, and only then is Wi-Fi switched on. The mobile-data
     * setting is read through the hidden getMobileDataEnabled; if reflection fails, the value
     * stays false.
     */
    public void checkInternetToEnableVisibilty(int wifiState) {
        //Check if WiFi is on.
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        //Turn on WiFi if it's disabled only if we have a button click.
        if (!wifiMgr.isWifiEnabled() && wifiState == 1) {
            wifiMgr.setWifiEnabled(true);
        }

        //Check if mobile data is turned on.
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        try {
            // The runtime class is looked up because getMobileDataEnabled is not part of the
            // public ConnectivityManager API.
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API and do whatever error handling you want here
        }
    }

    /**
     * Returns true once the reflective call goes through and false after any failure. data_ true
     * enables mobile data, and false disables it.
     */
    boolean turnOnDataConnection(boolean data_, Context context) {
        try {
            // API 8 switches data through the ITelephony stub returned by TelephonyManager's
            // hidden getITelephony.
            if(sdkVersion == 8){
                TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method getITelephonyMethod = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("getITelephony");
                getITelephonyMethod.setAccessible(true);
                Object ITelephonyStub = getITelephonyMethod.invoke(telephonyService);
                Class<?> ITelephonyClass = Class.forName(ITelephonyStub.getClass().getName());
                Method dataConnSwitchMethod_;
                if (data_) {
                    dataConnSwitchMethod_ = ITelephonyClass.getDeclaredMethod("enableDataConnectivity");
                } else {
                    dataConnSwitchMethod_ = ITelephonyClass.getDeclaredMethod("disableDataConnectivity");
                }
                dataConnSwitchMethod_.setAccessible(true);
                dataConnSwitchMethod_.invoke(ITelephonyStub);
            }else{

                // Other versions read ConnectivityManager's private mService field and call
                // setMobileDataEnabled on the service it holds.
                ConnectivityManager dataManager;
                dataManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
                serviceField.setAccessible(true);
                Object connectivityService = serviceField.get(dataManager);
                Method dataMtd = Class.forName(connectivityService.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
                dataMtd.setAccessible(true);
                dataMtd.invoke(connectivityService, data_);
            }
            return true;
        } catch (Exception e) {
            AndroidLogger.log(1, TAG, "error turning on/off data");
        }
        return false;
    }

    /**
     * Follows the same mService path as turnOnDataConnection's second branch, but reports no
     * result; a failure is only logged.
     */
    public void setMobileDataState(boolean mobileDataEnabled)
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            Class<?> conmanClass = Class.forName(cm.getClass().getName());
            Field connectivityManagerField = conmanClass.getDeclaredField("mService");
            connectivityManagerField.setAccessible(true);
            Object connectivityManager = connectivityManagerField.get(cm);
            Class<?> connectivityManagerClass =  Class.forName(connectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = connectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(connectivityManager, mobileDataEnabled);
        }
        catch(Exception e)
        {
            AndroidLogger.log(1, TAG, "Error setting mobile data state");
        }
    }

    /**
     * Only true does anything: it sends the user toward the dial pad. False leaves the screen as
     * it is.
     */
    public void visibleReconnectButton(boolean mb) {
        if(mb)
        {
            moveToDialPad();
        }
    }

    public void reconnectMethod(View view) {
    }


    private void moveToDialPad() {
        AndroidLogger.log(Log.WARN, TAG, "Time to move to dialPad!!");
        SharedPreferences settings = EncryptedSharedPref.getEncryptedSharedPref(this, this.getResources().getString(R.string.app_preferences));

        // Reconnecting needs the subscriber id and password to be stored and the last registration
        // status to equal exactly "Registration successful-OK".
        if(settings.contains(getResources().getString(R.string.subscriber_id)) && settings.contains(getResources().getString(R.string.password)) && SIPRegistrationModel.lastRegStatus.equals("Registration successful-OK"))
        {
            ProgressDialog progressDialog = new ProgressDialog(HandlingWithoutInternetState.this);
            progressDialog.setMessage("Reconnecting");
            progressDialog.show();
            AndroidLogger.log(Log.WARN, TAG, "Reconnnect Start");
            //checking again values from shared preferences
            if (settings.contains(getResources().getString(R.string.subscriber_id)) && settings.contains(getResources().getString(R.string.password))) {
                AndroidLogger.log(Log.WARN, TAG, "Contains username and password!!");
                // Opcode details are requested only when they have not arrived and the SIP stack
                // is not initialised. The stored opcode is used, or an empty string if none is
                // saved.
                if (OpcodePresenter.recievedOpcodeDetails == false && InitializePjsipStack.initializedpjsipstack == false) {
                    AndroidLogger.log(Log.DEBUG, TAG, "recievedOpcodeDetails not received!");
                    new OpcodePresenter(HandlingWithoutInternetState.this, settings.getString(getResources().getString(R.string.opcode), ""))
                            .getOpcodeInfoMethod();
                }

                if(InitializePjsipStack.initializedpjsipstack){
                    AndroidLogger.log(Log.DEBUG, TAG, "InitializePjsipStack is initialized");
                }
                // RootFunction is started right after the opcode request, and this screen then
                // finishes.
                Intent rootFun_otherProviders = new Intent(this, RootFunction.class);
                startActivity(rootFun_otherProviders);
                AndroidLogger.log(Log.WARN, TAG, "Reconnnect end");
                finish();
            }else {
                moveToMainActivity();
            }
            // The dialog is dismissed in the same call that showed it, after finish() has been
            // requested.
            progressDialog.dismiss();
        }
        else {
            // With credentials stored but registration not confirmed, the existing account is
            // refreshed and the user stays on this screen.
            if(settings.contains(getResources().getString(R.string.subscriber_id)) && settings.contains(getResources().getString(R.string.password))){
                InitializePjsipStack.refreshExistingAccount();
            }else{
                AndroidLogger.log(Log.DEBUG, TAG, "No account details!! so move to main activity!!");
                moveToMainActivity();
            }
        }
    }

    /**
     * Opens MainActivity and finishes this screen, so Back does not return here.
     */
    private void moveToMainActivity() {
        AndroidLogger.log(Log.WARN, TAG, " does not phone number contains block start");
        Intent mainActivity = new Intent(this, MainActivity.class);
        startActivity(mainActivity);
        AndroidLogger.log(Log.WARN, TAG, "Reconnnect does not phone number contains end");
        finish();
    }


    @Override
    protected void onPause() {
        AndroidLogger.log(Log.WARN, TAG, "onPause():- Checking Wifi or Mobile data start");
        //unregister the network change receiver.
        try {
            // Cleared before unregistering, so the flag is false even if unregisterReceiver throws
            // for a receiver that was never registered.
            checkInternetToEnableButton = false;
            unregisterReceiver(receiver);
        }catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The registration handlers send to this screen first while handler_ is set.
        if (handler_ == handler) {
            handler_ = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        AndroidLogger.log(Log.WARN, TAG, "onResume():- Checking Wifi or Mobile data start");
        //register network change receiver in onResume()
        receiver = new NetworkChangeReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        checkInternetToEnableButton = true;
        super.onResume();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try
        {
            // Each server status code rewrites the status line, and only SERVER_REACHABLE leaves
            // the screen. Unknown codes are ignored.
            switch (msg.what)
            {
                case HandlerCode.SERVER_UNREACHABLE:
                    notConnectedTextView.setText("Unable to reach home server");
                    AndroidLogger.log(Log.DEBUG, TAG, "handleMessage(): HandlerCode.SERVER_UNREACHABLE");
                    break;
                case HandlerCode.SERVER_ERROR:
                    notConnectedTextView.setText("Unable to reach home server..");
                    AndroidLogger.log(Log.DEBUG, TAG, "handleMessage(): HandlerCode.SERVER_ERROR");
                    break;
                case HandlerCode.SERVER_FORBIDDEN:
                    notConnectedTextView.setText("Check credentials..");
                    AndroidLogger.log(Log.DEBUG, TAG, "handleMessage(): HandlerCode.SERVER_FORBIDDEN");
                    break;
                case HandlerCode.SERVER_REACHABLE:
                    notConnectedTextView.setText("Connected back to server...");
                    moveToDialPad();
                    AndroidLogger.log(Log.DEBUG, TAG, "handleMessage(): HandlerCode.SERVER_REACHABLE");
                    break;
                case HandlerCode.SERVER_BAD_LOCATION:
                    notConnectedTextView.setText("Please connect to your home network..");
                    AndroidLogger.log(Log.DEBUG, TAG, "handleMessage(): HandlerCode.SERVER_BAD_LOCATION");
                    break;
            }
        }catch (Exception e)
        {
            AndroidLogger.error(1, TAG, "Exception while handling handle message");
        }
        // Returning false passes the message on to Handler's own handleMessage, which does nothing
        // in a plain Handler.
        return false;
    }
}
