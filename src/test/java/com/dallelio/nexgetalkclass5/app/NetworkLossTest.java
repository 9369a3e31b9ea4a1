/*
 * Drives the app under Robolectric through a lost and regained connection, once on the dial pad
 * and once during an answered call. signIn stores credentials for 1001, launches the launcher
 * screen, runs the started service by hand and waits for registration, then returns the dial pad's
 * controller. connectivity sets the shadow ConnectivityManager's active network (null for none,
 * wifi() for connected Wi-Fi) and hands CONNECTIVITY_ACTION to the receivers one screen
 * registered. started takes intents off the application's started-activity queue until the wanted
 * screen appears, so the tests call it in the order the app opens screens.
 */
package com.dallelio.nexgetalkclass5.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;

import org.junit.Test;
import org.pjsip.pjsua2.SimulatedNetwork;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The connection drops and comes back, on the dial pad and in a call. */
public class NetworkLossTest extends AppTest {

    /** As AppTest.follow, keeping the controller to move the screen through its life cycle. */
    private <T extends Activity> ActivityController<T> started(Class<T> expected) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it dequeued, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Each evaluation of the condition removes one intent from the queue, so any intent for
        // another screen is discarded and later calls will not see it.
        until(expected.getSimpleName() + " to be started",
                () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                        && next[0].getComponent().getClassName().equals(expected.getName()));
        // setup runs create, start, resume and makes the screen visible, using the intent the app
        // sent so its extras reach the screen.
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    /** A phone signed in as 1001 earlier is launched as the launcher does, up to the dial pad. */
    private ActivityController<RootFunction> signIn() throws Exception {
        // commit rather than apply writes the credentials synchronously, before any screen reads
        // them.
        appPrefs().edit().putString(app.getString(R.string.subscriber_id), "1001")
                .putString(app.getString(R.string.password), "pass1001")
                .putString(app.getString(R.string.opcode), "6062").commit();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup();
        ActivityController<MainActivity> main = started(MainActivity.class);
        // Started services are taken off the queue until StartDallelioService's intent turns up;
        // any other services are skipped.
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(StartDallelioService.class.getName()));
        // Robolectric does not run started services by itself, so the service is built, created
        // and given one start command with flags 0 and start id 1.
        Robolectric.buildService(StartDallelioService.class, service).create().startCommand(0, 1);
        // The registration model's static status string must read success before the dial pad is
        // taken.
        until("the first registration", () -> "Registration successful-OK".equals(SIPRegistrationModel.lastRegStatus));
        // MainActivity is torn down before RootFunction, the screen it launched next, is taken
        // from the queue.
        main.pause().stop().destroy();
        return started(RootFunction.class);
    }

    /**
     * The system reports the new connectivity to the receivers the screen registered. As on a
     * device they get the screen as their context (Robolectric would hand them its base context).
     */
    private void connectivity(NetworkInfo active, Activity screen) {
        // With null, getActiveNetworkInfo returns null, as a device does with no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            // Only receivers registered from this screen's base context and filtering
            // CONNECTIVITY_ACTION are called, directly through onReceive rather than by a
            // broadcast, so other screens' receivers do not react.
            if (registered.context == screen.getBaseContext() && registered.intentFilter.hasAction(change.getAction())) {
                registered.broadcastReceiver.onReceive(screen, change);
            }
        }
    }

    private static NetworkInfo wifi() {
        // Connected Wi-Fi with subtype 0, marked available.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
    }

    /** Calls 1002 from the dial pad. */
    private static void dial(RootFunction root) {
        // Keys 1, 0, 0, 2 and then call, so 1002 is dialled.
        for (int key : new int[]{R.id.number_1_button, R.id.button_zero, R.id.button_zero, R.id.number_2_button,
                R.id.call_button}) {
            root.findViewById(key).performClick();
        }
    }

    @Test
    public void lossOnTheDialPadWaitsOnTheOfflineScreenAndReturns() throws Exception {
        ActivityController<RootFunction> dialer = signIn();
        // Losing the network on the dial pad must start the offline screen, which is the next
        // screen in the queue.
        connectivity(null, dialer.get());
        ActivityController<HandlingWithoutInternetState> offline = started(HandlingWithoutInternetState.class);
        // The dial pad is destroyed, so the returning network must start a fresh RootFunction.
        dialer.pause().stop().destroy();

        // Wi-Fi delivered to the offline screen's receivers must start RootFunction and finish the
        // offline screen.
        connectivity(wifi(), offline.get());
        ActivityController<RootFunction> back = started(RootFunction.class);
        assertTrue(offline.get().isFinishing());
        offline.pause().stop().destroy();
        assertTrue(back.get().getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof CallDialClass);

        // The dial pad works as before: a call goes out, and only its screen opens.
        dial(back.get());
        // lastCallId stays negative until a call is placed; EARLY is the ringing state.
        until("the call to ring", () -> SimulatedNetwork.lastCallId() >= 0 && SimulatedNetwork.callInfo(
                SimulatedNetwork.lastCallId()).getState() == pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        Intent next;
        // Drains every screen started since; each must be CallActivity, so the offline screen is
        // not opened again.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void lossInACallKeepsTheCallScreen() throws Exception {
        ActivityController<RootFunction> dialer = signIn();
        dial(dialer.get());
        // The dial pad is only paused and stopped, as it is behind a call screen.
        CallActivity call = started(CallActivity.class).get();
        dialer.pause().stop();
        // Answering makes the call active before the network is taken away.
        SimulatedNetwork.answer(SimulatedNetwork.lastCallId());
        TextView networkStatus = call.findViewById(R.id.network_status);

        // During a call the loss must show a warning in the call screen's own status view, and
        // assertNull checks that no other screen, such as the offline one, was started.
        connectivity(null, call);
        until("the warning", () -> networkStatus.getVisibility() == View.VISIBLE);
        assertEquals("No internet connection", networkStatus.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The warning must disappear again once Wi-Fi is back.
        connectivity(wifi(), call);
        until("the warning to go", () -> networkStatus.getVisibility() == View.GONE);
    }
}
