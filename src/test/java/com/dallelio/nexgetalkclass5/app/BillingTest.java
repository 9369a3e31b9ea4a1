/*
 * Tests for billing: the CDR list, fund transfer, voucher recharge, and refusal of changed
 * credentials. Each test drives the screens the way a user would and checks both the alert text
 * and the balances the server holds. signIn, openSetting, type, alert, lastAlert and text come
 * from SignedInAppTest. Subscriber 1001 starts at 25.00 and 1002 at 3.50. For example, moving 5
 * leaves 20.00 and 8.50. Each recharge adds to 25.00.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.billing.BillingActivity;
import com.dallelio.nexgetalkclass5.app.billing.CdrActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.FundTransfer;
import com.dallelio.nexgetalkclass5.app.callpackage.RechargeActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.VoucherRecharge;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BillingTest extends SignedInAppTest {

    /** Settings → Billing. */
    private BillingActivity billing() throws Exception {
        // openSetting taps the settings row with this label; follow then builds the
        // BillingActivity the app started.
        openSetting("Billing");
        return follow(BillingActivity.class);
    }

    /** Taps the group of the billing list; waits for the field of its row when given. */
    private BillingActivity open(BillingActivity billing, String group, int field) throws Exception {
        // The group row is tapped by its text. A field of 0 means no wait, because CDR opens a
        // separate activity instead of showing a row.
        shadowOf((ExpandableListView) billing.findViewById(R.id.expand_billing)).clickFirstItemContainingText(group);
        if (field != 0) {
            until("the " + group + " row", () -> billing.findViewById(field) != null);
        }
        return billing;
    }

    /**
     * The first value goes in the transfer-id field and the second in the options field. Recharge
     * passes "" as the target and puts the voucher PIN in the second field.
     */
    private void send(BillingActivity billing, String to, String value) {
        type(billing, R.id.edittransferid, to);
        type(billing, R.id.editfieldoptions, value);
        billing.findViewById(R.id.enterbutton1).performClick();
    }

    /** Signs in and starts screen with a plain intent, as My Account starts it. */
    private <T extends Activity> T start(Class<T> screen) throws Exception {
        // Signing in first stores the credentials the screen sends. The plain intent carries no
        // extras.
        signIn();
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    @Test
    public void cdrListsTheLastCalls() throws Exception {
        open(billing(), "CDR", 0);
        ListView list = follow(CdrActivity.class).findViewById(R.id.listcdr);
        until("the call records", () -> list.getAdapter() != null);
        // The server returns three records. populateItems lays the rows out, so getChildAt(0)
        // exists and is the newest record.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        View newest = list.getChildAt(0);
        assertEquals("919812345678", text(newest, R.id.callerNumber));
        assertEquals("0:05:00", text(newest, R.id.date));
        assertEquals("USD 0.15", text(newest, R.id.callingTime));
    }

    @Test
    public void cdrRefusedCredentialsWipeTheSettings() throws Exception {
        BillingActivity billing = billing();
        // The password is changed on the server after sign-in, so the CDR request goes out with
        // credentials the server now refuses.
        server.subscriber("1001").password = "changed";
        open(billing, "CDR", 0);
        follow(CdrActivity.class);
        assertEquals("Login Failed!!", alert("the login failure"));
        // The refusal removes the stored subscriber id; confirming the alert takes the app back to
        // MainActivity.
        assertFalse(appPrefs().contains(app.getString(R.string.subscriber_id)));
        lastAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(MainActivity.class);
    }

    @Test
    public void transferFundMovesBalanceToTheOtherSubscriber() throws Exception {
        BillingActivity billing = open(billing(), "Transfer Fund", R.id.enterbutton1);
        // 25.00 - 5 = 20.00 for 1001, and 3.50 + 5 = 8.50 for 1002.
        send(billing, "1002", "5");
        assertEquals("Transferred $5.00 to 447700900002", alert("the transfer result"));
        assertEquals(new BigDecimal("20.00"), server.balance("1001"));
        assertEquals(new BigDecimal("8.50"), server.balance("1002"));
    }

    @Test
    public void transferFundRefusesAnEmptyAmountAndAnUnknownNumber() throws Exception {
        BillingActivity billing = open(billing(), "Transfer Fund", R.id.enterbutton1);
        // The empty amount is caught by the app, and the alert text ends with a space. 9999 is
        // refused by the server.
        send(billing, "1002", "");
        assertEquals("Enter Transfer Amount ", alert("the empty amount"));
        send(billing, "9999", "5");
        assertEquals("Recipient 9999 is not a subscriber", alert("the transfer result"));
        // The balance is still 25.00, which shows that neither refused attempt moved money.
        assertEquals(new BigDecimal("25.00"), server.balance("1001"));
    }

    @Test
    public void fundTransferScreenTransfersUpToTheBalance() throws Exception {
        FundTransfer screen = start(FundTransfer.class);
        type(screen, R.id.mobile_number_edit_text, "447700900002");
        // 20 of 25.00 goes through. The next 10 is more than the 5.00 left and is refused, which
        // leaves 5.00 and 3.50 + 20 = 23.50.
        type(screen, R.id.transfer_amount_edit_text, "20");
        screen.findViewById(R.id.submit_transaction).performClick();
        assertEquals("Transferred $20.00 to 447700900002", alert("the transfer result"));
        type(screen, R.id.mobile_number_edit_text, "447700900002");
        type(screen, R.id.transfer_amount_edit_text, "10");
        screen.findViewById(R.id.submit_transaction).performClick();
        assertEquals("Insufficient balance", alert("the second transfer result"));
        assertEquals(new BigDecimal("5.00"), server.balance("1001"));
        assertEquals(new BigDecimal("23.50"), server.balance("1002"));

        // The app server cannot be reached: the app says so and the screen takes input again.
        server.stop();
        type(screen, R.id.mobile_number_edit_text, "447700900002");
        type(screen, R.id.transfer_amount_edit_text, "5");
        screen.findViewById(R.id.submit_transaction).performClick();
        assertEquals("Could not confirm the transfer. Please check your balance before trying again.",
                alert("the unreachable server"));
        // A zero flag means FLAG_NOT_TOUCHABLE was cleared after the failed request, so the screen
        // accepts touches again.
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void rechargeAddsAVoucherOnce() throws Exception {
        BillingActivity billing = open(billing(), "Recharge", R.id.enterbutton1);
        // The same voucher is sent twice. The final 35.00 (25 + 10) shows it was credited only
        // once.
        send(billing, "", "1111222233334444");
        assertEquals("Recharged Successfully. Your new balance is $ 35.00", alert("the recharge result"));
        send(billing, "", "1111222233334444");
        assertEquals("Voucher has already been used", alert("the second recharge result"));
        assertEquals(new BigDecimal("35.00"), server.balance("1001"));
    }

    @Test
    public void voucherRechargeScreenAddsAVoucherAndRefusesAnUnknownPin() throws Exception {
        VoucherRecharge screen = start(VoucherRecharge.class);
        // On this screen the field with the mobile-number id holds the voucher PIN.
        type(screen, R.id.mobile_number_edit_text, "5555666677778888");
        screen.findViewById(R.id.submit_transaction).performClick();
        assertEquals("Recharge successful: $5.00 added", alert("the recharge result"));
        type(screen, R.id.mobile_number_edit_text, "1234123412341234");
        screen.findViewById(R.id.submit_transaction).performClick();
        assertEquals("Invalid voucher PIN", alert("the second recharge result"));
        assertEquals(new BigDecimal("30.00"), server.balance("1001"));
    }

    @Test
    public void rechargeScreenTakesBothVoucherKinds() throws Exception {
        RechargeActivity screen = start(RechargeActivity.class);
        ExpandableListView options = screen.findViewById(R.id.expand_recharge);
        until("the recharge options", () -> options.getAdapter() != null);
        // Each row holds the group label, the PIN, the amount credited and the balance expected
        // afterwards. Balances add up over the loop: 25.00 + 2.50 = 27.50, then + 5.00 = 32.50.
        String[][] vouchers = {{"Qmart Hello Voucher", "123456789012", "2.50", "27.50"},
                {"1ForYou Voucher", "5555666677778888", "5.00", "32.50"}};
        for (String[] voucher : vouchers) {
            shadowOf(options).clickFirstItemContainingText(voucher[0]);
            // Waiting for the hint makes sure the voucher field belongs to the group just tapped,
            // not the one tapped before.
            until("the " + voucher[0] + " field", () -> screen.findViewById(R.id.voucher) != null
                    && ("Enter " + voucher[0]).equals(((EditText) screen.findViewById(R.id.voucher)).getHint().toString()));
            type(screen, R.id.voucher, voucher[1]);
            screen.findViewById(R.id.enter_image_view).performClick();
            assertEquals("Recharge successful: $" + voucher[2] + " added", alert("the " + voucher[0] + " result"));
            assertEquals(new BigDecimal(voucher[3]), server.balance("1001"));
        }
    }
}
