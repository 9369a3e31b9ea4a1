/*
 * Robolectric tests of the account and billing screens, run against the in-test server. Each test
 * signs in through OpcodePresenter provisioning, opens a screen directly or by following a click,
 * and checks both what the screen draws and what the server records: balance, plans and
 * transactions. The row and page helpers wait for RecyclerView and ViewPager layout before reading
 * child views, because lists fill after asynchronous loads. The payment test captures the app's
 * WebView post with PostRecordingWebView, replays the server's side with HttpURLConnection, and
 * passes the result back to the page's WebViewClient. The push tests go through
 * DallelioFCMBroadcastReceiver and NotificationService, then check the notifications, the saved
 * offer picture and the inbox delete flows.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.dallelio.nexgetalkclass5.app.callpackage.AccountActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.AddMoneyActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.CountriesActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.CustomerServiceActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.DisplayNotificationActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.FundTransfer;
import com.dallelio.nexgetalkclass5.app.callpackage.InternationalCallingRecyclerView;
import com.dallelio.nexgetalkclass5.app.callpackage.MultipleCountriesSupportListView;
import com.dallelio.nexgetalkclass5.app.callpackage.MyPlansRecyclerView;
import com.dallelio.nexgetalkclass5.app.callpackage.PaymentGatewayActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The packages build's My Account page (DialerProperties.SHOW_PACKAGES on) and the screens it
 * leads to: buying credit, international calling packages, my plans, account activity, support.
 */
public class MyAccountTest extends AppTest {

    /** Stored credentials, then the app's own provisioning (opcode 6062), which registers the account. */
    void signIn(String subscriberId, String password) throws InterruptedException {
        // The credentials are stored before provisioning runs. The wait ends as soon as an account
        // object exists, not when registration is active.
        appPrefs().edit().putString(app.getString(R.string.subscriber_id), subscriberId)
                .putString(app.getString(R.string.password), password).commit();
        new OpcodePresenter(app, DialerProperties.HARD_CODED_OPCODE_NUMBER, subscriberId, password, "").getOpcodeInfoMethod();
        until("provisioning and registration", () -> InitializePjsipStack.account != null);
    }

    <T extends Activity> T start(Class<T> screen) {
        // Uses an explicit intent and runs the full lifecycle through setup, so the screen is
        // resumed and laid out.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The laid-out row of a RecyclerView. */
    View row(RecyclerView list, int position) throws InterruptedException {
        // The holder stays null until the RecyclerView has laid out that position, so the wait
        // covers asynchronous loads and nested lists.
        until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Pops one started activity. It returns the class name for an explicit intent, the data
        // string for an implicit one such as a tel: link, and null when nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void myAccountShowsTheBalanceAndEachRowOpensItsScreen() throws Exception {
        DialerProperties.SHOW_PACKAGES = true;
        signIn("1001", "pass1001");
        RootFunction root = start(RootFunction.class);

        root.findViewById(R.id.setting_button).performClick();
        // The balance view only exists after the settings click inflates My Account, so the wait
        // checks for the view before reading it from the decor view.
        until("the balance", () -> root.findViewById(R.id.call_balance_value_text_view) != null
                && "$25.00".equals(text(root.getWindow().getDecorView(), R.id.call_balance_value_text_view)));

        ListView menu = root.findViewById(R.id.my_account_list_view);
        // This array lists the menu rows in order. The count check ensures every row maps to
        // exactly one screen.
        Class<?>[] screens = {MyPlansRecyclerView.class, CountriesActivity.class, AccountActivity.class,
                RechargeActivity.class, FundTransfer.class, CustomerServiceActivity.class, AboutActivity.class};
        assertEquals(screens.length, menu.getAdapter().getCount());
        // Clearing earlier starts lets each nextStarted call below return the screen opened by
        // that row's click.
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < screens.length; i++) {
            shadowOf(menu).performItemClick(i);
            assertEquals(menu.getAdapter().getItem(i) + " row", screens[i].getName(), nextStarted());
        }
        root.findViewById(R.id.add_money_button).performClick();
        assertEquals(AddMoneyActivity.class.getName(), nextStarted());
        root.findViewById(R.id.notification_bell_icon).performClick();
        assertEquals(DisplayNotificationActivity.class.getName(), nextStarted());
    }

    /** Robolectric's WebView loads nothing; this keeps what the app posts so the test can send it. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * These fields are static so the test can read what the shadow instance recorded. They are
         * reset to null before each flow so the wait sees only the new post.
         */
        static String url;
        static byte[] body;

        @Implementation
        protected void postUrl(String postUrl, byte[] postData) {
            url = postUrl;
            body = postData;
        }
    }

    /** What the payment page does on the server: a POST, answered with a page or a redirect. */
    static HttpURLConnection post(String url, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // Redirects are not followed, so the test can see the 303 status and its Location header.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and the stream closed before returning; the caller reads the
        // response later.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return c;
    }

    static String read(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            // getInputStream throws on an error status, so read only suits successful responses;
            // the bytes are decoded as UTF-8.
            in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void addMoneyPaysForTheChosenPlanOnThePaymentPage() throws Exception {
        signIn("1002", "pass1002");
        AddMoneyActivity addMoney = start(AddMoneyActivity.class);
        ListView plans = addMoney.findViewById(R.id.cost_list_view);
        // The plan list must draw four rows; the row at index 1 holds the $10.00 button.
        until("the plans", () -> plans.getChildCount() == 4);
        Button tenDollars = plans.getChildAt(1).findViewById(R.id.cost_button);
        assertEquals("$10.00", tenDollars.getText().toString());
        tenDollars.performClick();
        addMoney.findViewById(R.id.next_button).performClick();

        PostRecordingWebView.url = null;
        PaymentGatewayActivity pay = follow(PaymentGatewayActivity.class);
        until("the payment page post", () -> PostRecordingWebView.url != null);
        WebView web = pay.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The server's part, as the page would go: the posted form, then its confirm button.
        HttpURLConnection page = post(PostRecordingWebView.url, PostRecordingWebView.body);
        String html = read(page);
        assertTrue(html, html.contains("Top-up 10"));
        // Robolectric's WebView loads nothing, so the page-finished callback is made by hand after
        // the test fetched the page itself.
        client.onPageFinished(web, PostRecordingWebView.url);
        StringBuilder form = new StringBuilder();
        // Collects each name="..." value="..." pair in page order and URL-encodes each value; an
        // input whose value attribute comes before its name is not matched. For example, the pairs
        // a/1 and b/x y become a=1&b=x%20y.
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            form.append(form.length() == 0 ? "" : "&").append(hidden.group(1)).append('=').append(Uri.encode(hidden.group(2)));
        }
        Uri pageUri = Uri.parse(PostRecordingWebView.url);
        // The origin keeps the scheme, host and port of the posted URL, so the confirm post goes
        // to the same server.
        String origin = pageUri.getScheme() + "://" + pageUri.getAuthority();
        HttpURLConnection confirm = post(origin + "/pay/confirm", form.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(303, confirm.getResponseCode());
        assertEquals(new BigDecimal("13.50"), server.balance("1002"));

        // The redirect target is a path, so it is joined to the origin and offered to the client
        // as navigation; that URL must finish the payment screen.
        client.shouldOverrideUrlLoading(web, origin + confirm.getHeaderField("Location"));
        assertTrue("the payment page closes on returnToHome", pay.isFinishing());
    }

    @Test
    public void internationalCallingFindsACountryAndActivatesAPackage() throws Exception {
        signIn("1001", "pass1001");
        CountriesActivity countries = start(CountriesActivity.class);
        ((EditText) countries.findViewById(R.id.edit_country)).setText("united st");
        ListView found = countries.findViewById(R.id.countries_list_view);
        until("the one country", () -> found.getChildCount() == 1);
        assertEquals("United States   (+1)", text(found.getChildAt(0), R.id.country_name_text_view));
        found.getChildAt(0).performClick();

        InternationalCallingRecyclerView us = follow(InternationalCallingRecyclerView.class);
        RecyclerView packages = us.findViewById(R.id.international_calling_recycler_view);
        View world = row(packages, 0);
        assertEquals("WORLD-300", text(world, R.id.package_name_text_view));
        assertEquals("$15.00/month", text(world, R.id.validity_text_view));
        // The row at index 1 is a rate-category row that holds its own RecyclerView, so row() is
        // used again to wait for the nested list.
        RecyclerView rates = row(packages, 1).findViewById(R.id.rate_category_details_recycler_view);
        assertEquals("Destination", text(row(rates, 0), R.id.category_name_text_view));
        assertEquals("Mobile", text(row(rates, 1), R.id.category_name_text_view));
        assertEquals("$0.01", text(row(rates, 1), R.id.category_item_text_view));

        world.findViewById(R.id.show_multiple_countries).performClick();
        MultipleCountriesSupportListView covered = follow(MultipleCountriesSupportListView.class);
        ListView coveredList = covered.findViewById(R.id.multiple_countries_list_view);
        until("the countries covered", () -> coveredList.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(text(coveredList.getChildAt(i), R.id.country_name_global_text_view));
        }
        assertEquals(List.of("United Kingdom  (+44)", "United States  (+1)", "India  (+91)"), names);

        // Activation must show a confirming alert, take the price from the balance leaving 10.00,
        // and record the plan as the subscriber's first.
        world.findViewById(R.id.activate_button).performClick();
        until("the activation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Package WORLD-300 activated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(new BigDecimal("10.00"), server.balance("1001"));
        assertEquals("WORLD-300", server.subscriber("1001").plans.get(0).packageId);
    }

    @Test
    public void lowBalanceLeadsToRechargeByCard() throws Exception {
        signIn("1002", "pass1002");
        // The packages screen is started directly with these extras, as CountriesActivity would
        // pass them. For this country, WORLD-300 sits at row 1, not row 0.
        Intent uk = new Intent(app, InternationalCallingRecyclerView.class)
                .putExtra("country name", "United Kingdom").putExtra("flag", R.drawable.flag_gb).putExtra("country code", "+44");
        InternationalCallingRecyclerView packages = Robolectric.buildActivity(InternationalCallingRecyclerView.class, uk).setup().get();
        RecyclerView list = packages.findViewById(R.id.international_calling_recycler_view);
        View world = row(list, 1);
        assertEquals("WORLD-300", text(world, R.id.package_name_text_view));
        world.findViewById(R.id.activate_button).performClick();
        until("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Insufficient balance to activate WORLD-300", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal must leave the subscriber without any plan.
        assertTrue(server.subscriber("1002").plans.isEmpty());

        // Row 2 carries the add-credits button that leads to recharge.
        row(list, 2).findViewById(R.id.add_credits_button).performClick();
        RechargeActivity recharge = follow(RechargeActivity.class);
        ExpandableListView options = recharge.findViewById(R.id.expand_recharge);
        until("the plans", () -> options.getExpandableListAdapter() != null);
        // Group 0 holds the card options; cardButtons reads its drawn rows.
        options.expandGroup(0);
        until("the card plans", () -> cardButtons(options).size() == 5);
        assertEquals("$20.00", cardButtons(options).get(2).getText().toString());
        cardButtons(options).get(2).performClick();
        // A chosen amount is drawn in white. The wait re-reads the buttons because the list
        // redraws its rows after the click.
        int chosen = app.getResources().getColor(R.color.color_white);
        until("the choice drawn", () -> cardButtons(options).size() == 5
                && cardButtons(options).get(2).getCurrentTextColor() == chosen);
        assertEquals("Next", cardButtons(options).get(4).getText().toString());
        cardButtons(options).get(4).performClick();
        Intent payment = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentGatewayActivity.class.getName(), payment.getComponent().getClassName());
        // The chosen plan reaches the payment screen as the patternId extra.
        assertEquals("3", payment.getStringExtra("patternId"));

        // A plan the server does not know is refused with an alert.
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        Robolectric.buildActivity(PaymentGatewayActivity.class, payment.putExtra("patternId", "99")).setup();
        until("the unknown plan refused", () -> ShadowAlertDialog.getLatestAlertDialog() != refusal);
        assertEquals("404", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The amount buttons and "Next" of the expanded card group, as drawn. */
    static List<Button> cardButtons(ExpandableListView options) {
        // Each drawn child whose online_recharge group ends with a Button adds that last button,
        // and other rows are skipped. Only drawn rows count, so a size of 5 means every card row
        // is laid out.
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            ViewGroup online = options.getChildAt(i).findViewById(R.id.online_recharge);
            if (online != null && online.getChildAt(online.getChildCount() - 1) instanceof Button) {
                buttons.add((Button) online.getChildAt(online.getChildCount() - 1));
            }
        }
        return buttons;
    }

    @Test
    public void myPlansShowMinutesAndDaysLeft() throws Exception {
        Data.Plan plan = new Data.Plan();
        plan.packageId = "UK-100";
        plan.packageType = "DESTINATION";
        plan.validity = 30;
        plan.freeMins = 100;
        // Activating now makes the days left equal the full 30-day validity.
        plan.activatedAt = System.currentTimeMillis();
        server.subscriber("1001").plans.add(plan);
        signIn("1001", "pass1001");
        MyPlansRecyclerView plans = start(MyPlansRecyclerView.class);
        View uk = row(plans.findViewById(R.id.my_package_recycler_view), 0);
        assertEquals("UK-100", text(uk, R.id.package_name_text_view));
        assertTrue(text(uk, R.id.remaining_mins_text_view), text(uk, R.id.remaining_mins_text_view).contains("100"));
        assertTrue(text(uk, R.id.remaining_days_text_view), text(uk, R.id.remaining_days_text_view).contains("30"));

        // With the server unreachable, My Plans says so and stays usable.
        server.stop();
        MyPlansRecyclerView offline = start(MyPlansRecyclerView.class);
        until("the failure alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Network error. Please try again.  status    0",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the failure the window must not keep the not-touchable flag, so the screen still
        // takes touches.
        assertEquals(0, offline.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void accountActivityShowsTransactionsAndCalls() throws Exception {
        signIn("1001", "pass1001");
        AccountActivity activity = start(AccountActivity.class);
        View welcome = row(activity.findViewById(R.id.transactions_tab_recycler_view), 0);
        assertEquals("Recharge", text(welcome, R.id.transaction_type));
        assertEquals("$25.00", text(welcome, R.id.amount_text_view));
        assertEquals("From : Operator", text(welcome, R.id.amount_added_by_or_from));

        ((ViewPager) activity.findViewById(R.id.account_activity_view_pager)).setCurrentItem(1);
        until("the calls", () -> {
            ListView calls = activity.findViewById(R.id.listcdr);
            return calls != null && calls.getAdapter() != null && calls.getAdapter().getCount() == 3;
        });
    }

    @Test
    public void customerSupportLinksOpenTheDialerMailAndChat() {
        CustomerServiceActivity support = start(CustomerServiceActivity.class);
        int[] links = {R.id.support_number, R.id.support_mail, R.id.support_whatsapp};
        String[] targets = {"tel:+15550100123", "mailto:help@helpdesk.example", "https://wa.me/15550100123"};
        for (int i = 0; i < links.length; i++) {
            TextView link = support.findViewById(links[i]);
            // Each link's text carries a URLSpan, and clicking the first span must start an
            // ACTION_VIEW on its target.
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            spans[0].onClick(link);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(targets[i], opened.getDataString());
        }
    }

    /** Delivers a push as Firebase would, then runs the service the app asked for, as the system would. */
    void push(String... data) throws InterruptedException {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@fcm");
        // data holds key and value pairs in turn; an odd count indexes past the array and throws.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.setupService(DallelioFCMBroadcastReceiver.class).onMessageReceived(message.build());
        Intent started = shadowOf(app).getNextStartedService();
        // Every push checked here must make the receiver start NotificationService, which is then
        // run as the system would run it.
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void pushedAlertsAndOffersReachTheNotificationsAndTheInbox() throws Exception {
        signIn("1001", "pass1001");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("notification_type", "alert", "clickAction", "Transaction", "title", "Payment received",
                "content", "$10.00 was added to your account");
        until("the alert's notification", () -> shown(notifications, "Payment received") != null);
        push("notification_type", "offer", "clickAction", "offer", "title", "Weekend offer",
                "content", "Half-price calls to India", "fileName", "offer1.png", "url", "/offers/offer1.png");
        // An offer is shown under the title "Promotion", not the title it was pushed with, and
        // carries the picture saved under its fileName in the app's image directory.
        until("the offer's notification", () -> shown(notifications, "Promotion") != null);
        assertTrue(shown(notifications, "Promotion").extras.containsKey(Notification.EXTRA_PICTURE));
        File picture = new File(app.getDir("image", Context.MODE_PRIVATE), "offer1.png");
        assertTrue(picture.exists());

        // Tapping the offer's notification opens the inbox on its Offers tab.
        Intent tapped = shadowOf(shown(notifications, "Promotion").contentIntent).getSavedIntent();
        DisplayNotificationActivity inbox = Robolectric.buildActivity(DisplayNotificationActivity.class, tapped).setup().get();
        ViewPager pages = inbox.findViewById(R.id.notification_view_pager);
        // The offer's tap intent opens the inbox on page 1.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Half-price calls to India", text(row(page(pages, 1), 0), R.id.notification_text_view));
        assertEquals("Payment received", text(row(page(pages, 0), 0), R.id.notification_title_text_view));

        // Delete all, on the Offers tab.
        shadowOf(inbox).clickMenuItem(R.id.delete_notificatiion);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the offers deleted", () -> new DatabaseHelper(app).getAllOfferAlerts().isEmpty());
        assertFalse(picture.exists());
        assertEquals(1, new DatabaseHelper(app).getAllTransactionAlerts().size());

        // Delete one: on the Transactions tab, swipe the alert away.
        ((TabLayout) inbox.findViewById(R.id.notification_tab_layout)).getTabAt(0).select();
        RecyclerView alerts = page(pages, 0);
        swipeLeft(alerts, row(alerts, 0));
        until("the alert deleted", () -> new DatabaseHelper(app).getAllTransactionAlerts().isEmpty());

        // An alert that names no screen to open still shows.
        push("notification_type", "alert", "title", "Plan renewed", "content", "UK-100 renewed for 30 days");
        assertNotNull(shown(notifications, "Plan renewed"));
    }

    /** The list on the pager's page at this position; pages sit side by side in position order. */
    RecyclerView page(ViewPager pages, int position) throws InterruptedException {
        // ViewPager children are not kept in page order, so they are sorted by left edge. For
        // example, children at left 1080 and 0 sort so that position 1 is the one at 1080. The
        // wait holds until two pages sit at different positions.
        List<View> made = new ArrayList<>();
        until("both pages", () -> {
            made.clear();
            for (int i = 0; i < pages.getChildCount(); i++) {
                made.add(pages.getChildAt(i));
            }
            made.sort(Comparator.comparingInt(View::getLeft));
            return made.size() == 2 && made.get(0).getLeft() < made.get(1).getLeft();
        });
        return made.get(position).findViewById(R.id.display_notifications_recycler_view);
    }

    static Notification shown(NotificationManager notifications, String title) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // String.valueOf turns a missing title into "null" instead of failing; the first match
            // is returned and null when none matches.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /** A left swipe on a row, as a finger would do it. */
    static void swipeLeft(RecyclerView list, View row) {
        // Starts 10 px inside the right edge at the row's vertical middle. It moves in ten steps
        // of a tenth of the width, 10 ms apart, and lifts at x = 10 at 110 ms. With a width of
        // 1000 it goes from 990 through 890 and so on to -10, then lifts at 10.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10f, y, 0));
    }
}
