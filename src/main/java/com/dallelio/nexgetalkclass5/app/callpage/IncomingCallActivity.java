/*
 * Shows who is calling on an incoming SIP call and lets the user answer or decline it, passing the
 * choice on as a broadcast. onCreate publishes this activity's Handler in the static handler_, and
 * call states then arrive through handleMessage. A DISCONNECTED state before any answer may record
 * a missed call and then closes the screen. closeScreen, onPause and onDestroy share the static
 * fields, and hangedUpCall is reset at each onCreate so it only reflects the current call.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.CallDialClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.IncomingCallBroadcast;
import com.dallelio.nexgetalkclass5.app.IncomingCallService;
import com.dallelio.nexgetalkclass5.app.InitializePjsipStack;
import com.dallelio.nexgetalkclass5.app.NotificationHelper;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import org.pjsip.pjsua2.pjsip_inv_state;

import java.text.SimpleDateFormat;
import java.util.Date;

import utility.AndroidLogger;
import utility.HandlerCode;
import utility.ImageResize;

/****************************************************************************************
 * Ringing screen. Answer and decline go through IncomingCallBroadcast, as the notification
 * actions do; a call that ends before it is answered is kept as a missed call.
 * *************************************************************************************/
public class IncomingCallActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Points at the handler of the ringing screen that is up, and is null otherwise; onCreate sets
     * it, and closeScreen or onDestroy clears it.
     */
    public static Handler handler_;
    /**
     * Set by IncomingCallBroadcast once the call was answered or declined.
     */
    public static boolean hangedUpCall;

    private String TAG = IncomingCallActivity.class.getSimpleName();
    /**
     * Kept past onCreate because storeMissedCall needs it when the call ends.
     */
    private String remotePartyNumber;
    /**
     * Stays null when IncomingCallService is running or no default ringtone is found.
     */
    private Ringtone ringtone;
    /**
     * Lets onDestroy tell whether handler_ still belongs to this instance.
     */
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        // Reset so that a flag left from an earlier call does not close this screen in onPause or
        // skip its missed call.
        hangedUpCall = false;
        // Built on the thread running onCreate, so handleMessage runs on the main thread.
        handler_ = ownHandler = new Handler(this);
        Window window = getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));

        remotePartyNumber = getIntent().getStringExtra("remotePartyNumber");
        String remotePartyName = getIntent().getStringExtra("remotePartyName");
        ContactInfo contactInfo = ContactInfoHelper.getInstance().getContactDetails(this, remotePartyNumber);
        String name = contactInfo.getName();
        // The contact book name wins, and the SIP display name is only used when the lookup says
        // "Unknown" and the display name is not empty.
        if (name.equals("Unknown") && remotePartyName != null && !remotePartyName.equals("")) {
            name = remotePartyName;
        }
        ((TextView) findViewById(R.id.incoming_caller_name)).setText(name);
        ((TextView) findViewById(R.id.incoming_caller_number)).setText(remotePartyNumber);
        // The photo extra is tried first and the contact book photo is the fallback; "noPhotoURI"
        // from both means the default image is shown.
        String photoUri = getIntent().getStringExtra("Contact Photo URI String");
        if (photoUri == null || photoUri.equals("noPhotoURI")) {
            photoUri = contactInfo.getPhotoUri();
        }
        ImageResize imageResize = new ImageResize(this);
        ImageView photo = findViewById(R.id.incoming_caller_photo);
        if (photoUri.equals("noPhotoURI")) {
            imageResize.setImage(photo, ImageDrawable.getDrawable("Unknown Contact"), 3);
        } else {
            photo.setImageURI(Uri.parse(photoUri));
        }
        ImageView answer = findViewById(R.id.answer_call_button);
        ImageView decline = findViewById(R.id.decline_call_button);
        imageResize.setImage(answer, ImageDrawable.getDrawable("Answer Call"), 5);
        imageResize.setImage(decline, ImageDrawable.getDrawable("End Call"), 5);
        answer.setOnClickListener(v -> respond("answer"));
        decline.setOnClickListener(v -> respond("cancel"));

        // IncomingCallService's notification rings by itself; the screen rings only without it.
        if (!InitializePjsipStack.isCallServiceRunning(IncomingCallService.class)) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /**
     * Hands the call to IncomingCallBroadcast with the extras this screen was started with;
     * "answer" sends 200 OK and opens CallActivity, "cancel" declines with 603.
     */
    private void respond(String response) {
        AndroidLogger.log(5, TAG, "respond " + response);
        Intent intent = new Intent(this, IncomingCallBroadcast.class);
        // Copies every extra of the starting intent, so the receiver gets the caller number
        // together with the response.
        intent.putExtras(getIntent());
        intent.putExtra("Response", response);
        sendBroadcast(intent);
        // Closes at once without waiting for the broadcast, which is handled asynchronously.
        closeScreen();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Other message codes are ignored, and every message is reported as handled.
            if (msg.what == HandlerCode.CALL_STATE) {
                Bundle bundle = (Bundle) msg.obj;
                // The state arrives as the enum constant's text in the CALLSTATE key.
                if (pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED.toString().equals(bundle.getString("CALLSTATE"))) {
                    // Not missed when the notification's decline ended it. With no dial pad
                    // up and IncomingCallService ringing, InitializePjsipStack records the
                    // missed call itself.
                    if (!hangedUpCall) {
                        if (CallDialClass.handler_ != null || !InitializePjsipStack.isCallServiceRunning(IncomingCallService.class)) {
                            storeMissedCall();
                            NotificationHelper.displayMissedCallNotification(this);
                        }
                        // Runs whether or not the missed call was stored here, so the ringing
                        // notification goes away once an unanswered call ends.
                        dismissIncomingCallNotification(this);
                    }
                    // Runs on every disconnect, including one after the call was answered or
                    // declined.
                    closeScreen();
                }
            }
        } catch (Exception e) {
            // A message whose obj is not a Bundle lands here, is only logged, and leaves the
            // screen open.
            AndroidLogger.error(1, TAG, "handleMessage", e);
        }
        return true;
    }

    /**
     * A "Missed Call" history row of zero duration, as InitializePjsipStack writes one.
     */
    private void storeMissedCall() {
        // The pattern holds exactly one space, so the split gives the date part (day/month/year)
        // at index 0 and the time at index 1.
        String[] dateAndTime = new SimpleDateFormat("dd/MMM/yy HH:mm:ss").format(new Date()).split(" ");
        new DatabaseHelper(this).insertCallHistoryDatas(remotePartyNumber, dateAndTime[0], dateAndTime[1], "00 min 00 sec", "Missed Call");
    }

    /**
     * Stops IncomingCallService and removes its ringing notification (id 2).
     */
    static void dismissIncomingCallNotification(Context context) {
        // Static and context-based, so it can be called without this screen; stopping the service
        // does not remove its notification, which is why it is also cancelled.
        context.stopService(new Intent(context, IncomingCallService.class));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
    }

    private void closeScreen() {
        // Cleared at once: InitializePjsipStack answers new calls with 486 while it is set.
        handler_ = null;
        // Null when the service was ringing instead, in which case there is nothing to stop here.
        if (ringtone != null) {
            ringtone.stop();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The notification's answer already took the call and opened CallActivity.
        if (hangedUpCall) {
            closeScreen();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ringtone even when the screen is destroyed without passing through
        // closeScreen.
        if (ringtone != null) {
            ringtone.stop();
        }
        // A newer ringing screen may already have set handler_ in its own onCreate, and that
        // handler must survive this one's destruction.
        if (handler_ == ownHandler) {
            handler_ = null;
        }
        super.onDestroy();
    }
}
