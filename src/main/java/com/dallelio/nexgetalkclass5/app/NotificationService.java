/*
 * Posts a system notification for each start command, built from the extras of the starting
 * intent. onStartCommand registers the high-importance channel on Android 8.0 and later, then
 * picks the tap target and accent color from the "clickAction" extra. Without a "fileName" extra
 * it builds the notification at once. With one, CommunicationManager downloads from the "url"
 * extra and calls back into readFile, which saves the body under the app's private "image"
 * directory, decodes it and posts a big-picture notification. createNotification fills the shared
 * builder field, which generateNotification then posts, so the two must run in that order.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpackage.AccountActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.DisplayNotificationActivity;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadImageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import okhttp3.ResponseBody;

import utility.AndroidLogger;

public class NotificationService extends Service implements DownloadImageListener {
    private String TAG = NotificationService.class.getSimpleName();
    /**
     * The latest starting intent. Each image download passes its own starting intent to readFile;
     * only the listener method readFile(ResponseBody) falls back to this field.
     */
    private Intent receivedIntent;
    /**
     * Set on every start command, and read later by generateNotification, which may run after a
     * download finishes, so it must be set before any notification is posted.
     */
    private NotificationManager notificationManager;
    private Uri defaultMessageToneUri;
    /**
     * Replaced on each createNotification call and read by generateNotification right after it; a
     * second notification built later overwrites it.
     */
    private NotificationCompat.Builder notification;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so clients can only start it with
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service that the system restarts receives a null intent; there are no extras to
        // show, so nothing is posted.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        receivedIntent = intent;
//        retrieve default notification sound
        defaultMessageToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int versionCode = Build.VERSION.SDK_INT;
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // This id must match the channel id passed to the builder in createNotification; on
        // Android 8.0 and later a notification for an unregistered channel is not shown.
        String channel_id = "Dialer_Message_channel";
        String channelName = "Message Alert";
        notificationManager = null;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int color = 0;

//        for devices greater or equals to android oreo 8.0 and above
        if (versionCode >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance or sound,
            // so edits here do not reach devices that already have the channel.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channelName, NotificationManager.IMPORTANCE_HIGH);
//            set visibility of notification
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(defaultMessageToneUri, audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        PendingIntent pendingIntent;
        Intent notificationIntent = null;

// handle different click response in application
        String clickAction = intent.getStringExtra("clickAction");
        // Two independent chains follow. The first sets both the target and the color. The second
        // sets only the target, so "offer" and "alert" keep color 0. For example, "offer" opens
        // DisplayNotificationActivity with action "Offer Tab". Any other value, or a missing
        // extra, leaves notificationIntent null.
        if ("Transaction".equalsIgnoreCase(clickAction)) {
            notificationIntent = new Intent(this, AccountActivity.class);
            color = getResources().getColor(R.color.green);
        } else if ("Dialpad/recharge".equalsIgnoreCase(clickAction)) {
            notificationIntent = new Intent(this, RootFunction.class);
            color = getResources().getColor(R.color.htl_red);
        }

        if ("offer".equalsIgnoreCase(clickAction)) {
            notificationIntent = new Intent(this, DisplayNotificationActivity.class);
            notificationIntent.setAction("Offer Tab");

        } else if ("alert".equalsIgnoreCase(clickAction)) {
            notificationIntent = new Intent(this, AccountActivity.class);
        }


//         Pending intent opens the chosen activity when the notification is tapped
        if (notificationIntent == null) {
            // With no matching clickAction the notification gets no content intent.
            pendingIntent = null;
        } else if (versionCode >= Build.VERSION_CODES.S) {
            // Android 12 and later require an explicit mutability flag when a PendingIntent is
            // created, so FLAG_IMMUTABLE is passed there.
            pendingIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, 0);
        }


        // Defaults to "Promotion" when the title extra is absent.
        String Title ="Promotion";
        if (intent.hasExtra("title")) {
            Title = (intent.getStringExtra("title"));
        }



         if(!intent.hasExtra("fileName")) {

             createNotification(Title, intent, pendingIntent, color, null);
         }
        else{
           // The anonymous listener captures this call's intent, so each download reads the
           // fileName and content extras of the start command that requested it.
           new CommunicationManager(NotificationService.this, new DownloadImageListener() {
               @Override
               public void readFile(ResponseBody response) {
                   NotificationService.this.readFile(response, intent);
               }
           },
                   intent.getStringExtra("url")).downloadImage("DownloadImageApi");

        }
        // below oreo the service is restarted after being killed
        return versionCode < Build.VERSION_CODES.O ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void createNotification(String title, Intent intent, PendingIntent pendingIntent, int color, Bitmap bitmap){
        // The "content" extra is both the collapsed text and the expanded big-text body.
        notification = new NotificationCompat.Builder(
                NotificationService.this, "Dialer_Message_channel")
                .setContentTitle
                        (title)
                .setContentText(intent.getStringExtra("content"))
                .setColor(color)
                .setSmallIcon(setSmallIcon())
                .setLargeIcon(setLargeIcon())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(intent.getStringExtra("content")))
                .setSound(defaultMessageToneUri)
                .setDefaults(-1)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setCategory("msg")
                // high priority
                .setPriority(1);

        // BigPictureStyle replaces the BigTextStyle set above, so when an image is present the
        // expanded view shows the picture instead of the full text.
        if(bitmap != null) {
            AndroidLogger.log(5, TAG, "BITMAP NOT NULL");
            notification.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
        else {
            AndroidLogger.log(5, TAG, "BITMAP  NULL");
        }



        generateNotification();

    }

    private void generateNotification() {
        // a unique id to show different notifications..
        int notificationId = (int) (((new Date().getTime()) / 1000L) % Integer.MAX_VALUE);
        notificationManager.notify(notificationId, notification.build());
    }

    // sets the large icon
    private Bitmap setLargeIcon() {
        Bitmap bitmap = null;
        //  for android SDK 24 and above, use ImageDrawable  class
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The resource id is looked up by name through ImageDrawable, then decoded into the
            // bitmap used as the large icon.
            int largeIcon = ImageDrawable.getDrawable("Large Icon");
            bitmap = BitmapFactory.decodeResource(getResources(), largeIcon);
        } else {
            int icon = 0;
            bitmap = BitmapFactory.decodeResource(getResources(), icon);
        }

        return bitmap;
    }

    // sets the small icon
    private int setSmallIcon() {
        String drawable = "Money";

        // The alternative icon is used only on API 21 and 23. For example, API 22 (LOLLIPOP_MR1)
        // and API 24 both get "Money".
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            drawable = "Notification Icon";

        }

        return ImageDrawable.getDrawable(drawable);
    }


    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix check, so a
     * fileName of "../x.png" yields false. The trailing separator stops a sibling folder such as
     * "image2" from matching "image". An IOException is treated as outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the stream in 4096-byte chunks and returns true only when the copy and flush finish
     * and both streams close without error. The input stream is closed in every case, so the
     * caller must not read it afterwards.
     */
    private boolean writeResponseBodyToDisk(InputStream inputStream, File file) {
        OutputStream outputStream = null;
        boolean downloaded = false;
        try {
            byte[] fileReader = new byte[4096];

            long fileSizeDownloaded = 0;

            AndroidLogger.log(5,TAG,"File path" + file);
            if(inputStream != null)
                AndroidLogger.log(5,TAG,"input stream is not null" +inputStream.toString());
            else
                AndroidLogger.log(5,TAG,"input stream is null");
            // Opening the stream truncates any existing file with the same name, so a repeated
            // fileName overwrites the earlier image.
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    AndroidLogger.log(5,TAG,"read is now "+ read);
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;

            }


            AndroidLogger.log(5,TAG,"file download: " + fileSizeDownloaded);

            outputStream.flush();

            downloaded = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while closing returns false even after a complete copy.
                return false;
            }
        }
        return downloaded;
    }

    @Override
    public void readFile(ResponseBody response) {
        // Used when the service itself is the listener; it reads the latest start intent, not
        // necessarily the one that asked for the download.
        readFile(response, receivedIntent);
    }

    private void readFile(ResponseBody response, Intent receivedIntent) {
        AndroidLogger.log(5,TAG,"entered readfile"+ response.byteStream());
        InputStream i = response.byteStream();

        File  imageStorage = getDir("image", MODE_PRIVATE);
        String fileName = receivedIntent.getStringExtra("fileName");
        if(!imageStorage.exists())
            imageStorage.mkdirs();

        File file = new File(imageStorage,fileName);

        Bitmap myBitmap = null;
        if (isInsideFolder(imageStorage, file)) {
            if(writeResponseBodyToDisk(i, file)) {
                AndroidLogger.log(5,TAG,"Successfully downloaded image file" + fileName +"  in" +file );
            }
            // Decoding runs even if the write failed. BitmapFactory.decodeFile returns null for a
            // missing or undecodable file, and createNotification then keeps the text style.
            myBitmap = BitmapFactory.decodeFile(imageStorage + "/" + fileName);
        } else {
            AndroidLogger.log(5,TAG,"Image file name is outside the image folder: " + fileName);
            // The stream is closed here because writeResponseBodyToDisk, which would otherwise
            // close it, is skipped; the notification is still posted without a picture.
            try {
                if (i != null) {
                    i.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Image notifications always open DisplayNotificationActivity on "Offer Tab", with the
        // title "Promotion" and the green color, whatever the clickAction and title extras say.
        Intent notificationIntent = new Intent(this, DisplayNotificationActivity.class);
        notificationIntent.setAction("Offer Tab");

        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, 0);
        }

        String Title  ="Promotion";

        createNotification(Title,receivedIntent, pIntent, getResources().getColor((R.color.green)), myBitmap);




    }



}
