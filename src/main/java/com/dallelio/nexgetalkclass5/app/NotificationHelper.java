/*
 * Posts and cancels one missed-call notification whose tap opens RootFunction with a
 * SHOWMISSEDCALL extra set to true. Every post and cancel uses NOTIFICATION_ID, so a newer missed
 * call replaces the earlier notification and cancelMissedCallNotification removes whichever one is
 * showing. displayMissedCallNotification picks the path by API level: Q and up create the channel
 * and use the platform builder; O through P create the channel and use the compat builder; below O
 * only the compat builder runs, which ignores the channel id.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import utility.AndroidLogger;

public class NotificationHelper {

    public static String TAG = NotificationHelper.class.getSimpleName();
    public static String MISSED_CALL_NOTIFICATION_CHANNEL_ID = "MissedCallChannelId";
    public static String missedCallChannelName = "MissedCall";
    /**
     * The single id shared by both notify calls and by cancel; changing it on one side breaks the
     * other.
     */
    public static int NOTIFICATION_ID = 3;

    /**
     * Works for notifications from either builder path, since both post under NOTIFICATION_ID.
     */
    public static void cancelMissedCallNotification(Context context){
        NotificationManager notificationManager =(NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * A priority of 0 is the compat default priority, and it only matters below O, where no
     * channel exists. setAutoCancel removes the notification when the user taps it.
     */
    private static void createCompatNotification(Context context,PendingIntent pendingIntent){
        NotificationCompat.Builder
                notificationBuilder =
                new NotificationCompat.Builder(context, MISSED_CALL_NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(ImageDrawable.getDrawable("Missed Call Notification Icon"))
                        .setColor(ContextCompat.getColor(context, IncomingCallService.getColor()))
                        .setContentTitle("Missed call")
                        .setContentText("Tap for history.")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setPriority(0);

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void createNewNotification(Context context,PendingIntent pendingIntent){
        AndroidLogger.log(Log.WARN, TAG, "entered android Q");
        Notification.BubbleMetadata bubbleData ;
        // The icon is built from the same drawable resource id that is later used as the small
        // icon.
        Icon icon = Icon.createWithResource(context, ImageDrawable.getDrawable("Missed Call Notification Icon"));
        bubbleData = new Notification.BubbleMetadata.Builder()
                .setIcon(icon)
                .setIntent(pendingIntent)
                .build();

        Person chatBot = new Person.Builder()
                .setBot(true)
                .setName("BubbleBot")
                .setImportant(true)
                .build();
        // Create notification
        Notification.Builder notificationBuilder =
                new Notification.Builder(context,MISSED_CALL_NOTIFICATION_CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setColor(ContextCompat.getColor(context, IncomingCallService.getColor()))
                        .setContentTitle("Missed call")
                        .setContentText("Tap for history.")
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                                | Notification.DEFAULT_VIBRATE)
                        .setSmallIcon(ImageDrawable.getDrawable("Missed Call Notification Icon"))
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_DEFAULT);

        // On Q and up the channel created just before this call governs importance and lights; the
        // builder supplies the content, the tap intent and the accent colour from
        // IncomingCallService.getColor.
        NotificationManager notificationManager =(NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannel(Context context){
        // Android keeps a channel's importance once it has been created, so calling this on every
        // display changes only its name on repeat calls, not IMPORTANCE_HIGH or the light
        // settings.
        NotificationChannel channel = new NotificationChannel(
                MISSED_CALL_NOTIFICATION_CHANNEL_ID,
                missedCallChannelName,
                NotificationManager.IMPORTANCE_HIGH);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.shouldShowLights();
        NotificationManager notificationManager =(NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
    public static void displayMissedCallNotification(Context context){
        Intent notificationIntent = new Intent(context, RootFunction.class);
        notificationIntent.putExtra("SHOWMISSEDCALL", true);
        // Request code 100 with the same target intent yields the same PendingIntent each time.
        // FLAG_IMMUTABLE is required when targeting Android 12 or later, and it means the extras
        // cannot be altered by the notification system.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,100, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // API 26 (O) and above create the channel; only API 29 (Q) and above use the platform
        // builder. Lower versions take the compat path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createNotificationChannel(context);
            createNewNotification(context,pendingIntent);
        }else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(context);
            }
            createCompatNotification(context,pendingIntent);
        }
    }
}
