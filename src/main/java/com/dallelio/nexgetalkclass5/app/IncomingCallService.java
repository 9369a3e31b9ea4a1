/*
 * A started service that, on Android 8.0 and later, posts the high-priority incoming-call
 * notification under ID 2, with ringtone, vibration and a full-screen intent. The caller extras
 * from the starting Intent are copied into three PendingIntents. Tapping the notification, or its
 * full-screen launch, opens IncomingCallActivity, while the two actions broadcast to
 * IncomingCallBroadcast with a Response extra. The caller's name and photo come from
 * ContactInfoHelper, and the photo is cropped to a circle for the large icon. Android 8.0 to 9
 * build the notification with NotificationCompat; Android 10 and later use the framework builder
 * with bubble metadata.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.IncomingCallActivity;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;

import java.io.IOException;
import java.io.InputStream;

import utility.AndroidLogger;

public class IncomingCallService extends Service {

    private String TAG = IncomingCallService.class.getSimpleName();
    /**
     * Set to the application context inside createCallNotification, then used for the
     * NotificationManager and the colour lookup.
     */
    Context context;

    /**
     * Returns null, so clients cannot bind; the service is driven only by start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidLogger.log(5, TAG, "Incoming Call Service, On create executed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            AndroidLogger.log(5, TAG, "onStartCommand in IncomingCallService started");
            // NotificationChannel exists only from API 26. Below Android 8.0 nothing is posted and
            // the service just returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    createCallNotification(intent);
                } catch (Exception e) {
                    AndroidLogger.log(5, TAG, "Exception while creating notification" + e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            AndroidLogger.log(5, TAG, "Exception in call service" + e);
        }
        // START_STICKY asks the system to recreate the service after it is killed. On such a
        // restart onStartCommand may get a null Intent, and the resulting failure inside
        // createCallNotification is caught and logged by the inner catch.
        return START_STICKY;
    }

    private void createCallNotification(Intent intent) {
        Uri endSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // The pattern alternates wait and vibrate times in milliseconds: wait 1 s, vibrate 1 s,
        // pause 1 s, vibrate 1 s, pause 1 s.
        long[] pattern = {1000, 1000, 1000, 1000, 1000};
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();

        // Once a channel with this ID exists, Android keeps its original sound, vibration and
        // light settings. Edits to those settings take effect only on a fresh install or after the
        // channel is deleted.
        NotificationChannel notificationChannel = new NotificationChannel("VOIP_Incoming_call_channel", "Call Service", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setSound(endSound, audioAttributes);
        notificationChannel.enableLights(true);
        notificationChannel.shouldShowLights();
        notificationChannel.setVibrationPattern(pattern);
        notificationChannel.enableVibration(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationChannel.canBubble();
            notificationChannel.setAllowBubbles(true);

        }
        context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        Intent answerCallIntent;
        int pendingIntentFlag;
        AndroidLogger.log(5, TAG, "Notification Channel for IncomingCallService created");
        // From Android 12 a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is
        // added there. Both branches build the same activity Intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            answerCallIntent = incomingCallIntent(0, intent);
        } else {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            answerCallIntent = incomingCallIntent(0, intent);
        }
        PendingIntent answerContentIntent = PendingIntent.getActivity(this, 0, answerCallIntent, pendingIntentFlag);
        // The answer and decline intents target the same receiver and differ only in extras, which
        // PendingIntent matching ignores. The separate request codes 1 and 2 keep them as two
        // PendingIntents, so FLAG_UPDATE_CURRENT does not overwrite one with the other.
        PendingIntent answerCallIntentPendingIntent = PendingIntent.getBroadcast(this, 1, incomingCallIntent(1, intent), pendingIntentFlag);
        PendingIntent declineCallIntentPendingIntent = PendingIntent.getBroadcast(this, 2, incomingCallIntent(2, intent), pendingIntentFlag);
        ContactInfo contactInfo = ContactInfoHelper.getInstance().getContactDetails(this, intent.getStringExtra("remotePartyNumber"));
        String contectName = contactInfo.getName();
        // A null or empty contact name is shown as Unknown.
        if (contectName == null || contectName.equals("")) {
            contectName = "Unknown";
        }
        String contactPhotoUri = contactInfo.getPhotoUri();
        BitmapDrawable photoImage = null;
        // "noPhotoURI" marks a contact with no photo. A photo that fails to open with IOException
        // falls back to the same unknown_contact drawable. Either way the result is cast to
        // BitmapDrawable for getBitmap below.
        if (!contactPhotoUri.equalsIgnoreCase("noPhotoURI")) {
            try (InputStream photoStream = getContentResolver().openInputStream(Uri.parse(contactPhotoUri))) {
                photoImage = (BitmapDrawable) Drawable.createFromStream(photoStream, contactPhotoUri);
            } catch (IOException e) {
                e.printStackTrace();
                photoImage = (BitmapDrawable) getDrawable(R.drawable.unknown_contact);
            }
        } else {
            photoImage = (BitmapDrawable) getDrawable(R.drawable.unknown_contact);
        }
        NotificationCompat.Action answerActionCall = new NotificationCompat.Action.Builder(0, "Answer", answerCallIntentPendingIntent).build();
        NotificationCompat.Action declineCall = new NotificationCompat.Action.Builder(0, "Decline", declineCallIntentPendingIntent).build();
        Notification notification;
        // This is the Android 8.0 to 9 path. setDefaults(7) combines DEFAULT_SOUND,
        // DEFAULT_VIBRATE and DEFAULT_LIGHTS (1 + 2 + 4), and setPriority(1) equals PRIORITY_HIGH.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)) {
            AndroidLogger.log(5, TAG, "entered in version P");

            notification = new NotificationCompat.Builder(this, notificationChannel.getId())
                    .setLargeIcon(getCircleBitmap((photoImage).getBitmap())).setOngoing(true).setColor(ContextCompat.getColor(context, getColor()))
                    .setContentTitle(contectName).setContentText("Incoming call from " + intent.getStringExtra("remotePartyNumber")).setDefaults(7)
                    .setFullScreenIntent(answerContentIntent, true).setSmallIcon(ImageDrawable.getDrawable("Notification Icon")).setAutoCancel(false).setContentIntent(answerContentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)).setVibrate(pattern).setCategory(Notification.CATEGORY_CALL)
                    .addAction(answerActionCall).addAction(declineCall).setPriority(1).build();
            // IncomingCallBroadcast cancels this same ID 2 on decline, and reposting under ID 2
            // replaces any earlier incoming-call notification.
            notificationManager.notify(2, notification);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AndroidLogger.log(5, TAG, "entered android Q");
            // This is the Android 10 and later path. The bubble opens the same
            // IncomingCallActivity PendingIntent as the full-screen intent.
            Notification.BubbleMetadata bubbleMetadata;
            bubbleMetadata = new Notification.BubbleMetadata.Builder()
                    .setIcon(
                            Icon.createWithResource(
                                    this, ImageDrawable.getDrawable("Notification Icon"))).setIntent(answerContentIntent)
                    .build();
            Person person = new Person.Builder()
                    .setBot(true)
                    .setName("BubbleBot")
                    .setImportant(true)
                    .build();
            // Built with the framework Notification.Builder on the channel created above. The
            // decline action is labelled Cancel here but sends the same cancel broadcast as the
            // Decline action.
            notification = new Notification.Builder(this, "VOIP_Incoming_call_channel").setContentIntent(answerContentIntent)
                    .setLargeIcon(getCircleBitmap((photoImage).getBitmap())).setOngoing(true)
                    .setColor(ContextCompat.getColor(context, getColor())).setContentTitle(contectName)
                    .setContentText("Incoming call from " + intent.getStringExtra("remotePartyNumber")).setDefaults(7)
                    .setFullScreenIntent(answerContentIntent, true).setSmallIcon(ImageDrawable.getDrawable("Notification Icon"))
                    .setAutoCancel(false).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)).setVibrate(pattern)
                    .setPriority(Notification.PRIORITY_HIGH).setCategory(Notification.CATEGORY_CALL).addAction(0, "Answer", answerCallIntentPendingIntent)
                    .addAction(0, "Cancel", declineCallIntentPendingIntent).setBubbleMetadata(bubbleMetadata)
                    .addPerson(person).build();
            notificationManager.notify(2, notification);

        }
        AndroidLogger.log(5, TAG, "Incoming Call service is started");

    }


    /**
     * Crops the image to an ellipse inscribed in its bounds. A 100×100 photo becomes a 100-pixel
     * circle with transparent corners, and a 120×80 photo becomes an oval.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The oval only serves as a mask, so its red colour never shows. SRC_IN then keeps the
        // photo's pixels only where the oval was drawn.
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    /**
     * Returns a colour resource ID, not an ARGB value; callers resolve it with
     * ContextCompat.getColor.
     */
    public static int getColor() {
        return R.color.fast_way_red;
    }

    /**
     * Type 0 targets IncomingCallActivity, type 1 the receiver with Response "answer", and type 2
     * the receiver with Response "cancel". Any other type yields a receiver Intent with no
     * Response. The caller extras are copied from the starting Intent in every case.
     */
    private Intent incomingCallIntent(int type, Intent intent) {
        Intent ansIntent;
        if (type == 0) {
            ansIntent = new Intent(this, IncomingCallActivity.class);
        } else {
            ansIntent = new Intent(this, IncomingCallBroadcast.class);
            if (type == 2) {
                ansIntent.putExtra("Response", "cancel");
            }
            if (type == 1) {
                ansIntent.putExtra("Response", "answer");
            }

        }

        ansIntent.putExtra("Contact Photo URI String", intent.getStringExtra("Contact Photo URI String"));
        ansIntent.putExtra("Its Incoming Call", intent.getStringExtra("Its Incoming Call"));
        ansIntent.putExtra("remotePartyNumber", intent.getStringExtra("remotePartyNumber"));
        ansIntent.putExtra("remotePartyName", intent.getStringExtra("remotePartyName"));
        // Copied only when present, because IncomingCallBroadcast tests hasExtra on it before
        // deciding whether a second-channel call is involved.
        if (intent.hasExtra("Primary Callee Number")) {
            ansIntent.putExtra("Primary Callee Number", intent.getStringExtra("Primary Callee Number"));
        }
        return ansIntent;
    }

}
