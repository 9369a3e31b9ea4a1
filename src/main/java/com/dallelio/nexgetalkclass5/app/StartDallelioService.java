/*
 * Runs the SIP stack as a started service. On Android O and later, onCreate creates a notification
 * channel and puts the service in the foreground. onStartCommand checks the intent extras and the
 * stored logout state, then picks either a push-notification path, which restarts registration
 * unless the last status was a success, or a normal launch. The normal launch either fetches
 * opcode info again after an update or starts the pjsip stack with stored credentials.
 * onTaskRemoved reports "Exit" to the app server, hangs up any current call, deletes the SIP
 * account and stops the service. The static flag OpcodePresenter.recievedOpcodeDetails is set
 * during a normal launch and cleared again in onTaskRemoved and onDestroy.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;

import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_status_code;

import utility.AndroidLogger;

/**
 * The type Background service.
 */
public class StartDallelioService extends Service {
    private String TAG = StartDallelioService.class.getSimpleName();
    /**
     * Set from the intent in onStartCommand and read in startStackForNormalLaunch; it stays null
     * when the extra is absent.
     */
    private String appInstallFromUpdate = "";

    /**
     * Constructor for the background service.
     */
    public StartDallelioService() {
    }

    /**
     * Called when the service is started; starts the SIP stack either for a normal launch or for a push notification.
     *
     * @param intent  - intent object.
     * @param flags   - main flags.
     * @param startId - service startId
     * @return - START_NOT_STICKY
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception, such as a null intent or a missing "appCurrentViewStatus" extra reaching
        // equals, is logged here, and the method still returns START_NOT_STICKY.
        try {


            super.onStartCommand(intent, flags, startId);


            String callingClassName = intent.getStringExtra("appCurrentViewStatus");
            AndroidLogger.log(Log.WARN, TAG, "appCurrentViewStatus: "+callingClassName);
            appInstallFromUpdate = intent.getStringExtra("appInstallFromUpdate");


            SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(this,getResources().getString(R.string.app_preferences));

            // Defaults to true, so when credentials are kept and no logout state is stored, the
            // stack is not started.
            boolean logoutState = true;


            if (!DialerProperties.REMOVE_USER_CREDENTIAL) {
                logoutState = sharedPref.getBoolean(getResources().getString(R.string.logout_state), true);
            }

            AndroidLogger.log(3, "StartDallelioService", "onStart command Started");
                // The stack starts if REMOVE_USER_CREDENTIAL is set, which skips the stored state,
                // or otherwise only if logout_state is stored as false.
                if ((DialerProperties.REMOVE_USER_CREDENTIAL || !logoutState)) {
                        // Only the exact value "sipregistration" selects the push path; any other
                        // non-null value gives a normal launch.
                        if (callingClassName.equals("sipregistration")) {
                    startStackForPushNotification();
                } else {
                    startStackForNormalLaunch();
                }
            } else {
                AndroidLogger.log(1, "StartDallelioService", "check else statement " + logoutState);
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "StartDallelioService Class :: onStartCommand ()", e);
            e.printStackTrace();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Does anything only when an opcode is stored; without one it just logs.
     */
    private void startStackForNormalLaunch() {
        try {

            SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(this,getResources().getString(R.string.app_preferences));
            if (sharedPref.contains(getResources().getString(R.string.opcode))) {
                AndroidLogger.log(3, "StartDallelioService", "opcode details  are present!!Lets check for username and password!!");
                // This static flag is set before the stack starts; onTaskRemoved and onDestroy
                // read or reset it later.
                OpcodePresenter.recievedOpcodeDetails = true;


                // Missing credentials default to empty strings and are passed on as they are.
                String accUserName = sharedPref.getString(getResources().getString(R.string.subscriber_id), "");
                String accPassword = sharedPref.getString(getResources().getString(R.string.password), "");
                String accDisplayName = sharedPref.getString(getResources().getString(R.string.display_name), "");

                AndroidLogger.log(5,TAG,"user name"+accUserName);
                AndroidLogger.log(5,TAG,"password loaded");
                // The null check covers a start without the extra; equalsIgnoreCase also accepts
                // "TRUE".
                if(appInstallFromUpdate!=null && appInstallFromUpdate.equalsIgnoreCase("true")){
                    AndroidLogger.log(5,TAG,"appInstallFromUpdate is true so opcode api called");
                    String opcode = "6062";
                    new OpcodePresenter(this, opcode, accUserName, accPassword, accDisplayName).getOpcodeInfoMethod();
                }else{
                    AndroidLogger.log(5,TAG,"appInstallFromUpdate is false so stack init");
                    // With no update flag, the pjsip stack is started directly from the stored
                    // credentials.
                    new InitializePjsipStack(this, accUserName, accPassword, accDisplayName).initializePJStack();
                }
                if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                    // The toast is posted through a main-looper handler, so it is shown on the UI
                    // thread whatever thread reaches this code.
                    Handler mainHandler = new Handler(Looper.getMainLooper());

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidLogger.log(3, TAG, " opcode details are already present!!");
                            Toast.makeText(getApplicationContext(), "opcode details are already present!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                AndroidLogger.log(1, TAG, "Opcode details already present for open dialer!!");
            } else {
                if (InitializePjsipStack.account == null){
                    AndroidLogger.log(5,TAG,"account is null in Start DallelioService else case");
                }
                AndroidLogger.log(3, "StartDallelioService", "OpcodePresenter.receivedOpcodeDetails: " + OpcodePresenter.recievedOpcodeDetails);
                AndroidLogger.log(3, "StartDallelioService", "opcode number not present!!");
            }
        } catch (Exception e) {
            AndroidLogger.log(1, TAG, "Exception while trying to start stack for normal launch!!");
            AndroidLogger.error(1, TAG, "Exception while trying to start stack for normal launch!!", e);
        }
    }

    /**
     * Starts a new SIP account registration unless the last status is exactly "Registration
     * successful-OK". Any other text triggers a new registration, and a null status throws, which
     * the catch below logs.
     */
    private void startStackForPushNotification() {
        try {
            AndroidLogger.log(1, "StartDallelioService", "Starting   Sip registration as we received push notification!!");
            AndroidLogger.log(5, "StartDallelioService", "last reg status is: " + SIPRegistrationModel.lastRegStatus);
            if (!SIPRegistrationModel.lastRegStatus.equals("Registration successful-OK")) {
                SIPRegistrationModel tSipRegistrationModel = new SIPRegistrationModel(this);
                tSipRegistrationModel.startAccountRegistration();
                if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidLogger.log(3, TAG, "Registration starting!! ");
                            Toast.makeText(getApplicationContext(), "Registration starting!! ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                AndroidLogger.log(1, "StartDallelioService", " Not Starting Sip registration for received push notification!!");
                if (DialerProperties.SHOW_PUSH_NOTIFICATION_RECEIVED) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidLogger.log(3, TAG, " No Registration starting!!");
                            Toast.makeText(getApplicationContext(), "Registration starting!! ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to start for push notification!!", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is only used through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            AndroidLogger.log(5, "StartDallelioService", "onCreate Started");

            // Below Android O no channel is created and the service is not moved to the
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AndroidLogger.log(Log.DEBUG, "StartDallelioService", "Started service in oreo!!!!!");
                NotificationChannel serviceChannel = new NotificationChannel(
                        "Dialer_VOIP_channel",
                        "Dialer VOIP Service",
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(serviceChannel);

                Intent notificationIntent = new Intent(this, MainActivity.class);

                PendingIntent pendingIntent;
                // From Android S on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE
                // is used there. Older versions use FLAG_ONE_SHOT, which lets the intent be sent
                // only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, 0,
                            notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0,
                            notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                }

                Notification notification = new NotificationCompat.Builder(this, serviceChannel.getId())
                        .setColor(ContextCompat.getColor(this, IncomingCallService.getColor()))
                        .setContentTitle(getString(R.string.dialer))
                        .setContentText(getString(R.string.voip_dialer))
                        .setSmallIcon(android.R.drawable.sym_action_call)
                        .setContentIntent(pendingIntent)
                        .build();
                // Because this runs in onCreate, the service is in the foreground before
                // onStartCommand runs.
                startForeground(1, notification);
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "StartDallelioService Class :: onCreate ()", e);
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            AndroidLogger.log(1, TAG, "onDestroy Started");
            // Clearing the flag means the next normal launch has to find the stored opcode and set
            // it again.
            OpcodePresenter.recievedOpcodeDetails = false;
            AndroidLogger.log(Log.DEBUG, "", "recievedOpcodeDetails = false");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "StartDallelioService Class :: onDestroy ()", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            super.onTaskRemoved(rootIntent);
                    final SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(this,getResources().getString(R.string.app_preferences));
                    // Missing preference values default to empty strings and are passed to
                    // CommunicationManager as they are.
                    String SERVER_ADDRESS = sharedPref.getString(getResources().getString(R.string.otp_api_server_ip), "");
                    String opcode = sharedPref.getString(getResources().getString(R.string.opcode), "");
                    String subscriberId = sharedPref.getString(getResources().getString(R.string.subscriber_id), "");

                    CommunicationManager mSseScreenApi = new CommunicationManager(SERVER_ADDRESS, opcode, subscriberId, this);
                    mSseScreenApi.sendStatusToAppServer("Exit");


            AndroidLogger.log(5, TAG, "onTaskRemoved");
            NotificationManager nMgr = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            nMgr.cancel(10000);
            if (InitializePjsipStack.currentCall != null) {
                CallOpParam param = new CallOpParam();
                // The current call is hung up with a DECLINE status code.
                param.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);

                // A separate try, so a failed hangup or audio reset does not skip the account
                // deletion that follows.
                try {
                    InitializePjsipStack.currentCall.hangup(param);
                    AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                    // Turns off the speakerphone and sets the audio mode back to MODE_NORMAL after
                    // the hangup.
                    if (audioManager.isSpeakerphoneOn()) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mgr.cancel(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                InitializePjsipStack.deletePJSipAccount();
                AndroidLogger.log(Log.DEBUG, TAG, "finished executing pjsip account killnexgeservice");
                boolean isAlreadyRegistered = sharedPref.getBoolean(getResources().getString(R.string.already_registered), false);
                AndroidLogger.log(5, TAG, "already registered is" + isAlreadyRegistered);
                // Clears the stack values only when opcode details were received and
                // already_registered is false. With the flag true and already_registered true,
                // both the flag and the stack values are kept.
                if (OpcodePresenter.recievedOpcodeDetails && !isAlreadyRegistered) {
                    OpcodePresenter.recievedOpcodeDetails = false;
                    AndroidLogger.log(Log.DEBUG, "", "recievedOpcodeDetails = false");
                    InitializePjsipStack.clearInitializePJSIPStackValues();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                AndroidLogger.log(1, TAG, "Thread sleep");
                // Lifecycle callbacks run on the main thread, so unless startsfrombackground is
                // set, this blocks that thread for 1500 ms before stopSelf.
                if (!InitializePjsipStack.startsfrombackground) {
                    Thread.sleep(1500);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            // Stopping the service leads to onDestroy, which resets recievedOpcodeDetails to false
            // again.
            stopSelf();
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "StartDallelioService Class :: onTaskRemoved ()", e);
            e.printStackTrace();
        }
    }


}
