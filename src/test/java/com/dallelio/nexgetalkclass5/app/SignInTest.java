/*
 * Drives the login screen, later launches, the update path, OTP sign-in, SIP registration results,
 * logout and exit. It checks the outcomes in the stored preferences, the test server's token and
 * app status for 1001, and Robolectric's queues of started and stopped services. deliverToken,
 * launch and signIn are chained by signedIn, which waits for the server to report Online.
 * startRequestedServices empties the started-service queue and creates each service as the system
 * would, keeping the instances in running. The dialog helpers either read the newest alert or wait
 * for a dialog other than one already seen, so repeated dialogs are told apart.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;

import org.junit.Test;
import org.pjsip.pjsua2.SimulatedNetwork;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J7, J10, J25, J26: sign-in, later launches, update, OTP, registration results, logout, exit. */
public class SignInTest extends AppTest {

    /**
     * Returns null for an absent key, which the tests use to check that settings were never stored
     * or were wiped.
     */
    private String pref(int key) {
        return appPrefs().getString(app.getString(key), null);
    }

    /** The FCM token, as the device hands one to the app's messaging service. */
    private void deliverToken() {
        // setupService creates the messaging service and onNewToken hands it "token-1001", the
        // value tests later expect the server to hold for 1001.
        Robolectric.setupService(DallelioFCMBroadcastReceiver.class).onNewToken("token-1001");
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void signIn(MainActivity main, String user, String password) {
        ((EditText) main.findViewById(R.id.login_username_input)).setText(user);
        ((EditText) main.findViewById(R.id.login_password_input)).setText(password);
        // The click only sends the request; its answer arrives later, so callers wait with until
        // for the result.
        main.findViewById(R.id.login_submit_btn).performClick();
    }

    /**
     * Services created by startRequestedServices pile up here for the length of one test, so a
     * test can check every one of them, for example for a foreground notification.
     */
    private final List<Service> running = new ArrayList<>();

    /** Runs the services the app asked for, as the system does; returns their start intents. */
    @SuppressWarnings("unchecked")
    private List<Intent> startRequestedServices() throws Exception {
        List<Intent> started = new ArrayList<>();
        Intent i;
        // Loops until the queue returns null, so intents queued while the loop runs are taken too,
        // including those queued while it creates a service.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            started.add(i);
            // The service class is loaded from the intent's component name; the cast is unchecked,
            // hence the suppression, and an unknown class name ends the test with
            // ClassNotFoundException.
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            // create runs onCreate and startCommand(0, 1) delivers the intent with no flags and
            // start id 1, as for a first start.
            running.add(Robolectric.buildService(c, i).create().startCommand(0, 1).get());
        }
        return started;
    }

    private String alertMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown yet; String.valueOf turns the message into text, so a
        // null message compares as "null".
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Signs 1001 in on the login screen and waits for the dial pad. */
    private RootFunction signedIn() throws Exception {
        // The token is delivered before sign-in, so the app already holds it to send once
        // registration succeeds.
        deliverToken();
        signIn(launch(), "1001", "pass1001");
        RootFunction root = follow(RootFunction.class);
        // Online is reported only after the SIP registration completes, which happens
        // asynchronously after RootFunction opens.
        until("Online", () -> "Online".equals(server.appStatus("1001")));
        return root;
    }

    @Test
    public void signInProvisionsSendsTheTokenRegistersAndOpensTheDialPad() throws Exception {
        RootFunction root = signedIn();
        assertEquals("localhost", pref(R.string.switch_ip));
        assertEquals("5060", pref(R.string.switch_port));
        assertEquals("1001", pref(R.string.subscriber_id));
        assertEquals("token-1001", server.token("1001"));
        // The dial pad is the CallDialClass fragment placed in rootLayout.
        assertTrue(root.getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof CallDialClass);
    }

    @Test
    public void shortUserNameOrPasswordShowsTheMessageAndSendsNothing() {
        MainActivity main = launch();
        // "100" has three characters and "pa" two; both are refused on the device, and the
        // expected messages must match exactly, trailing spaces included.
        signIn(main, "100", "pass1001");
        assertEquals("Please Enter UserName  ", alertMessage());
        signIn(main, "1001", "pa");
        assertEquals("Please Enter valid Password ", alertMessage());
        // The button gives way to the spinner only while a request is out.
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_submit_btn).getVisibility());
    }

    @Test
    public void aPasswordTheServerRefusesEndsInTheFailureAlert() throws Exception {
        deliverToken();
        MainActivity main = launch();
        signIn(main, "1001", "wrong");
        // The alert and the restored button are awaited separately because they need not appear in
        // the same looper pass.
        until("the failure alert", () -> "Invalid subscriberId or password".equals(alertMessage()));
        until("the button back", () -> main.findViewById(R.id.login_submit_btn).getVisibility() == View.VISIBLE);
        // A refused password stores no subscriber id, and the server holds no token for 1001.
        assertNull(pref(R.string.subscriber_id));
        assertNull(server.token("1001"));
    }

    @Test
    public void laterLaunchesSignInByThemselves() throws Exception {
        signedIn();
        // A new process: the stack and the statics as a fresh start has them.
        freshProcess();
        // Resetting the status to Exit means the later wait for Online can only pass if this
        // launch registers again.
        server.subscriber("1001").appStatus = "Exit";
        // The empty loop drains the first run's service intents, so startRequestedServices sees
        // only what the new launch asks for.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop the first run's requests
        }
        MainActivity main = launch();
        List<Intent> services = startRequestedServices();
        // Exactly two services, in this order: the dialer support service first, then
        // StartDallelioService with the launch marker.
        assertEquals(2, services.size());
        assertEquals(DialerSupportService.class.getName(), services.get(0).getComponent().getClassName());
        assertEquals(StartDallelioService.class.getName(), services.get(1).getComponent().getClassName());
        assertEquals("launchTime", services.get(1).getStringExtra("appCurrentViewStatus"));
        for (Service s : running) {
            assertNotNull(shadowOf(s).getLastForegroundNotification());
        }
        // With credentials stored, MainActivity finishes by itself and hands over to RootFunction
        // instead of showing the form.
        assertTrue(main.isFinishing());
        RootFunction root = follow(RootFunction.class);
        until("Online", () -> "Online".equals(server.appStatus("1001")));
        assertFalse(root.isFinishing());
    }

    @Test
    public void firstStartAfterAnUpdateCopiesThePreferencesOnceAndProvisionsAgain() throws Exception {
        // Writes the state an earlier install leaves behind: previous version code 200,
        // credentials and opcode in the app preferences, and the token in the token preferences
        // through plain getSharedPreferences.
        app.getSharedPreferences(app.getString(R.string.app_preferences), Context.MODE_PRIVATE).edit()
                .putInt(app.getString(R.string.previous_app_version_code), 200)
                .putString(app.getString(R.string.subscriber_id), "1001")
                .putString(app.getString(R.string.password), "pass1001")
                .putString(app.getString(R.string.opcode), "6062").commit();
        app.getSharedPreferences(app.getString(R.string.token_preferences), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.token_id), "token-1001").commit();
        launch();
        assertEquals("1001", pref(R.string.subscriber_id));
        assertEquals("pass1001", pref(R.string.password));
        // The token is read back through EncryptedSharedPref under the same file name, so the
        // first start must have carried it over.
        assertEquals("token-1001", EncryptedSharedPref.getEncryptedSharedPref(app, app.getString(R.string.token_preferences))
                .getString(app.getString(R.string.token_id), null));
        // Index 1 is the second requested service, which carries the update marker "true" on the
        // first start after the update.
        assertEquals("true", startRequestedServices().get(1).getStringExtra("appInstallFromUpdate"));
        until("provisioning", () -> "localhost".equals(pref(R.string.switch_ip)));
        until("Online", () -> "Online".equals(server.appStatus("1001")));

        // A second launch must not repeat the copy.
        launch();
        // Skips the first requested service, so peek reads the second without taking it off the
        // queue; its marker is now "false".
        shadowOf(app).getNextStartedService();
        assertEquals("false", shadowOf(app).peekNextStartedService().getStringExtra("appInstallFromUpdate"));
    }

    /** The first start, then the settings provisioning stores, which the OTP sign-in reads. */
    private MainActivity provisionedForOtp() throws Exception {
        MainActivity main = launch();
        startRequestedServices();
        // Stores directly what provisioning would: the OTP server address, opcode, switch address
        // and port, and an OTP length of 6.
        appPrefs().edit().putString(app.getString(R.string.otp_api_server_ip), "localhost:8443")
                .putString(app.getString(R.string.opcode), "6062")
                .putString(app.getString(R.string.switch_ip), "localhost")
                .putString(app.getString(R.string.switch_port), "5060")
                .putInt(app.getString(R.string.otp_count), 6).commit();
        return main;
    }

    /** The confirm dialog of the number entry (switched off by ENABLE_OTP_DIALER) and its OK. */
    private SendOTPValidationPageActivity requestOtp(MainActivity main, String msisdn) throws Exception {
        // The number is passed as the dialog's text and "editAlert" picks the dialog kind.
        AlertClass.showCustomDialog(main, msisdn, main.getString(R.string.validation_alert_hint), "editAlert");
        ShadowDialog.getLatestDialog().findViewById(R.id.okAlert).performClick();
        return follow(SendOTPValidationPageActivity.class);
    }

    private void submitOtp(SendOTPValidationPageActivity page, String otp) {
        ((EditText) page.findViewById(R.id.otp_view)).setText(otp);
        page.findViewById(R.id.submitotp_id).performClick();
    }

    private String wrong(String otp) {
        // Gives a six-digit code that always differs from the real one: "000000", or "111111" when
        // the real code is "000000".
        return otp.equals("000000") ? "111111" : "000000";
    }

    private Dialog retryDialog(Dialog before) throws Exception {
        // Identity with before skips a dialog that is already on screen, and the get-again button
        // tells the retry dialog apart from other dialogs.
        until("the retry dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.get_otp_again_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void otpSignInRetriesResendsStoresTheCredentialsAndRegisters() throws Exception {
        deliverToken();
        SendOTPValidationPageActivity page = requestOtp(provisionedForOtp(), "447700900001");
        // lastOtp is the code the test server last issued for this number.
        String first = server.lastOtp("447700900001");
        submitOtp(page, wrong(first));
        Dialog retry = retryDialog(null);
        assertEquals("Invalid OTP", ((TextView) retry.findViewById(R.id.title_custom_alert_otp_error)).getText().toString());
        retry.findViewById(R.id.get_otp_again_btn).performClick();
        // Asking again makes the server issue a new code, so the wait ends only once it differs
        // from the first.
        until("a new OTP", () -> !first.equals(server.lastOtp("447700900001")));

        submitOtp(page, server.lastOtp("447700900001"));
        // A correct code returns to MainActivity with the credentials stored; the services it then
        // requests are started by hand before RootFunction follows.
        follow(MainActivity.class);
        assertEquals("1001", pref(R.string.subscriber_id));
        assertEquals("pass1001", pref(R.string.password));
        startRequestedServices();
        follow(RootFunction.class);
        until("the token", () -> "token-1001".equals(server.token("1001")));
        until("Online", () -> "Online".equals(server.appStatus("1001")));
    }

    @Test
    public void threeWrongOtpsGoBackToTheLoginScreen() throws Exception {
        SendOTPValidationPageActivity page = requestOtp(provisionedForOtp(), "447700900002");
        String wrong = wrong(server.lastOtp("447700900002"));
        Dialog shown = null;
        // Each wrong code brings a new retry dialog; passing the previous one makes every pass
        // wait for a fresh dialog.
        for (int i = 0; i < 3; i++) {
            submitOtp(page, wrong);
            shown = retryDialog(shown);
        }
        // A fourth wrong code leads back to the login screen and finishes the OTP page.
        submitOtp(page, wrong);
        follow(MainActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void forbiddenRegistrationEndsInLoginFailedAndWipesTheSettings() throws Exception {
        deliverToken();
        // The simulated network answers the next REGISTER with 403 Forbidden.
        SimulatedNetwork.answerNextRegister(403, "Forbidden");
        signIn(launch(), "1001", "pass1001");
        until("the alert", () -> app.getString(R.string.login_failed).equals(alertMessage()));
        assertNull(pref(R.string.subscriber_id));
        assertNull(pref(R.string.switch_ip));
        until("the token withdrawn", () -> server.token("1001") == null);
    }

    @Test
    public void otherRegistrationFailuresShowTheirMessages() throws Exception {
        deliverToken();
        MainActivity main = launch();
        // Each row holds the SIP status code, the reason phrase and the expected alert; for 408
        // the message ends in " Code : 1001".
        Object[][] cases = {
                {503, SimulatedNetwork.NETWORK_UNREACHABLE, app.getString(R.string.network_is_unreachable)},
                {424, "Bad Location Information", app.getString(R.string.unauthorized_network)},
                {408, "Request Timeout", app.getString(R.string.server_error) + " Code : 1001"},
        };
        // One MainActivity is reused, and each case waits for the button to return before the next
        // submit, so the requests never overlap.
        for (Object[] c : cases) {
            SimulatedNetwork.answerNextRegister((Integer) c[0], (String) c[1]);
            signIn(main, "1001", "pass1001");
            until(c[1] + " alert", () -> c[2].equals(alertMessage()));
            until("the button back", () -> main.findViewById(R.id.login_submit_btn).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void logoutDeletesTheAccountAndTokenAndClearsEverything() throws Exception {
        RootFunction root = signedIn();
        new DatabaseHelper(app).insertCallHistoryDatas("1002", "01/Jan/25", "10:00:00", "00 min 10 sec", "Incoming Call");
        root.findViewById(R.id.setting_button).performClick();
        // Idling the main looper runs the pending work that adds the settings list, so it can be
        // read without until.
        shadowOf(root.getMainLooper()).idle();
        ListView settings = root.findViewById(R.id.setting_list_view);
        // Logout is the last entry, at index count - 1.
        int logout = settings.getAdapter().getCount() - 1;
        assertEquals("Logout", settings.getAdapter().getItem(logout));
        settings.performItemClick(settings.getChildAt(logout), logout, logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MainActivity login = follow(MainActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_submit_btn).getVisibility());
        until("the token deleted", () -> server.token("1001") == null);
        // No SIP account is left in the stack after logout.
        assertTrue(InitializePjsipStack.app.accList.isEmpty());
        assertNull(pref(R.string.subscriber_id));
        // The call history row inserted before logout is gone.
        assertTrue(new DatabaseHelper(app).getAllDatasFromDB().isEmpty());
        assertEquals(StartDallelioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Resetting the status lets the wait for Online prove that signing in again works after
        // logout.
        server.subscriber("1001").appStatus = "Exit";
        signIn(login, "1001", "pass1001");
        follow(RootFunction.class);
        until("Online again", () -> "Online".equals(server.appStatus("1001")));
    }

    @Test
    public void exitFromTheDialPadReportsExitAndStopsTheServices() throws Exception {
        RootFunction root = signedIn();
        root.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("Exit", () -> "Exit".equals(server.appStatus("1001")));
        // The services stop in this order: StartDallelioService first, then DialerSupportService.
        assertEquals(StartDallelioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(DialerSupportService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(root.isFinishing());
        // ShadowProcess records the kill of the app's own process id, which ends the exit path.
        until("the process ended", () -> ShadowProcess.wasKilled(Process.myPid()));
    }
}
