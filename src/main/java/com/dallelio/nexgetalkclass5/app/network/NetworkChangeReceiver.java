/*
 * Turns connectivity broadcasts into actions, based on the status string that NetworkUtil returns.
 * When the receiving context is a CallActivity, connection is sent to CallActivity.handler_ as
 * message 4001 and loss as message 4000, and nothing else is done here. Otherwise the static flag
 * HandlingWithoutInternetState.checkInternetToEnableButton chooses between two paths. With the
 * flag set, the reconnect button on the instance given to the constructor is toggled. With it
 * clear, losing the connection opens the no-internet screen. Any exception inside onReceive is
 * caught and logged.
 */
package com.dallelio.nexgetalkclass5.app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.dallelio.nexgetalkclass5.app.HandlingWithoutInternetState;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;

import java.lang.reflect.Method;

import utility.AndroidLogger;

public class NetworkChangeReceiver extends BroadcastReceiver implements Handler.Callback {

    String TAG= NetworkChangeReceiver.class.getSimpleName();
    private HandlingWithoutInternetState handlingWithoutInternetState = null;
    public static Handler handler_;
    /**
     * Uses this receiver as the callback; handleMessage returns false, so messages fall through to
     * the Handler's own handling.
     */
    private final Handler handler = new Handler(this);
    private static CountDownTimer connectedCallTimer;

    public NetworkChangeReceiver() {
        super();
    }

    public NetworkChangeReceiver(HandlingWithoutInternetState handlingWithoutInternetState) {
        this.handlingWithoutInternetState = handlingWithoutInternetState;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try{
            AndroidLogger.log(5, TAG, "Checking Wifi or Mobile data start: on receive method start");
            String status = NetworkUtil.getConnectivityStatusString(context);
            // Set again on every broadcast, so the static field holds the handler of whichever
            // receiver ran last.
            handler_ = handler;
            // A connected status inside a call screen is reported to that screen and ends
            // processing, so the button and no-internet logic below never runs for it.
            if (context instanceof CallActivity && (status.equals("Wifi enabled") || status.equals("Mobile data enabled"))) {
                AndroidLogger.log(5, TAG, "Wifi enabled Seems CallActivity!!");
                if (context instanceof CallActivity) {
                    AndroidLogger.log(5, TAG, "Seems to be instance of call activity while NETWORK_CONNECTED!!");
                    Message.obtain(CallActivity.handler_, 4001, null).sendToTarget();
                    return;
                }
            }
            // With this flag set, the instance passed to the constructor must be non-null, because
            // both branches below call into it.
            if (HandlingWithoutInternetState.checkInternetToEnableButton) {
                AndroidLogger.log(5, TAG, "checkInternetToEnableButton enabled!!");
                if (status.equals("Wifi enabled") || status.equals("Mobile data enabled")) {
                    AndroidLogger.log(5, TAG, "Wifi enabled!!");
                    handlingWithoutInternetState.visibleReconnectButton(true);
                } else if (status.equals("Not connected to Internet")) {
                    AndroidLogger.log(5, TAG, "Not connected to Internet!!");
                    handlingWithoutInternetState.visibleReconnectButton(false);
                    handlingWithoutInternetState.checkInternetToEnableVisibilty(0);

                    final ConnectivityManager cm = (ConnectivityManager) handlingWithoutInternetState.getSystemService(Context.CONNECTIVITY_SERVICE);

                    Class<?> cmClass;
                    try {
                        cmClass = Class.forName(cm.getClass().getName());
                        Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
                        method.setAccessible(true); // Make the method callable
                        // get the setting for "mobile data"
                        ((Boolean) method.invoke(cm)).booleanValue();
                    } catch (Exception e) {
                    }
                }
            } else {
                AndroidLogger.log(5, TAG, " checkInternetToEnableButton not enabled!!");
                // Only loss of connection is acted on here; connected statuses go straight to the
                // end log.
                if (status.equals("Not connected to Internet")) {
                    if (context instanceof CallActivity) {
                        AndroidLogger.log(5, TAG, "Seems to be instance of call activity!!");
                        Message.obtain(CallActivity.handler_, 4000, null).sendToTarget();
                        return;
                    }
                    // Reached only when the context is not a CallActivity.
                    moveToNoInternetScreen(context);
                }
            }
            AndroidLogger.log(5, TAG, "Checking Wifi or Mobile data start:on receive method end");
        } catch (Exception reception) {
            AndroidLogger.error(1, TAG,"NetworkChangeReceiver onReceive Block", reception);
            reception.printStackTrace();
        }
    }

    private void moveToNoInternetScreen(Context context) {
        Intent intent = new Intent(context, HandlingWithoutInternetState.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the existing
        // task so the no-internet screen becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns false so messages sent to this receiver's handler are not consumed here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
