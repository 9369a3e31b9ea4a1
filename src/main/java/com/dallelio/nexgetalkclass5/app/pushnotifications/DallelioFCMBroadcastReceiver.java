/*
 * Receives Firebase Cloud Messaging callbacks for the app: new registration tokens are written to
 * encrypted preferences, and data messages are routed by their notification_type value. Alert and
 * offer pushes are first recorded in the local database, then handed to NotificationService with
 * every data field copied across as an intent extra. Voip pushes go through
 * processPushNotification, which reads the server address, opcode and subscriber id from encrypted
 * app preferences and asks isAppIsInBackground where the app stands. It then either reports the
 * subscriber Online and asks StartDallelioService for a SIP registration, or starts that service
 * fresh from the background. Exceptions in both callbacks are caught and logged, not rethrown.
 */
package com.dallelio.nexgetalkclass5.app.pushnotifications;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.DialerProperties;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.InitializePjsipStack;
import com.dallelio.nexgetalkclass5.app.NotificationService;
import com.dallelio.nexgetalkclass5.app.OpcodePresenter;
import com.dallelio.nexgetalkclass5.app.StartDallelioService;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.database.SharedPreferencesHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import utility.AndroidLogger;

/**
 * Handles FCM token refreshes and data messages. "alert" and "offer" messages are shown through
 * NotificationService and stored for the notification inbox; "voip" messages bring up
 * StartDallelioService and report the subscriber online. isProcessingNotification and locate are
 * static, so all instances share them. In this class locate is only ever set to "Foreground".
 */
public class DallelioFCMBroadcastReceiver extends FirebaseMessagingService {
    private static String TAG = DallelioFCMBroadcastReceiver.class.getSimpleName();

    public static boolean isProcessingNotification = false;
    /**
     * Starts as Background for the process; once a voip push finds the app in the foreground it
     * stays Foreground for the rest of the process, since nothing here sets it back.
     */
    public static String locate = "Background";
    /**
     * These two fields are only assigned and used inside saveRegistrationToken, and each call
     * replaces them.
     */
    public SharedPreferences sharedpreferences;
    public SharedPreferences.Editor editor;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            AndroidLogger.log(1, TAG, "Notification From: " + remoteMessage.getData());
            if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                // onMessageReceived is not called on the main thread, so the Toast is posted to a
                // Handler on the main Looper, which a Toast needs; the error-level log below runs
                // at once on this thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidLogger.log(3, TAG, "Push Notification Received!! ");
                        Toast.makeText(getApplicationContext(), "Push Notification Received!!", Toast.LENGTH_SHORT).show();
                    }
                });
                AndroidLogger.error(1, TAG, "Push Notification Received!! ");
            }
            // Check if message contains a data payload.

            if (remoteMessage.getData().size() >= 1) {
                // The type is compared without case, so ALERT or Voip also match. A data map
                // without notification_type makes get return null and this call throw, which the
                // outer catch logs. Any other type value falls through all three branches and is
                // ignored.
                if (remoteMessage.getData().get("notification_type").equalsIgnoreCase("alert")) {
                    sendNotification(remoteMessage);
                } else if (remoteMessage.getData().get("notification_type").equalsIgnoreCase("offer")) {
                    sendOfferNotification(remoteMessage);
                } else if (remoteMessage.getData().get("notification_type").equalsIgnoreCase("voip")) {
                    // Either value is null when its key is absent; a null cli never equals the
                    // stored number, and a null date fails the parse inside
                    // processPushNotification, which its inner catch handles.
                    String cli = remoteMessage.getData().get("cli");
                    String status_modified_date = remoteMessage.getData().get("status_modified_date");
                    AndroidLogger.log(3, TAG, "push notification from server date :: " + status_modified_date);
                    AndroidLogger.log(3, TAG, "remoteMessage from server  :: " + remoteMessage.getData().size());
                    processPushNotification(status_modified_date, cli);
                }

            } else {
                AndroidLogger.log(1, TAG, "Empty data received");
            }


        } catch (Exception e) {
            e.printStackTrace();
            AndroidLogger.error(1, TAG, "Exception while receiving push notification!!", e);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The superclass runs first, then the token is stored; if storing fails the error is only
        // logged, so the token stays unsaved.
        super.onNewToken(token);
        try {
            AndroidLogger.log(1, TAG, "push notification Notification Refreshed token received");
            saveRegistrationToken(token);
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "exception while onNewToken", e);
        }
    }

    /**
     * Stores the FCM registration token in the encrypted token preferences.
     *
     * @param token The new token.
     */
    private void saveRegistrationToken(String token) {
        try {
            // The preference file name and key come from string resources, so any code that reads
            // the token back must use the same resource names.
            sharedpreferences = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString(R.string.token_preferences));
            editor = sharedpreferences.edit();
            editor.putString(getResources().getString(R.string.token_id), token);
            // apply writes asynchronously, so the log line below does not mean the value has
            // reached disk.
            editor.apply();
            AndroidLogger.log(1, TAG, "Notification Refreshed token saved");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "exception while saveRegistrationToken", e);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        // The inbox row gets the device's current time in milliseconds as a string and the kind
        // transaction, not the server's time; the row is written before NotificationService is
        // started.
        new DatabaseHelper(this).insertTransactionAlert(remoteMessage.getData().get("content"), remoteMessage.getData().get("title"), String.valueOf(System.currentTimeMillis()), "transaction");
        startService(notificationIntent(remoteMessage));
    }

    private void sendOfferNotification(RemoteMessage remoteMessage) {
        // Offers store fileName where alerts store title, under the kind offer.
        new DatabaseHelper(this).insertOfferAlert(remoteMessage.getData().get("content"), remoteMessage.getData().get("fileName"), String.valueOf(System.currentTimeMillis()), "offer");
        startService(notificationIntent(remoteMessage));
    }

    /**
     * NotificationService reads the push's data under the same names (clickAction, title, content,
     * fileName, url) as extras.
     */
    private Intent notificationIntent(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, NotificationService.class);
        // Every data entry is copied, including notification_type and any keys NotificationService
        // does not read; the source is a map, so no key is copied twice.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }


    /**
     * If an earlier notification is still marked as received and came from the same cli, its
     * missed-call detail is stored first. The method then logs how late the push arrived and
     * starts StartDallelioService according to whether the app is in the foreground or background.
     * Preference values that are absent read as "".
     */
    @SuppressLint("SimpleDateFormat")
    public void processPushNotification(String status_modified_date, String cli) {
        try {
            SharedPreferences dialerSharedPreferences = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString(R.string.app_preferences));
            // The flag is kept as a string, so only the exact text true counts; a missing entry
            // reads as false.
            String isNotificationReceived = dialerSharedPreferences.getString(getResources().getString(R.string.received_notification), "false");
            if (isNotificationReceived.equals("true")) {
                AndroidLogger.log(3, TAG, "Seems like we are processing a notification already");
                // A stored missed-call number equal to this push's cli causes the pending missed
                // call to be saved before the new push is handled; a different caller leaves it
                // untouched. An absent stored number reads as empty, so it matches only an empty
                // cli.
                if (dialerSharedPreferences.getString(getResources().getString(R.string.missed_call_number), "").equals(cli))
                {
                    AndroidLogger.log(5, TAG, "Old notification caller and current caller seems same!!");
                    SharedPreferencesHelper.storeMissedCallDetail(this);
                }
            }
            String dateTime = status_modified_date;
            // The z field takes the zone from the server text itself; the GMT zone set below only
            // decides how the parsed date is printed next.
            DateFormat inputformat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z");
            inputformat.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Starts as the current time, so if parsing fails or the date is null the delay
            // computed below comes out near zero and the method carries on.
            Date Date1 = new Date();
            try {
                Date1 = inputformat.parse(dateTime);
            } catch (Exception e) {
                e.printStackTrace();
                AndroidLogger.error(1, TAG, "Exception while getting parse time from notification!!", e);
            }

            AndroidLogger.log(3, TAG, "parse date and time::" + Date1);
            AndroidLogger.log(3, TAG, "ConvertTime from server format before setting timezone ::" + inputformat.format(Date1));
            // Changing the zone alters only how Date1 is printed; the instant it holds and the
            // difference computed later stay the same.
            inputformat.setTimeZone(TimeZone.getDefault());
            AndroidLogger.log(3, TAG, "ConvertTime from server format after setting timezone ::" + inputformat.format(Date1));

            DateFormat currentFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
            Date date = new Date();
            AndroidLogger.log(3, TAG, "Current date and time before setting timezone:: " + currentFormat.format(date));
            currentFormat.setTimeZone(TimeZone.getDefault());
            AndroidLogger.log(3, TAG, "current format after setting timezone ::" + currentFormat.format(date));
            long getDate = 0;
            int getHours = 0;
            int getMinutues = 0;
            int getSeconds = 0;
            AndroidLogger.log(3, TAG, "Default values::" + getDate + "   " + getHours + "   " + getMinutues);
            // Delay in milliseconds from the server's timestamp to now; it is negative when the
            // device clock is behind the server.
            getDate = date.getTime() - Date1.getTime();
            // For a delay of 125000 ms the minutes are 125000/60000 = 2 and the seconds
            // 125000/1000 % 60 = 5; whole hours drop out through % 60, so 3725000 ms also gives 2
            // minutes and 5 seconds.
            getMinutues = (int) ((getDate / (60 * 1000)) % 60);
            getSeconds = (int) ((getDate / (1000)) % 60);
            AndroidLogger.log(3, TAG, " Difference between server Time and current System Time: " + getDate + " current" + date.getTime() + "  Server Time" + Date1.getTime());
            AndroidLogger.log(3, TAG, " Difference between server Minutes and current System Minutes: " + getMinutues);
            AndroidLogger.log(3, TAG, " Difference between server Seconds and current System Seconds: " + getSeconds);

            // These three values address the status request; absent entries are passed on as empty
            // strings.
            String otpserverIp = dialerSharedPreferences.getString(getResources().getString(R.string.otp_api_server_ip), "");
            String opcode = dialerSharedPreferences.getString(getResources().getString(R.string.opcode), "");
            String subscriber_id = dialerSharedPreferences.getString(getResources().getString(R.string.subscriber_id), "");
            // Returns only Foreground or Background, matching the two cases of the switch, which
            // has no default branch.
            String pushnotifyappviewstatus = isAppIsInBackground(this);
            // Set before the switch, so it holds for both branches.
            InitializePjsipStack.enableCallTimeRegistration = true;
            switch (pushnotifyappviewstatus) {
                case "Foreground":
                    locate = "Foreground";
                    AndroidLogger.log(3, TAG, "pushnotification app in  foreground ");
                    // The subscriber is reported Online to the app server before
                    // StartDallelioService is started.
                    CommunicationManager communicationManager = new CommunicationManager(otpserverIp, opcode, subscriber_id, DallelioFCMBroadcastReceiver.this);
                    communicationManager.sendStatusToAppServer("Online");

                    Intent stopserviceIntent = new Intent(this, StartDallelioService.class);
                    // sipregistration is the extra sent here and by the background branch that
                    // finds the opcode details received; a fresh background start sends Background
                    // instead.
                    stopserviceIntent.putExtra("appCurrentViewStatus", "sipregistration");
                    if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AndroidLogger.log(3, TAG, "app in foreground!! ");
                                Toast.makeText(getApplicationContext(), "app in foreground!!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Below API 26 a plain startService is used; from API 26 a service launched
                    // from the background must go through startForegroundService, after which the
                    // service has to call startForeground within the system's time limit.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        startService(stopserviceIntent);
                    } else {
                        startForegroundService(stopserviceIntent);
                    }
                    break;
                case "Background":
                    AndroidLogger.log(3, TAG, "push notification app in  background opcode getting status ::" + OpcodePresenter.recievedOpcodeDetails);
                    // When recievedOpcodeDetails is false the service is started fresh and no
                    // Online status is sent from this class.
                    if (!OpcodePresenter.recievedOpcodeDetails) {
                        AndroidLogger.log(3, TAG, "push notification app in  background service is not already running ");
                        Intent startIntent = new Intent(this, StartDallelioService.class);
                        // Set before the service is started; nothing in this class clears it.
                        InitializePjsipStack.startsfrombackground = true;
                        // pushnotifyappviewstatus is always Background in this branch, so that is
                        // the extra value sent.
                        startIntent.putExtra("appCurrentViewStatus", pushnotifyappviewstatus);
                        if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AndroidLogger.log(3, TAG, "present-bg ");
                                    Toast.makeText(getApplicationContext(), "present-bg", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            startService(startIntent);
                        } else {
                            startForegroundService(startIntent);
                        }
                    } else {
                        AndroidLogger.log(3, TAG, "push notification app in  background service is already running ");
                        // The same steps as the foreground branch, except that locate is left
                        // unchanged.
                        CommunicationManager communiManager = new CommunicationManager(otpserverIp, opcode, subscriber_id, DallelioFCMBroadcastReceiver.this);
                        communiManager.sendStatusToAppServer("Online");
                        Intent stopserviceIntent1 = new Intent(this, StartDallelioService.class);
                        stopserviceIntent1.putExtra("appCurrentViewStatus", "sipregistration");
                        if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AndroidLogger.log(3, TAG, "not present-bg ");
                                    Toast.makeText(getApplicationContext(), "not present-bg", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            startService(stopserviceIntent1);
                        } else {
                            startForegroundService(stopserviceIntent1);
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "exception while processing notification", e);
        }
        // Sits outside the try, so it is logged even after a caught exception.
        AndroidLogger.log(3, TAG, "process push notification completed!!");
    }

    /**
     * Returns a status string, not a boolean: Foreground when any process of foreground importance
     * lists this app's package, otherwise Background.
     */
    public static String isAppIsInBackground(Context context) {
        String appContextStatus = "Background";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            AndroidLogger.log(4, "DallelioFCMBroadcastReceiver", "push notification abv version 4 ");
            // getRunningAppProcesses can return null; the exception that follows is caught and
            // Background is returned.
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // A shared process can list several packages, so each one is checked; the loop
                    // carries on after a match, but the result can never go back to Background.
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            appContextStatus = "Foreground";
                        }
                    }
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, "isAppIsInBackground", "exception while checking app in bg", e);
            return appContextStatus;
        }
        return appContextStatus;
    }

}
