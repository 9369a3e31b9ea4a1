/*
 * A base class for Robolectric tests that drive the app against a local AppServer. Before each
 * test, upHost starts the server, takes the application, resets SimulatedNetwork and calls
 * freshProcess. After each test, downHost stops the server. Subclasses move the app forward with
 * until, which pumps the main looper and waits for background threads, and with follow, which
 * builds the next activity the app started. They read stored settings through appPrefs. The
 * qualifiers fix a 360x640 dp xhdpi screen, so screen-relative image sizes are the same in every
 * run.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.callpage.IncomingCallActivity;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;
import com.dallelio.nexgetalkclass5.app.vasservices.ShowAllVasServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SimulatedNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import utility.SystemPermission;

import appserver.AppServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs a job of the app under Robolectric against the app server replacement and the SIP stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * A new server is started for each test; tests change subscribers and read balances through
     * it.
     */
    protected AppServer server;
    protected Application app;

    @Before
    public void upHost() throws Exception {
        // The server is started before anything in the app runs, so the app's first request finds
        // it.
        server = AppServer.start(AppServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        SimulatedNetwork.reset();
        freshProcess();
    }

    /** The stack and the app's statics as a new process has them; Robolectric keeps one class loader for all tests. */
    protected static void freshProcess() {
        // Robolectric keeps one class loader, so statics survive from one test to the next. Each
        // assignment below puts a static back to its start value, so an earlier test's call,
        // handler, permission or flag cannot leak into the next test.
        InitializePjsipStack.clearInitializePJSIPStackValues();
        MainActivity.thisIsNotFirstTime = false;
        OpcodePresenter.recievedOpcodeDetails = false;
        SIPRegistrationModel.lastRegStatus = "";
        DialerProperties.ENABLE_PASSWORD_ENCRYPTION = false;
        DialerProperties.SHOW_PACKAGES = false;
        DallelioFCMBroadcastReceiver.locate = "Background";
        InitializePjsipStack.currentCall = null;
        InitializePjsipStack.secondaryCall = null;
        InitializePjsipStack.activeCallsHashMap.clear();
        InitializePjsipStack.enableCallTimeRegistration = false;
        InitializePjsipStack.firstRegistrationStateAtCallTime = false;
        InitializePjsipStack.attendedCallTransferHangup = false;
        InitializePjsipStack.startsfrombackground = false;
        InitializePjsipStack.setNowWeHaveMoreCalls(false);
        InitializePjsipStack.setAllowSecondChannel(false);
        CallDialClass.handler_ = null;
        CallActivity.handler_ = null;
        IncomingCallActivity.handler_ = null;
        HandlingWithoutInternetState.handler_ = null;
        HandlingWithoutInternetState.checkInternetToEnableButton = false;
        ShowAllVasServiceActivity.clear();
        SystemPermission.PERMISSION_GRANTED_AUDIO = false;
        SystemPermission.PERMISSION_GRANTED_CONTACT = false;
        SystemPermission.PERMISSION_NAA_DENY_CONTACT = false;
    }

    @After
    public void downHost() {
        // Pairs with the start in upHost.
        server.stop();
    }

    /** Runs the main looper, with the other threads, until the condition holds (10 s at most). */
    protected void until(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. The condition is tested before any idling, so a
        // condition that already holds returns at once. fail throws, which ends the loop.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // idleFor moves the paused main looper on by 50 ms and runs the tasks that fall due.
            // The real 20 ms sleep gives background threads time to work, such as requests to the
            // server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        // This is a one-element array because the lambda cannot assign a local variable; it keeps
        // the intent polled last.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent as it is polled. Intents for other classes
        // are dropped, and polling goes on until one for the expected class shows up.
        until(expected.getSimpleName() + " to be started",
                () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null
                        && next[0].getComponent().getClassName().equals(expected.getName()));
        // The activity is built with the app's own intent so that its extras reach it. setup()
        // runs it through create, start and resume.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    protected SharedPreferences appPrefs() {
        // This reads the same encrypted store and name that the app uses. The test fails here if
        // the store cannot be opened.
        SharedPreferences prefs = EncryptedSharedPref.getEncryptedSharedPref(app, app.getString(R.string.app_preferences));
        assertNotNull(prefs);
        return prefs;
    }
}
