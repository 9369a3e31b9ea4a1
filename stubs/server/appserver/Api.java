// Replaces the operator's app server (stand-in): the endpoints of the provisioning host and the API host
// (/api/get, /api/notify/*, /api/ott, /api/vas, /api/package, ...) working on the state in Data.
package appserver;

import appserver.AppServer.Form;
import appserver.AppServer.Raw;
import appserver.Data.Forward;
import appserver.Data.Pack;
import appserver.Data.Subscriber;
import appserver.Data.Voicemail;
import appserver.Data.Voucher;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One method per endpoint. Every JSON reply carries status ("success"/"failure"), statusCode and
 * message. Failure codes: 406 wrong subscriberId/password/code (the app shows "Login Failed"),
 * 404 unknown number/voucher/item, 401 wrong OTP, 410 expired OTP, 409 voucher used or package
 * already active, 402 balance too low, 400 bad input, 403 service switched off by the operator.
 */
final class Api {

    /**
     * Decoded once when the class loads; downloadImage returns these bytes as image/png to every
     * caller that passes auth.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /**
     * The order matters: viewForwards lists records in this order, and enableForward walks it to
     * switch off conflicting forwards. Form types are upper-cased before they are checked against
     * this list.
     */
    private static final List<String> FORWARD_TYPES = Arrays.asList("CFU", "CFB", "CFNR");

    /**
     * Shared mutable state. Endpoints read and change subscribers, vouchers, OTPs, plans and lists
     * through it, so a change made by one request is seen by later ones.
     */
    private final Data data;
    /**
     * opcodeDetails returns this as all four API base URLs, and paymentLink builds the payment
     * page URL from it, so the app's follow-up calls come back to this server.
     */
    private final String host;
    /**
     * Supplies the digits of each OTP made in sendOtp.
     */
    private final SecureRandom random = new SecureRandom();

    Api(Data data, String host) {
        this.data = data;
        this.host = host;
    }

    // ---------------------------------------------------------------- envelope and checks

    static Map<String, Object> ok(String message) {
        // A LinkedHashMap keeps status, statusCode and message first, in that order, in the JSON
        // reply. Callers append their own fields after these.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "success");
        r.put("statusCode", 200);
        r.put("message", message);
        return r;
    }

    static Map<String, Object> fail(int code, String message) {
        // This is the same envelope as ok, with the given code as statusCode. Callers may still
        // add fields, as subscribe does with serviceId and subscribed.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "failure");
        r.put("statusCode", code);
        r.put("message", message);
        return r;
    }

    private static Map<String, Object> loginFailed() {
        // Every endpoint that uses auth answers with this reply. An unknown subscriber, a wrong
        // operator code and a wrong password therefore look the same to the client.
        return fail(406, "Invalid subscriberId or password");
    }

    String opcode() {
        // Read from the provisioning JSON on each call, not cached, so changes to
        // data.provisioning take effect at once.
        return data.provisioning.get("opCode").getAsString();
    }

    /** The subscriber named by subscriberId when password (and code, if sent) match, else null. */
    private Subscriber auth(Form f) {
        Subscriber s = data.find(f.get("subscriberId"));
        String code = f.get("code");
        // The subscriber is looked up first. The operator code is compared only when the form sent
        // one, so a request without a code skips that check and depends on the password alone.
        if (s == null || (code != null && !code.equals(opcode()))) {
            return null;
        }
        return passwordOk(s, f.get("password")) ? s : null;
    }

    /** The SIP password, or lower-hex SHA-256 of "user:webDomain:password" when a webDomain is set. */
    private boolean passwordOk(Subscriber s, String password) {
        // A missing password never matches, whatever is stored.
        if (password == null) {
            return false;
        }
        String domain = data.webDomain();
        // Two forms are accepted. The first is the plain password. The second, only when
        // webDomain() is non-empty, is the hex SHA-256 of "id:domain:password", compared ignoring
        // case so upper-case hex also passes. For subscriberId u, domain d and password p, the
        // client sends the hash of "u:d:p".
        return password.equals(s.password)
                || (!domain.isEmpty() && password.equalsIgnoreCase(sha256(s.subscriberId + ":" + domain + ":" + s.password)));
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 32 digest bytes becomes two lower-case hex digits, giving 64 characters.
            // %02x formats a Byte by its unsigned value, so -1 becomes "ff".
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide SHA-256 and UTF-8, so this path is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    private static String digits(String s) {
        // Removes every non-digit, so "+44 (20)" becomes "4420". null gives an empty string, which
        // never equals a tariff or country code.
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static BigDecimal amount(String s) {
        try {
            // Trims the text, then parses it. null, empty or non-numeric text gives null, which
            // callers treat as an invalid amount. "1e2" parses as 100.
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static String money(BigDecimal v) {
        return Data.money(v);
    }

    // ---------------------------------------------------------------- provisioning host

    /** POST /api/get code=6062: the operator settings; the API host is this server. */
    Object opcodeDetails(Form f) {
        // The code must equal the opcode exactly. A missing code fails with 404.
        if (!opcode().equals(f.get("code"))) {
            return fail(404, "Unknown operator code");
        }
        // Works on a deep copy, so the host overrides and envelope fields added below are never
        // written into the shared provisioning object.
        JsonObject r = data.provisioning.deepCopy();
        r.addProperty("apiProxyBaseUrl", host);
        r.addProperty("apiServerBaseUrl", host);
        r.addProperty("apiOtpServerBaseUrl", host);
        r.addProperty("apiVasServerBaseUrl", host);
        // addProperty replaces existing members, so these envelope values win over provisioning
        // keys of the same name.
        r.addProperty("status", "success");
        r.addProperty("statusCode", 200);
        r.addProperty("message", "Operator details");
        return r;
    }

    // ---------------------------------------------------------------- OTP sign-in

    /** ott actionId=sendOTP: makes an OTP for a known number and "texts" it to the log. */
    Object sendOtp(Form f) {
        Subscriber s = data.find(f.get("msisdn"));
        // The number is looked up before the code check. An unknown number still gets 404 only
        // after the operator code has matched.
        if (!opcode().equals(f.get("code"))) {
            return fail(406, "Invalid operator code");
        }
        if (s == null) {
            return fail(404, "Mobile number is not registered");
        }
        // Builds otpLength random digits, each 0 to 9. Leading zeros are kept, so a length of 4
        // can give "0371".
        int length = data.provisioning.get("otpLength").getAsInt();
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < length; i++) {
            otp.append(random.nextInt(10));
        }
        // Replaces any earlier OTP for this subscriber, so only the newest one is accepted. The
        // entry is keyed by the stored msisdn, and the expiry is now plus otpValiditySeconds in
        // milliseconds: 300 s gives now + 300000.
        data.otps.put(s.msisdn, new Data.Otp(otp.toString(), System.currentTimeMillis() + data.otpValiditySeconds * 1000L));
        // getCredentials never removes this second copy; it outlives the entry in otps.
        data.lastOtps.put(s.msisdn, otp.toString());
        // The OTP goes only to the server's standard output; nothing else is sent.
        System.out.println("[appserver] SMS to " + s.msisdn + ": your OTP is " + otp);
        Map<String, Object> r = ok("OTP sent to " + f.get("msisdn"));
        // Echoes the number as the form spelled it, not the stored msisdn.
        r.put("msisdn", f.get("msisdn"));
        return r;
    }

    /** ott actionId=getCredentials: the SIP credentials for a number with the right OTP. */
    Object getCredentials(Form f) {
        Subscriber s = data.find(f.get("msisdn"));
        if (s == null) {
            return fail(404, "Mobile number is not registered");
        }
        Data.Otp otp = data.otps.get(s.msisdn);
        // A missing or wrong OTP leaves the stored entry in place, so the user can try again.
        if (otp == null || !otp.code.equals(f.get("otp"))) {
            return fail(401, "Invalid OTP");
        }
        // The OTP is removed before the expiry check. A correct but expired OTP is used up, and a
        // retry then gets 401 until sendOtp runs again.
        data.otps.remove(s.msisdn);
        if (otp.expiresAt < System.currentTimeMillis()) {
            return fail(410, "OTP has expired, please request a new one");
        }
        Map<String, Object> r = ok("OTP verified");
        r.put("subscriberId", s.subscriberId);
        // The reply carries the stored SIP password, which the client then uses for the
        // password-checked endpoints.
        r.put("password", s.password);
        r.put("balance", money(s.balance));
        return r;
    }

    // ---------------------------------------------------------------- notify/*

    /** notify/put: keeps the push token of the device. */
    Object putToken(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        s.token = f.get("tokenId");
        // The msisdn is kept as the form sent it, apart from the subscriber's own msisdn.
        s.tokenMsisdn = f.get("msisdn");
        s.deviceType = f.get("deviceType");
        return ok("Token saved");
    }

    /** notify/status: keeps the app status (Online/Exit). */
    Object status(Form f) {
        // Finds the subscriber by subscriberId alone, without auth, unlike putToken. The appStatus
        // value is stored as sent, null included, and calleeStatus reports it.
        Subscriber s = data.find(f.get("subscriberId"));
        if (s == null) {
            return fail(404, "Unknown subscriber");
        }
        s.appStatus = f.get("appStatus");
        return ok("Status saved");
    }

    /** notify/delete: forgets the push token. */
    Object deleteToken(Form f) {
        Subscriber s = data.find(f.get("subscriberId"));
        if (s == null) {
            return fail(404, "Unknown subscriber");
        }
        String token = f.get("tokenId");
        // Refuses only when both tokens exist and differ. A missing or empty tokenId, or no stored
        // token, clears the token.
        if (s.token != null && token != null && !token.isEmpty() && !token.equals(s.token)) {
            return fail(404, "Token not found");
        }
        s.token = null;
        return ok("Token deleted");
    }

    /** notify/push: the callee's app status. */
    Object calleeStatus(Form f) {
        Subscriber callee = data.find(f.get("toMsisdn"));
        if (callee == null) {
            return fail(404, "Callee is not a subscriber");
        }
        Map<String, Object> r = ok("Callee status");
        // This is whatever status() last stored for the callee.
        r.put("appStatus", callee.appStatus);
        return r;
    }

    /** notify/download-image: a small PNG. */
    Object downloadImage(Form f) {
        // On failure, Raw.json is given 401 while the JSON body keeps statusCode 406 from
        // loginFailed.
        return auth(f) == null ? Raw.json(401, loginFailed()) : new Raw(200, "image/png", PNG);
    }

    // ---------------------------------------------------------------- balance, calls, money

    /** get-balance-with-password */
    Object balance(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        Map<String, Object> r = ok("Balance");
        r.put("currencyType", s.currency);
        r.put("balance", money(s.balance));
        // The currency symbol is put directly in front of the formatted balance.
        r.put("balanceStringForDialer", s.currencySymbol + money(s.balance));
        r.put("accountType", s.accountType);
        r.put("creditLimit", money(s.creditLimit));
        // true only when the balance is strictly below data.lowBalance; a balance equal to the
        // threshold is not low.
        r.put("isLowerBalance", s.balance.compareTo(data.lowBalance) < 0);
        return r;
    }

    /** lastcalls-with-password: the newest noOfCalls call records. */
    Object lastCalls(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // Sorts a copy, so the subscriber's own call list keeps its order.
        List<Data.Call> calls = new ArrayList<>(s.calls);
        // Sorts newest first by comparing the startTime strings. With the yyyy-MM-dd HH:mm:ss form
        // used below, text order matches time order.
        calls.sort(Comparator.comparing((Data.Call c) -> c.startTime).reversed());
        // Defaults to 10 when noOfCalls is absent.
        int n = f.get("noOfCalls") == null ? 10 : Integer.parseInt(f.get("noOfCalls"));
        List<Map<String, Object>> records = new ArrayList<>();
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // requests.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If noOfCalls is larger than the list, every call is returned. If it is 0, the list is
        // empty and the reply is 404 below.
        for (Data.Call c : calls.subList(0, Math.min(n, calls.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callAmount", money(c.amount));
            m.put("callAmountString", s.currencySymbol + money(c.amount));
            m.put("callDuration", c.duration);
            m.put("CurrencyType", s.currency);
            m.put("dialedNumber", c.dialedNumber);
            m.put("startTime", c.startTime);
            try {
                // endTime is startTime plus duration seconds. A 10:00:00 start with a duration of
                // 90 gives 10:01:30 on the same day.
                m.put("endTime", format.format(new java.util.Date(format.parse(c.startTime).getTime() + c.duration * 1000L)));
            } catch (java.text.ParseException e) {
                // If startTime cannot be parsed, endTime is set to startTime.
                m.put("endTime", c.startTime);
            }
            records.add(m);
        }
        // With no calls, the reply is a 404 failure rather than an empty list, unlike
        // transactions.
        if (records.isEmpty()) {
            return fail(404, "No records found");
        }
        Map<String, Object> r = ok("Call records");
        r.put("totalRecords", records.size());
        r.put("records", records);
        return r;
    }

    /** recharge (Hello voucher) and redeem-voucher (1ForYou voucher): adds a voucher's value once. */
    Object recharge(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        Voucher v = data.voucher(f.get("pin"));
        if (v == null) {
            return fail(404, "Invalid voucher PIN");
        }
        // Each voucher works only once. usedBy is set below before the credit, so a second attempt
        // by anyone gets 409.
        if (v.usedBy != null) {
            return fail(409, "Voucher has already been used");
        }
        // Captured before Data.book changes s.balance, because newBalance below reads s.balance
        // after the credit.
        BigDecimal before = s.balance;
        v.usedBy = s.subscriberId;
        v.usedAt = Data.now();
        // Credits the voucher value through Data.book, the same call transfer, activatePackage and
        // payConfirm use for money movements.
        Data.book(s, v.value, "Recharge", "Voucher", s.msisdn, "Voucher " + v.pin, "Voucher");
        Map<String, Object> r = ok("Recharge successful: " + s.currencySymbol + money(v.value) + " added");
        r.put("previousBalance", money(before));
        r.put("addedAmount", money(v.value));
        r.put("newBalance", money(s.balance));
        return r;
    }

    /** transfer-amount-with-password: moves balance to another subscriber (to or toMsisdn). */
    Object transfer(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // When both to and toMsisdn are sent, to wins.
        String to = f.get("to") != null ? f.get("to") : f.get("toMsisdn");
        Subscriber t = data.find(to);
        if (t == null) {
            return fail(404, "Recipient " + to + " is not a subscriber");
        }
        // An identity comparison: a transfer is refused when the recipient is the same Subscriber
        // object as the sender.
        if (t == s) {
            return fail(400, "Cannot transfer to your own account");
        }
        BigDecimal amount = amount(f.get("amount"));
        // Zero, negative and unparseable amounts are refused; "5.5" is accepted.
        if (amount == null || amount.signum() <= 0) {
            return fail(400, "Invalid amount");
        }
        // A balance equal to the amount is enough and leaves exactly zero. creditLimit plays no
        // part here.
        if (s.balance.compareTo(amount) < 0) {
            return fail(402, "Insufficient balance");
        }
        BigDecimal initial = s.balance;
        // Debits the sender first, then credits the recipient. Both calls pass the sender's and
        // recipient's msisdn in the same from/to order.
        Data.book(s, amount.negate(), "Transfer", s.msisdn, t.msisdn, "Transfer to " + t.msisdn, "Transfer");
        Data.book(t, amount, "Transfer", s.msisdn, t.msisdn, "Transfer from " + s.msisdn, "Transfer");
        Map<String, Object> r = ok("Transferred " + s.currencySymbol + money(amount) + " to " + t.msisdn);
        r.put("amount", money(amount));
        r.put("updated_balance", money(s.balance));
        r.put("transferredFrom", s.msisdn);
        r.put("transferredTo", t.msisdn);
        r.put("initialBalance", money(initial));
        return r;
    }

    /** get-details-before-call: rate and minutes the balance allows for destinationId. */
    Object detailsBeforeCall(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        String destination = f.get("destinationId");
        Map<String, Object> r;
        // A destination that is itself a subscriber is on-net. It gets rate 0 and -1 minutes
        // before any tariff or balance check, so even a zero balance passes.
        if (data.find(destination) != null) {
            r = ok("On-net call");
            r.put("rateperpulse", "0.00");
            r.put("minutesAllowed", "-1");
            r.put("countryName", "On-net");
            return r;
        }
        // The destination is reduced to digits, then matched by the longest tariff prefix.
        Data.Tariff t = tariffFor(digits(destination));
        if (t == null) {
            return fail(404, "No tariff for " + destination);
        }
        BigDecimal rate = BigDecimal.ZERO;
        // Uses the highest rate across all categories of the tariff, so the minutes reported are
        // the fewest the balance would buy.
        for (Data.Rate x : t.rates) {
            rate = rate.max(new BigDecimal(x.rate));
        }
        // Refused when the balance is below one unit of that rate or is not positive. A tariff
        // whose rates are all zero still needs a positive balance.
        if (s.balance.compareTo(rate) < 0 || s.balance.signum() <= 0) {
            return fail(402, "Insufficient balance");
        }
        r = ok("Call allowed");
        r.put("rateperpulse", money(rate));
        // The count of whole rate units the balance covers, rounded down. A balance of 10.00 at
        // rate 0.30 gives 33. A zero rate gives -1.
        r.put("minutesAllowed", rate.signum() == 0 ? "-1" : s.balance.divide(rate, 0, RoundingMode.DOWN).toPlainString());
        r.put("countryName", t.countryName);
        return r;
    }

    /** Tariff with the longest code that starts the number. */
    private Data.Tariff tariffFor(String number) {
        Data.Tariff best = null;
        for (Data.Tariff t : data.tariffs) {
            // Chooses the longest code that prefixes the number. For 44207..., codes 4 and 44 both
            // match and 44 wins. Only a strictly longer code replaces best, so on a tie the first
            // code listed is kept.
            if (number.startsWith(t.code) && (best == null || t.code.length() > best.code.length())) {
                best = t;
            }
        }
        return best;
    }

    /** my-transactions-with-password: the subscriber's payments, newest first. */
    Object transactions(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        List<Map<String, Object>> records = new ArrayList<>();
        // Walks the list backwards, so the last entry appended comes first. SNO counts from 1 in
        // that order: with 3 transactions, index 2 gets SNO 1.
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            Data.Txn t = s.transactions.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SNO", String.valueOf(s.transactions.size() - i));
            m.put("TransactionType", t.type);
            m.put("Payment-Mode", t.mode);
            m.put("Payment-Type", t.paymentType);
            m.put("Amount-Added", money(t.amount));
            m.put("Amount-Added-In-DialerFormat", s.currencySymbol + money(t.amount));
            m.put("From-MSISDN", t.from);
            m.put("To-MSISDN", t.to);
            m.put("Balance-Before-Payment", money(t.before));
            m.put("Balance-After-Payment", money(t.after));
            m.put("Description", t.description);
            m.put("Fund-Added-By", t.by);
            m.put("Fund-added-Time", t.time);
            records.add(m);
        }
        // An empty list still succeeds, unlike lastCalls.
        Map<String, Object> r = ok(records.isEmpty() ? "No transactions" : "Transactions");
        r.put("actionid", f.get("actionId"));
        r.put("currencySymbol", s.currencySymbol);
        r.put("currencyDecimalDigits", 2);
        // totalRecords is sent as a string here, but as a number in the other list replies.
        r.put("totalRecords", String.valueOf(records.size()));
        r.put("records", records);
        return r;
    }

    // ---------------------------------------------------------------- payment patterns and gateway

    /** display-pin-patterns: the top-up amounts. */
    Object pinPatterns(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Data.Pattern p : data.paymentPatterns) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PatternId", p.patternId);
            m.put("PlanName", p.planName);
            m.put("Amount", money(p.amount));
            // FinalAmount always equals Amount here; no fee is added.
            m.put("FinalAmount", money(p.amount));
            m.put("FinalAmountInDialerFormat", s.currencySymbol + money(p.amount));
            // TalkAmount is the value payConfirm later credits, which can differ from the price
            // shown in Amount.
            m.put("TalkAmount", money(p.talkAmount));
            m.put("Validity", p.validity);
            m.put("GracePeriod", p.gracePeriod);
            records.add(m);
        }
        Map<String, Object> r = ok("Payment patterns");
        Map<String, Object> currency = new LinkedHashMap<>();
        currency.put("currencyDecimalDigits", 2);
        currency.put("currencySymbol", s.currencySymbol);
        r.put("currencyDetails", currency);
        r.put("totalRecords", records.size());
        r.put("records", records);
        return r;
    }

    /** package actionId=getPaymentGatewayLink: the URL of this server's payment page. */
    Object paymentLink(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // Only checks that the pattern exists; payPage and payConfirm look it up again.
        if (data.pattern(f.get("patternId")) == null) {
            return fail(404, "Unknown payment pattern");
        }
        Map<String, Object> web = new LinkedHashMap<>();
        web.put("url", "https://" + host + "/pay");
        web.put("httpMethod", "POST");
        // Only patternId and currency are listed. payPage and payConfirm also call auth, so the
        // WebView's post must carry subscriberId and password as well.
        web.put("parameters", Arrays.asList(param("patternId", f.get("patternId")), param("currency", s.currency)));
        Map<String, Object> r = ok("Payment gateway");
        r.put("webPortalAccess", web);
        return r;
    }

    private static Map<String, Object> param(String name, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("value", value);
        return m;
    }

    /** POST /pay (the WebView's form post): a page whose form confirms the payment. */
    Object payPage(Form f) {
        Subscriber s = auth(f);
        Data.Pattern p = data.pattern(f.get("patternId"));
        // Any failure redirects to returnToHome with status=failed instead of sending an error
        // body, so the WebView ends on the same return page in both cases.
        if (s == null || p == null) {
            return Raw.redirect("/pay/returnToHome?status=failed");
        }
        StringBuilder hidden = new StringBuilder();
        // Copies the posted fields, password and code included, into hidden inputs. This lets
        // /pay/confirm run auth and the pattern lookup again. Each value is HTML-escaped.
        for (String name : new String[]{"deviceType", "subscriberId", "password", "code", "currency", "patternId"}) {
            hidden.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(html(f.get(name))).append("\">");
        }
        return Raw.html("<h3>" + html(p.planName) + ": " + html(s.currencySymbol + money(p.amount)) + "</h3>"
                + "<p>Account " + html(s.msisdn) + "</p>"
                + "<form id=\"pay\" method=\"post\" action=\"/pay/confirm\">" + hidden
                + "<button type=\"submit\">Pay</button></form>");
    }

    /** POST /pay/confirm: credits the pattern's amount and sends the WebView to returnToHome. */
    Object payConfirm(Form f) {
        Subscriber s = auth(f);
        Data.Pattern p = data.pattern(f.get("patternId"));
        if (s == null || p == null) {
            return Raw.redirect("/pay/returnToHome?status=failed");
        }
        // Credits talkAmount, not amount: a pattern priced 10 with a talkAmount of 12 adds 12 to
        // the balance.
        Data.book(s, p.talkAmount, "Payment", "Card", s.msisdn, p.planName, "Online");
        // The log line shows the price, while the balance grew by talkAmount.
        System.out.println("[appserver] payment of " + money(p.amount) + " by " + s.subscriberId + ", balance " + money(s.balance));
        return Raw.redirect("/pay/returnToHome?status=success");
    }

    Object payDone(Form f) {
        // Shows the redirect's status value, escaped; a missing status shows as empty.
        return Raw.html("<p>Payment " + html(f.get("status")) + ". Returning to the app.</p>");
    }

    private static String html(String s) {
        // & is replaced first, so the entities added after it are not escaped a second time. null
        // gives an empty string.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- packages

    /** package actionId=getMyPackagesDetails: the subscriber's plans, or the packages for a destination. */
    Object packages(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // Collects every packageType value; an empty list means every type qualifies.
        List<String> types = f.all("packageType");
        List<Map<String, Object>> records = new ArrayList<>();
        // This branch ignores the destination fields and lists only the subscriber's own plans.
        if ("assignedPackages".equals(f.get("showOnly"))) {
            for (Data.Plan plan : s.plans) {
                // Only plans with days left are listed. Expired plans stay in s.plans but are
                // skipped here and in packRecord.
                if (plan.remainingDays() > 0) {
                    Map<String, Object> m = packRecord(data.pack(plan.packageId), s);
                    m.put("remainingDays", plan.remainingDays());
                    // Free minutes come from the plan's own copy, which activatePackage set from
                    // the package.
                    m.put("remainingFreeMins", plan.freeMins);
                    records.add(m);
                }
            }
            Map<String, Object> r = ok(records.isEmpty() ? "No active packages" : "Active packages");
            r.put("totalRecords", records.size());
            r.put("records", records);
            return r;
        }
        String code = digits(f.get("destinationCode"));
        String country = f.get("destinationCountry");
        for (Pack p : data.packages) {
            if (types.isEmpty() || types.contains(p.packageType)) {
                for (Data.Country c : p.countries) {
                    // Matches by the digits-only code or by country name, ignoring case. An empty
                    // code never matches by code, and a null country matches no name. The break
                    // adds each package at most once.
                    if ((!code.isEmpty() && code.equals(c.code)) || c.countryName.equalsIgnoreCase(country)) {
                        records.add(packRecord(p, s));
                        break;
                    }
                }
            }
        }
        Data.Tariff tariff = null;
        for (Data.Tariff t : data.tariffs) {
            // There is no break here: when several tariffs match, the last one in data.tariffs
            // wins, unlike the longest-prefix choice of tariffFor.
            if ((!code.isEmpty() && code.equals(t.code)) || t.countryName.equalsIgnoreCase(country)) {
                tariff = t;
            }
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("currency", s.currency);
        plan.put("currencySymbol", s.currencySymbol);
        plan.put("currencyDecimalDigits", 2);
        // Details are left out only when includeTariffPlanDetails is exactly "false"; when the
        // field is absent they are included. Without a matching tariff, only the currency fields
        // are sent.
        if (tariff != null && !"false".equals(f.get("includeTariffPlanDetails"))) {
            plan.put("bpCode", tariff.bpCode);
            plan.put("bpName", tariff.bpName);
            plan.put("destinationCode", tariff.code);
            plan.put("tariffPlanDescription", tariff.description);
            List<Map<String, Object>> denominations = new ArrayList<>();
            for (Data.Pattern p : data.paymentPatterns) {
                Map<String, Object> m = new LinkedHashMap<>();
                // patternId is parsed into a number here, while pinPatterns sends it as stored. A
                // non-numeric id throws NumberFormatException.
                m.put("patternId", Integer.parseInt(p.patternId));
                // Amounts are the raw BigDecimal values here, not money() strings.
                m.put("amount", p.amount);
                m.put("finalAmount", p.amount);
                m.put("finalAmountInDialerFormat", s.currencySymbol + money(p.amount));
                m.put("talkAmount", p.talkAmount);
                denominations.add(m);
            }
            plan.put("tariffPlanDenomination", denominations);
            List<Map<String, Object>> rules = new ArrayList<>();
            for (Data.Rate rate : tariff.rates) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("countryName", tariff.countryName);
                m.put("category", rate.category);
                // The stored rate string gets the currency symbol put in front of it, without
                // money() formatting.
                m.put("rate", s.currencySymbol + rate.rate);
                rules.add(m);
            }
            plan.put("addressRuleDetails", rules);
        }
        Map<String, Object> r = ok(records.isEmpty() ? "No packages for " + country : "Packages");
        r.put("totalRecords", records.size());
        r.put("records", records);
        r.put("tariffPlanDetails", plan);
        return r;
    }

    private static Map<String, Object> packRecord(Pack p, Subscriber s) {
        boolean assigned = false;
        for (Data.Plan plan : s.plans) {
            // assigned is true when any plan for this package still has days left; |= keeps it
            // true once set.
            assigned |= plan.packageId.equals(p.packageId) && plan.remainingDays() > 0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("packageId", p.packageId);
        m.put("packageType", p.packageType);
        m.put("packageTypeDescription", p.packageType);
        m.put("seqNo", p.seqNo);
        m.put("packageSeqNo", p.seqNo);
        m.put("description", p.description);
        m.put("validity", p.validity);
        m.put("freeMins", p.freeMins);
        m.put("currency", s.currency);
        m.put("depositAmount", money(p.price));
        m.put("assigned", assigned);
        m.put("isAssigned", assigned);
        List<Map<String, Object>> countries = new ArrayList<>();
        for (Data.Country c : p.countries) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("countryName", c.countryName);
            rule.put("countryCode", c.code);
            countries.add(rule);
        }
        m.put("addressRuleCode", countries);
        // Monthly price: when validity is a multiple of 30, it is price × 30 / validity, rounded
        // half-up to 2 places, so 90 days at 27 gives 9.00. For any other validity, such as 7
        // days, the full price is shown as the month charge.
        BigDecimal perMonth = p.validity % 30 == 0
                ? p.price.multiply(BigDecimal.valueOf(30)).divide(BigDecimal.valueOf(p.validity), 2, RoundingMode.HALF_UP) : p.price;
        Map<String, Object> rent = new LinkedHashMap<>();
        rent.put("chargeName", "Rent");
        // chargeValue is the raw price, while perMonthChargeValueForDialer is formatted with the
        // currency symbol.
        rent.put("chargeValue", p.price);
        rent.put("perMonthChargeValue", perMonth);
        rent.put("perMonthChargeValueForDialer", s.currencySymbol + money(perMonth));
        m.put("ChargeDetails", Arrays.asList(rent));
        return m;
    }

    /** package actionId=saveSubscriberPackage: charges the price and adds the plan. */
    Object activatePackage(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        Pack p = data.pack(f.get("packageId"));
        if (p == null) {
            return fail(404, "Unknown package " + f.get("packageId"));
        }
        for (Data.Plan plan : s.plans) {
            // The same package with days left gives 409. An expired one can be bought again, which
            // adds a second Plan entry to s.plans.
            if (plan.packageId.equals(p.packageId) && plan.remainingDays() > 0) {
                return fail(409, "Package " + p.packageId + " is already active");
            }
        }
        // A balance equal to the price is enough.
        if (s.balance.compareTo(p.price) < 0) {
            return fail(402, "Insufficient balance to activate " + p.packageId);
        }
        // The price is debited before the plan is added.
        Data.book(s, p.price.negate(), "Package", s.msisdn, "Operator", "Package " + p.packageId, "Balance");
        Data.Plan plan = new Data.Plan();
        plan.packageId = p.packageId;
        plan.packageType = p.packageType;
        plan.seqNo = p.seqNo;
        plan.validity = p.validity;
        plan.freeMins = p.freeMins;
        plan.activatedAt = System.currentTimeMillis();
        s.plans.add(plan);
        return ok("Package " + p.packageId + " activated");
    }

    // ---------------------------------------------------------------- vas: services

    /** vas actionId=getSubscriberServices */
    Object services(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Data.Service svc : data.services) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ServiceId", svc.serviceId);
            m.put("Services", svc.name);
            m.put("AdminEnabled", svc.adminEnabled);
            // AdminEnabled is the operator's switch and Enabled is the subscriber's choice; each
            // is reported independently.
            m.put("Enabled", s.services.contains(svc.serviceId));
            records.add(m);
        }
        Map<String, Object> r = ok("Services");
        r.put("totalRecords", records.size());
        r.put("records", records);
        return r;
    }

    /** vas actionId=userSubscribe / userUnSubscribe; the reply's subscribed is the state afterwards. */
    Object subscribe(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        String id = f.get("serviceId");
        Data.Service svc = data.service(id);
        // Any actionId other than userSubscribe unsubscribes.
        boolean on = "userSubscribe".equals(f.get("actionId"));
        Map<String, Object> r;
        if (svc == null) {
            r = fail(404, "Unknown service " + id);
        } else if (!svc.adminEnabled) {
            r = fail(403, svc.name + " is switched off by the operator");
        } else {
            // Removing before adding keeps at most one copy of the id, so either action can be
            // repeated: subscribing twice leaves one entry.
            s.services.remove(id);
            if (on) {
                s.services.add(id);
            }
            r = ok(svc.name + (on ? " subscribed" : " unsubscribed"));
        }
        // Added to failures too. subscribed is read from the stored set afterwards, so a failed
        // request reports the unchanged state.
        r.put("serviceId", id);
        r.put("subscribed", s.services.contains(id));
        return r;
    }

    // ---------------------------------------------------------------- vas: call forward

    /** vas actionId=enableCallForward: type CFU/CFB/CFNR, forwardTo voiceMail/otherNumber, phoneNumber. */
    Object enableForward(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // A missing type becomes the text "null", which fails the list check with 400. Lower-case
        // "cfb" is accepted as CFB.
        String type = String.valueOf(f.get("type")).toUpperCase(Locale.ROOT);
        String to = f.get("forwardTo");
        String phone = f.get("phoneNumber");
        if (!FORWARD_TYPES.contains(type)) {
            return fail(400, "Unknown call forward type " + f.get("type"));
        }
        // Any forwardTo other than exactly "voiceMail" needs a non-blank phone number.
        if (!"voiceMail".equals(to) && (phone == null || phone.trim().isEmpty())) {
            return fail(400, "A phone number is needed to forward to");
        }
        // CFU excludes the other two, as the app shows it.
        for (String other : FORWARD_TYPES) {
            Forward fw = s.forwards.get(other);
            // Enabling CFU turns off CFB and CFNR. Enabling CFB or CFNR turns off only CFU, so CFB
            // and CFNR can be on together. Entries are disabled, not removed.
            if (fw != null && !other.equals(type) && (type.equals("CFU") || other.equals("CFU"))) {
                fw.enabled = false;
            }
        }
        // The new Forward replaces any earlier one of the same type.
        Forward fw = new Forward();
        fw.enabled = true;
        fw.forwardTo = "voiceMail".equals(to) ? "voiceMail" : "otherNumber";
        // Forwarding to voicemail stores an empty number. Otherwise phone is non-null here because
        // of the check above.
        fw.phoneNumber = "voiceMail".equals(to) ? "" : phone.trim();
        s.forwards.put(type, fw);
        return ok(type + " enabled");
    }

    /** vas actionId=disableCallForward */
    Object disableForward(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        String type = String.valueOf(f.get("type")).toUpperCase(Locale.ROOT);
        if (!FORWARD_TYPES.contains(type)) {
            return fail(400, "Unknown call forward type " + f.get("type"));
        }
        Forward fw = s.forwards.get(type);
        // Disabling a type that was never set still succeeds.
        if (fw != null) {
            fw.enabled = false;
        }
        return ok(type + " disabled");
    }

    /** vas actionId=viewCallForward: one record per enabled forward. */
    Object viewForwards(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (String type : FORWARD_TYPES) {
            Forward fw = s.forwards.get(type);
            if (fw != null && fw.enabled) {
                // When forwardTo is not otherNumber, the record reports voicemail.
                boolean other = "otherNumber".equals(fw.forwardTo);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("service", type);
                m.put("CFU", type.equals("CFU"));
                m.put("CFB", type.equals("CFB"));
                m.put("CFNR", type.equals("CFNR"));
                m.put("ForwardedTo", other ? "Other Number" : "Voice Mail");
                m.put("PhoneNumber", fw.phoneNumber);
                m.put("OtherNumber", other);
                m.put("VoiceMail", !other);
                records.add(m);
            }
        }
        Map<String, Object> r = ok("Call forwards");
        r.put("totalRecords", records.size());
        r.put("records", records);
        return r;
    }

    // ---------------------------------------------------------------- vas: number lists

    /**
     * The number list of a service (SPD entries are "slot-number"). update replaces the list with
     * the numbers sent under listKey; delete removes the entries sent under deleteKey.
     */
    Object numbers(Form f, String serviceId, String listKey, String deleteKey) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // The list is changed in place below; no other step writes it back.
        List<String> list = s.list(serviceId);
        String message = "Numbers";
        // deleteKey takes precedence over listKey. With neither, the list is only read.
        if (deleteKey != null) {
            List<String> gone = f.all(deleteKey);
            // removeAll removes every listed entry that matches. It fails with 404 only when none
            // matched, so sending one known and one unknown number still succeeds.
            if (!list.removeAll(gone)) {
                return fail(404, "Number not found");
            }
            message = "Deleted";
        } else if (listKey != null) {
            // Builds the new list first, so an invalid entry returns 400 and leaves the old list
            // untouched.
            List<String> fresh = new ArrayList<>();
            for (String n : f.all(listKey)) {
                n = n.trim();
                // Blank and repeated entries are skipped, not refused.
                if (n.isEmpty() || fresh.contains(n)) {
                    continue;
                }
                // SPD entries need a slot from 1 to 99 with no leading zero, a dash, then an
                // optional + followed by digits, * or #. "2-+44123" passes and "0-123" fails.
                // Other services take only the number part.
                if (serviceId.equals("SPD") ? !n.matches("[1-9][0-9]?-\\+?[0-9*#]+") : !n.matches("\\+?[0-9*#]+")) {
                    return fail(400, "Invalid number " + n);
                }
                fresh.add(n);
            }
            // Sending no valid numbers under listKey empties the list.
            list.clear();
            list.addAll(fresh);
            message = "Saved";
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (String n : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SubscriberId", s.subscriberId);
            m.put("PhoneNumbers", n);
            m.put("EditMode", false);
            m.put("IsAdd", false);
            m.put("IsSaved", true);
            records.add(m);
        }
        Map<String, Object> r = ok(message);
        r.put("totalRecords", records.size());
        r.put("records", records);
        return r;
    }

    // ---------------------------------------------------------------- vas: voicemail

    private void inbox(Subscriber s, Map<String, Object> r) {
        long used = 0;
        for (Voicemail v : s.voicemails) {
            // Adds up the voicemail sizes in bytes.
            used += v.size();
        }
        // Bytes over 1024 give KB. 3072 bytes give "3.0 KB" used, and with a 100 KB inbox "97.0
        // KB" available. Locale.ROOT keeps the decimal separator a dot.
        double usedKB = used / 1024.0;
        r.put("totalVMInboxSpace", data.voicemailInboxKB + " KB");
        r.put("usedVMInboxSpace", String.format(Locale.ROOT, "%.1f KB", usedKB));
        r.put("availableVMInboxSpace", String.format(Locale.ROOT, "%.1f KB", data.voicemailInboxKB - usedKB));
    }

    /** vas actionId=getMyVoiceMails */
    Object voicemails(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Voicemail v : s.voicemails) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("VMFileName", v.file);
            m.put("caller", v.caller);
            m.put("recordedDate", v.recordedDate);
            m.put("modifiedDate", v.recordedDate);
            m.put("fileSize", v.size() + " bytes");
            m.put("status", v.status);
            records.add(m);
        }
        Map<String, Object> r = ok("Voicemails");
        // The message is copied under a capital-M Message key as well.
        r.put("Message", r.get("message"));
        inbox(s, r);
        r.put("totalRecords", records.size());
        r.put("records", records);
        return r;
    }

    /** vas actionId=removeMyVoiceMail */
    Object deleteVoicemail(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        // The file name is looked up among this subscriber's voicemails.
        Voicemail v = data.voicemail(s, f.get("VMFileName"));
        if (v == null) {
            return fail(404, "Voicemail not found");
        }
        s.voicemails.remove(v);
        Map<String, Object> r = ok("Voicemail deleted");
        // The inbox figures are computed after the removal, so they already include the freed
        // space.
        inbox(s, r);
        return r;
    }

    /** vas actionId=changeMyVoiceMailStatus status=Read/Unread */
    Object voicemailStatus(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return loginFailed();
        }
        Voicemail v = data.voicemail(s, f.get("VMFileName"));
        String status = f.get("status");
        // An unknown file gives 404 before the status is checked.
        if (v == null) {
            return fail(404, "Voicemail not found");
        }
        // Only the exact-case values "Read" and "Unread" are accepted.
        if (!"Read".equals(status) && !"Unread".equals(status)) {
            return fail(400, "Status must be Read or Unread");
        }
        v.status = status;
        Map<String, Object> r = ok("Voicemail marked " + status);
        inbox(s, r);
        return r;
    }

    /** download-voice-messages: the WAV of VMFileName. */
    Object downloadVoicemail(Form f) {
        Subscriber s = auth(f);
        if (s == null) {
            return Raw.json(401, loginFailed());
        }
        Voicemail v = data.voicemail(s, f.get("VMFileName"));
        // An unknown file answers through Raw.json with 404, and a found one with its WAV bytes as
        // audio/wav.
        return v == null ? Raw.json(404, fail(404, "Voicemail not found")) : new Raw(200, "audio/wav", v.wav());
    }
}
