/*
 * Robolectric tests of call reception. A voip push sent to DallelioFCMBroadcastReceiver starts
 * StartDallelioService, which registers the account and reports "Online" to the server. A
 * simulated incoming call then rings either IncomingCallActivity in the foreground or an
 * IncomingCallService notification in the background. The helpers replay the system's part:
 * followService runs each service the app asks for and lists it as running, removeTask plays the
 * recent-tasks swipe, and inBackground marks the process cached. Those helpers share root,
 * dallelioService, supportService and running, so signIn comes first, and removeTask then
 * inBackground come before a background push. Tests cover keep-alive notifications, busy and
 * declined calls, call waiting, the idle exit, and missed calls.
 */
package com.dallelio.nexgetalkclass5.app;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.callpage.IncomingCallActivity;
import com.dallelio.nexgetalkclass5.app.calllogger.CallLoggerRecords;
import com.dallelio.nexgetalkclass5.app.calllogger.CallLogs;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.SimulatedNetwork;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A "voip" push, the incoming call it announces, and the services that carry them. */
public class IncomingCallTest extends AppTest {
    /**
     * Every default push and every ringing check compares against this caller number.
     */
    private static final String CALLER = "447700900002";

    private ActivityController<RootFunction> root;
    private ServiceController<StartDallelioService> dallelioService;
    private ServiceController<DialerSupportService> supportService;
    /**
     * The list given to ActivityManager's shadow. followService appends to it and removeTask
     * empties it, so swiped-away services stop showing as running.
     */
    private final List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();

    /**
     * Launches a phone signed in as 1001 earlier, as the launcher does, up to the dial pad; the
     * services the app starts run as the system runs them.
     */
    private void signIn() throws Exception {
        // The credentials and opcode are written before launch, so the launch screen finds a
        // subscriber already signed in.
        appPrefs().edit().putString(app.getString(R.string.subscriber_id), "1001")
                .putString(app.getString(R.string.password), "pass1001")
                .putString(app.getString(R.string.opcode), "6062").commit();
        // Both permissions are granted before launch, so the app's permission checks pass without
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup();
        follow(MainActivity.class);
        // followService pops started services until one of the expected class appears and discards
        // the others, so these calls must follow the order in which the app starts the services.
        supportService = followService(DialerSupportService.class);
        dallelioService = followService(StartDallelioService.class);
        until("the first registration", () -> "Registration successful-OK".equals(SIPRegistrationModel.lastRegStatus));
        // A one-element array lets the lambda keep the intent it pops; other started activities
        // are popped and dropped until RootFunction shows up.
        Intent[] next = new Intent[1];
        until("RootFunction to be started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(RootFunction.class.getName()));
        root = Robolectric.buildActivity(RootFunction.class, next[0]).setup();
        // signIn returns only after the idle unregistration, so every test starts from an account
        // that is not registered.
        until("the idle unregistration", () -> !InitializePjsipStack.account.isRegistrationActive());
    }

    /** The user swipes the app away from the recent tasks. */
    private void removeTask() {
        // The activity is torn down first, then each service gets onTaskRemoved with a
        // launch-screen intent, in the order the system would use.
        root.pause().stop().destroy();
        Intent task = new Intent(app, LaunchScreenActivity.class);
        dallelioService.get().onTaskRemoved(task);
        supportService.get().onTaskRemoved(task);
        // Only a service that stopped itself is destroyed; one that keeps running stays created.
        if (shadowOf(dallelioService.get()).isStoppedBySelf()) {
            dallelioService.destroy();
        }
        if (shadowOf(supportService.get()).isStoppedBySelf()) {
            supportService.destroy();
        }
        running.clear();
    }

    /** A voip push for a call from cli, with the server's date when dated. */
    private void push(String cli, boolean dated) {
        // status_modified_date uses an English-month, GMT pattern, so the text does not depend on
        // the machine's locale or zone.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@fcm").addData("notification_type", "voip").addData("cli", cli);
        if (dated) {
            message.addData("status_modified_date", format.format(new Date()));
        }
        // A fresh receiver service is set up and given the message directly, standing in for
        // Firebase delivery.
        Robolectric.setupService(DallelioFCMBroadcastReceiver.class).onMessageReceived(message.build());
    }

    /** Runs the service the app started last, as the system would, and lists it as running. */
    private <T extends Service> ServiceController<T> followService(Class<T> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(expected.getSimpleName() + " to be started",
                () -> (next[0] = shadowOf(app).getNextStartedService()) != null
                        && next[0].getComponent().getClassName().equals(expected.getName()));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, expected);
        running.add(info);
        // setServices replaces the whole list each time, and the list holds every service followed
        // since the last removeTask.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        // The service is created and started once with flags 0 and start id 1, as the system would
        // start it.
        return Robolectric.buildService(expected, next[0]).create().startCommand(0, 1);
    }

    /** The swiped-away app sits in the background a while: the system reports it so. */
    private void inBackground() {
        // One minute of main-looper time lets delayed work run. The loop then empties the
        // stopped-service record, so later checks only see stops made after this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        while (shadowOf(app).getNextStoppedService() != null) {
            // Forget the services stopped meanwhile.
        }
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.pkgList = new String[]{app.getPackageName()};
        // A cached importance makes the app see its process as in the background, which sends the
        // next call to the notification path.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** A push announces a call from CALLER; the app registers and reports itself Online. */
    private void registeredAfterPush() throws InterruptedException {
        registeredAfterPush(CALLER, true);
    }

    private void registeredAfterPush(String cli, boolean dated) throws InterruptedException {
        // The status is reset to "Exit" so that the wait for "Online" below can only pass because
        // of this push.
        server.subscriber("1001").appStatus = "Exit";
        push(cli, dated);
        // The push starts a new StartDallelioService instance, which replaces the field so later
        // helpers reach the live one.
        dallelioService = followService(StartDallelioService.class);
        until("Online", () -> "Online".equals(server.appStatus("1001")));
        // The null check comes first because the account is released after an exit, as other tests
        // assert.
        until("the registration", () -> InitializePjsipStack.account != null
                && InitializePjsipStack.account.isRegistrationActive());
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Waits for DISCONNECTED, then returns a fresh CallInfo so its last status code can be
     * checked.
     */
    private CallInfo ended(int call) throws InterruptedException {
        until("the call to end", () -> SimulatedNetwork.callInfo(call).getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        return SimulatedNetwork.callInfo(call);
    }

    @Test
    public void keepAliveNotificationsUntilTheTaskIsRemoved() throws Exception {
        signIn();
        // The main service's foreground notification uses id 1 on its own channel and opens
        // MainActivity; the support service also uses id 1 but on a second channel, and it opens
        // the launch screen.
        Notification dialer = shadowOf(dallelioService.get()).getLastForegroundNotification();
        assertEquals(1, shadowOf(dallelioService.get()).getLastForegroundNotificationId());
        assertEquals("Dialer_VOIP_channel", dialer.getChannelId());
        assertEquals(app.getString(R.string.voip_dialer), dialer.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(dialer.getSmallIcon());
        assertEquals(MainActivity.class.getName(),
                shadowOf(dialer.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification support = shadowOf(supportService.get()).getLastForegroundNotification();
        assertEquals(1, shadowOf(supportService.get()).getLastForegroundNotificationId());
        assertEquals("Dialer_VOIP_Second_channel", support.getChannelId());
        assertEquals(LaunchScreenActivity.class.getName(),
                shadowOf(support.contentIntent).getSavedIntent().getComponent().getClassName());

        // After the swipe the server must see "Exit", both services must stop themselves and the
        // account must be released.
        removeTask();
        until("Exit", () -> "Exit".equals(server.appStatus("1001")));
        assertTrue(shadowOf(dallelioService.get()).isStoppedBySelf());
        assertTrue(shadowOf(supportService.get()).isStoppedBySelf());
        assertNull(InitializePjsipStack.account);
    }

    @Test
    public void voipPushInTheForegroundRingsTheScreenAndAnswers() throws Exception {
        signIn();
        registeredAfterPush();
        // RootFunction is still up here, so the call rings on IncomingCallActivity.
        int call = SimulatedNetwork.incomingCall(CALLER);
        IncomingCallActivity ringing = follow(IncomingCallActivity.class);
        assertEquals(CALLER, ((TextView) ringing.findViewById(R.id.incoming_caller_number)).getText().toString());

        // A second call while the first one rings is turned away busy.
        int second = SimulatedNetwork.incomingCall("447700900003");
        assertEquals(pjsip_status_code.PJSIP_SC_BUSY_HERE, ended(second).getLastStatusCode());

        ringing.findViewById(R.id.answer_call_button).performClick();
        CallActivity inCall = follow(CallActivity.class);
        until("answered", () -> SimulatedNetwork.callInfo(call).getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        TextView status = inCall.findViewById(R.id.call_status);
        until("the call timer", () -> status.getText().toString().matches("\\d\\d:\\d\\d"));

        // Call waiting: a call declined on its ringing screen leaves the connected one up.
        int waiting = SimulatedNetwork.incomingCall("447700900003");
        follow(IncomingCallActivity.class).findViewById(R.id.decline_call_button).performClick();
        assertEquals(pjsip_status_code.PJSIP_SC_DECLINE, ended(waiting).getLastStatusCode());
        // Idling runs the main-looper work from the decline before checking that currentCall is
        // still the first call, compared by SIP call id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SimulatedNetwork.callInfo(call).getCallIdString(), InitializePjsipStack.currentCall.getInfo().getCallIdString());

        // The connected caller hangs up while another call waits: the call screen closes, the
        // waiting call keeps ringing and can still be answered.
        int next = SimulatedNetwork.incomingCall("447700900003");
        IncomingCallActivity nextRinging = follow(IncomingCallActivity.class);
        SimulatedNetwork.hangup(call);
        until("the call screen to close", inCall::isFinishing);
        // The idle lets the hangup handling finish, so the check below proves that the waiting
        // ringing screen survived it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(nextRinging.isFinishing());
        nextRinging.findViewById(R.id.answer_call_button).performClick();
        until("answered", () -> SimulatedNetwork.callInfo(next).getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        CallActivity nextInCall = follow(CallActivity.class);
        SimulatedNetwork.hangup(next);
        until("the call screen to close", nextInCall::isFinishing);
    }

    @Test
    public void voipPushInTheBackgroundRingsTheNotificationAndDeclines() throws Exception {
        signIn();
        // Swipe, then background, then push: with no activity showing, the call rings as
        // notification 2 from IncomingCallService.
        removeTask();
        inBackground();
        registeredAfterPush();
        int call = SimulatedNetwork.incomingCall(CALLER);
        followService(IncomingCallService.class);
        Notification ringing = notification(2);
        assertEquals("VOIP_Incoming_call_channel", ringing.getChannelId());
        // actions[0] answers; actions[1] is sent below to decline.
        assertEquals("Answer", ringing.actions[0].title.toString());

        ringing.actions[1].actionIntent.send();
        assertEquals(pjsip_status_code.PJSIP_SC_DECLINE, ended(call).getLastStatusCode());
        // Declining removes the ringing notification, and the app then reports "Exit" and releases
        // the account.
        assertNull(notification(2));
        until("Exit", () -> "Exit".equals(server.appStatus("1001")));
        assertNull(InitializePjsipStack.account);

        // The next call, announced by a push without the server's date, rings for its own caller.
        registeredAfterPush("447700900003", false);
        SimulatedNetwork.incomingCall("447700900003");
        followService(IncomingCallService.class);
        // Both the full-screen intent and the answer action must carry the new caller, not the
        // CALLER of the earlier push.
        assertEquals("447700900003", shadowOf(notification(2).fullScreenIntent).getSavedIntent().getStringExtra("remotePartyNumber"));
        assertEquals("447700900003", shadowOf(notification(2).actions[0].actionIntent).getSavedIntent().getStringExtra("remotePartyNumber"));
    }

    @Test
    public void noCallAfterThePushUnregistersAndExits() throws Exception {
        signIn();
        removeTask();
        inBackground();
        registeredAfterPush();
        // Thirty seconds pass with no call. The app must then report "Exit", unregister, and stop
        // StartDallelioService, which must be the first stop recorded since inBackground emptied
        // the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        until("Exit", () -> "Exit".equals(server.appStatus("1001")));
        until("the unregistration", () -> !InitializePjsipStack.account.isRegistrationActive());
        assertEquals(StartDallelioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The missed call is in the history, and its notification opens the call log. */
    private void missedCallInTheCallLog(boolean appRestarts) throws InterruptedException {
        // The missed call shows as notification 3 and as exactly one history row.
        until("the missed-call notification", () -> notification(3) != null);
        List<CallLoggerRecords> history = new DatabaseHelper(app).getAllDatasFromDB();
        assertEquals(1, history.size());
        assertEquals(CALLER, history.get(0).getNumber());
        assertEquals("Missed Call", history.get(0).getCalltype());
        Intent tap = shadowOf(notification(3).contentIntent).getSavedIntent();
        // The notification's intent opens a fresh RootFunction, as a tap would.
        RootFunction log = Robolectric.buildActivity(RootFunction.class, tap).setup().get();
        if (appRestarts) {
            // The app was not running: it starts again on its way there.
            assertTrue(log.isFinishing());
            follow(MainActivity.class);
            followService(DialerSupportService.class);
            followService(StartDallelioService.class);
            log = follow(RootFunction.class);
        }
        // Idling lets the fragment transaction commit before the fragment in rootLayout is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof CallLogs);
        assertFalse(log.isFinishing());
        // Once the log is shown, the missed-call notification is cleared.
        assertNull(notification(3));
    }

    @Test
    public void callMissedOnTheRingingScreenIsInTheCallLog() throws Exception {
        signIn();
        registeredAfterPush();
        int call = SimulatedNetwork.incomingCall(CALLER);
        IncomingCallActivity ringing = follow(IncomingCallActivity.class);
        // The caller hangs up before any answer while the ringing screen is up.
        SimulatedNetwork.hangup(call);
        until("the ringing screen to close", ringing::isFinishing);
        missedCallInTheCallLog(false);
    }

    @Test
    public void callMissedBeforeAnswerIsInTheCallLog() throws Exception {
        signIn();
        removeTask();
        inBackground();
        registeredAfterPush();
        int call = SimulatedNetwork.incomingCall(CALLER);
        followService(IncomingCallService.class);
        SimulatedNetwork.hangup(call);
        ended(call);
        // In the background path the ringing notification must go before the missed-call
        // notification is checked.
        until("the ringing notification to go", () -> notification(2) == null);
        missedCallInTheCallLog(true);
    }
}
