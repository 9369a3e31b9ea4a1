/*
 * Keeps the app running as a foreground service on Android 8.0 and later. Each start command
 * creates a notification channel, builds an empty notification that opens LaunchScreenActivity
 * when tapped, and promotes the service to the foreground with it. Below 8.0 no notification is
 * posted and the service asks to be restarted if killed; from 8.0 it does not. Binding is refused,
 * and the service stops itself when the user removes the app's task.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import utility.AndroidLogger;

public class DialerSupportService extends Service {

    private static String TAG = DialerSupportService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null refuses binding, so the service can only be started with an intent.
        return null;
    }

    public void onCreate()
    {
        super.onCreate();
    }
    public void onDestroy()
    {
        super.onDestroy();
    }

    //defining start command
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String CHANNELID;
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                AndroidLogger.log(Log.DEBUG, TAG, "onCreate Started service in oreo!!!!!");
                CHANNELID = DialerProperties.CHANNEL_ID1;
                NotificationChannel channel = new NotificationChannel(CHANNELID, DialerProperties.CHARACTER_SEQUENCE,
                        NotificationManager.IMPORTANCE_DEFAULT);
                // Creating a channel whose id already exists is accepted by the platform, so
                // repeating this on every start command does not add channels.
                NotificationManager manager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);

                Intent notificationIntent = new Intent(this, LaunchScreenActivity.class);


                int flag;
                PendingIntent pendingIntent = null;
                // From Android 12 every PendingIntent must state its mutability; FLAG_IMMUTABLE
                // fits because nothing fills in this intent later. Older versions take 0.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flag = PendingIntent.FLAG_IMMUTABLE;
                    pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);
                }
                else
                {
                    flag = 0;
                    pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);
                }


                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNELID);
                builder.setContentTitle("")
                        .setContentText("")
                        .setSmallIcon(android.R.drawable.sym_action_call)
                        .setContentIntent(pendingIntent);
                Notification notification = builder.build();
                // If the service was started with startForegroundService, this call must come soon
                // or the system ends the app; 1 is the notification id.
                startForeground(1, notification);

            }
        } catch (Exception e) {
            // A failure here is logged, and a start mode is still returned below.
            AndroidLogger.error(1, TAG, "Exception while starting service", e);
        }
        // START_STICKY before 8.0 lets the system recreate the service after killing it; from 8.0
        // it is left stopped.
        int mode = START_STICKY;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mode = START_NOT_STICKY;
        }
        return mode;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stopping here also removes the foreground notification, so nothing stays running after
        // the task is swiped away.
        stopSelf();
    }

}
