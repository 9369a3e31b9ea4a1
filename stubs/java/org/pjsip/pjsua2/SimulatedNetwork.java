/*
 * Part of the pjsua2 stand-in, but not a pjsua2 class: the simulated SIP network behind it (the
 * registrar and the far end of every call) and pjsip's own worker thread, on which every callback
 * (onRegState, onIncomingCall, onCallState, onCallMediaState, onCallTransferStatus, ...) arrives,
 * but for the end of an incoming call that the app hangs up unanswered (see hangup).
 * The app never calls this class; tests and the start's run drive the far end with the public
 * static methods. Far-end actions queue on the worker behind whatever is pending, so they happen
 * in the order asked; waitIdle() waits until the worker has nothing left to do.
 * A callback sees the call as it was at its event, as in pjsip (later changes show afterwards).
 * Answers from the network (registrar, far end, ACK, NOTIFY, BYE) come LATENCY_MS after the
 * request, as over a real network: the app relies on finishing its own bookkeeping first.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CALLING;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONNECTING;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_EARLY;
import static org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
import static org.pjsip.pjsua2.pjsip_role_e.PJSIP_ROLE_UAC;
import static org.pjsip.pjsua2.pjsip_role_e.PJSIP_ROLE_UAS;

public final class SimulatedNetwork {
    /** Reason with which pjsip reports a REGISTER that cannot leave the phone (code 503). */
    public static final String NETWORK_UNREACHABLE = "Network is unreachable";
    private static final String LOCAL_IP = "10.0.2.15";
    private static final int MAX_CALLS = 4;
    private static final int LATENCY_MS = 50;

    private static volatile Thread workerThread;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        workerThread = new Thread(r, "pjsua2-worker");
        workerThread.setDaemon(true);
        return workerThread;
    });
    private static final AtomicInteger pending = new AtomicInteger();
    private static Throwable failure;

    static Endpoint endpoint;
    private static int libState;
    private static int sipPort;
    private static int transports;
    private static final List<Account> accounts = new ArrayList<>();
    private static final SimCall[] slots = new SimCall[MAX_CALLS];
    private static final Map<Integer, SimCall> lastById = new HashMap<>();
    private static int lastCallId = pjsua2Constants.INVALID_ID;
    private static int nextRegCode;
    private static String nextRegReason;
    private static int nextXferCode;
    private static SimCall snapCall;
    private static CallInfo snapInfo;

    private SimulatedNetwork() {
    }

    // ---- control of the far end (tests and the start's run) ----

    /**
     * The registrar answers the next REGISTER (not an unregistration) with this code and reason,
     * e.g. (403, "Forbidden"), (408, "Request Timeout"), (424, "Bad Location Information") or
     * (503, NETWORK_UNREACHABLE). Otherwise it answers 200 "OK" (401 "Unauthorized" without
     * credentials), with the account's expiry.
     */
    public static synchronized void answerNextRegister(int code, String reason) {
        pjsip_status_code.swigToEnum(code);
        nextRegCode = code;
        nextRegReason = reason;
    }

    /** The next xfer/xferReplaces ends with this final NOTIFY code (else 200), e.g. 486 or 503. */
    public static synchronized void answerNextTransfer(int code) {
        pjsip_status_code.swigToEnum(code);
        nextXferCode = code;
    }

    /** An INVITE from number reaches the registered account; returns the call id. */
    public static int incomingCall(String number) {
        return incomingCall(number, null);
    }

    /**
     * As incomingCall(number), the remote URI then being "\"displayName\" <sip:number@host>". The
     * call is INCOMING until the app answers it; Account.onIncomingCall gets the returned id.
     */
    public static synchronized int incomingCall(String number, String displayName) {
        final Account a = registeredAccount();
        String uri = "sip:" + number + "@" + hostOf(a.registrar);
        SimCall c = newCall(a, PJSIP_ROLE_UAS, displayName == null ? uri : "\"" + displayName + "\" <" + uri + ">",
                "<" + uri + ">");
        if (c == null) {
            throw new IllegalStateException("all " + MAX_CALLS + " call slots are in use");
        }
        c.state = PJSIP_INV_STATE_INCOMING;
        final int id = c.id;
        post(() -> {
            if (!a.deleted) {
                a.onIncomingCall(new OnIncomingCallParam(id));
            }
        });
        return id;
    }

    /** The called party rings again: 180 Ringing (makeCall already brings one by itself). */
    public static void ring(int callId) {
        far(callId, c -> {
            expect(c, c.role == PJSIP_ROLE_UAC && isEarly(c), "ring");
            provisional(c, 180, false);
        });
    }

    /** 183 Session Progress with early media: media ACTIVE, then EARLY 183. */
    public static void earlyMedia(int callId) {
        far(callId, c -> {
            expect(c, c.role == PJSIP_ROLE_UAC && isEarly(c), "send early media");
            provisional(c, 183, true);
        });
    }

    /** The called party answers: media ACTIVE, then CONNECTING and CONFIRMED, both 200. */
    public static void answer(int callId) {
        far(callId, c -> {
            expect(c, c.role == PJSIP_ROLE_UAC && isEarly(c), "answer");
            connect(c, 200);
            setState(c, PJSIP_INV_STATE_CONFIRMED, 200);
        });
    }

    /** The called party refuses an unanswered outgoing call with code (>= 300). */
    public static void reject(int callId, int code) {
        pjsip_status_code.swigToEnum(code);
        far(callId, c -> {
            expect(c, c.role == PJSIP_ROLE_UAC && isEarly(c) && code >= 300, "reject with " + code);
            disconnect(c, code);
        });
    }

    /** reject(callId, 486): Busy Here. */
    public static void busy(int callId) {
        reject(callId, 486);
    }

    /**
     * The far party hangs up: BYE on an answered call (200 "Normal call clearing"), CANCEL on an
     * unanswered incoming one (487 "Request Terminated"), 603 "Decline" on an unanswered outgoing one.
     */
    public static void hangup(int callId) {
        far(callId, c -> {
            expect(c, c.state != PJSIP_INV_STATE_DISCONNECTED, "hang up");
            if (c.state == PJSIP_INV_STATE_CONFIRMED || c.state == PJSIP_INV_STATE_CONNECTING) {
                disconnect(c, 200);
            } else {
                disconnect(c, c.role == PJSIP_ROLE_UAS ? 487 : 603);
            }
        });
    }

    /** The far party puts an answered call on hold: media REMOTE_HOLD (unless held locally). */
    public static void hold(int callId) {
        remoteHold(callId, true);
    }

    /** The far party takes the call off hold: media ACTIVE again (unless held locally). */
    public static void unhold(int callId) {
        remoteHold(callId, false);
    }

    /** The far party sends a DTMF digit on an answered call (onDtmfDigit). */
    public static void dtmf(int callId, String digit) {
        far(callId, c -> {
            expect(c, c.state == PJSIP_INV_STATE_CONFIRMED, "send DTMF");
            event(c, owner -> owner.onDtmfDigit(new OnDtmfDigitParam(digit)));
        });
    }

    /** A SIP MESSAGE from number reaches the registered account (onInstantMessage). */
    public static synchronized void instantMessage(String number, String body) {
        final Account a = registeredAccount();
        final String from = "<sip:" + number + "@" + hostOf(a.registrar) + ">";
        post(() -> {
            if (!a.deleted) {
                a.onInstantMessage(new OnInstantMessageParam(from, a.idUri, from, "text/plain", body));
            }
        });
    }

    /** Id of the newest call, outgoing or incoming (-1 if none). */
    public static synchronized int lastCallId() {
        return lastCallId;
    }

    /** The newest call with this id as it is now (also after it ended). */
    public static synchronized CallInfo callInfo(int callId) {
        return find(callId).info();
    }

    /** Whether source was connected to sink with startTransmit (and not stopped). */
    public static boolean isTransmitting(AudioMedia source, AudioMedia sink) {
        return source.sinks.contains(sink);
    }

    /**
     * Waits (up to 10 s) until the worker thread has run everything queued, callbacks included.
     * Rethrows the first exception that escaped a callback or a far-end action meanwhile.
     */
    public static void waitIdle() {
        if (Thread.currentThread() == workerThread) {
            throw new IllegalStateException("waitIdle() called on the pjsua2 worker thread");
        }
        long end = System.currentTimeMillis() + 10000;
        while (pending.get() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("pjsua2 worker still busy after 10 s");
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        Throwable f;
        synchronized (SimulatedNetwork.class) {
            f = failure;
            failure = null;
        }
        if (f != null) {
            throw new IllegalStateException("on the pjsua2 worker: " + f, f);
        }
    }

    /**
     * Lets the worker finish, then forgets all accounts, calls and pending answers. The endpoint
     * (library and transport) stays as it is.
     */
    public static void reset() {
        try {
            waitIdle();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        synchronized (SimulatedNetwork.class) {
            dropAll();
            lastById.clear();
            lastCallId = pjsua2Constants.INVALID_ID;
            nextRegCode = 0;
            nextXferCode = 0;
            failure = null;
        }
    }

    // ---- the library (Endpoint) ----

    static synchronized void libCreate() {
        dropAll();
        libState = 1;
        sipPort = 0;
        transports = 0;
    }

    static synchronized void libInit() throws Exception {
        if (libState != 1) {
            throw new Exception("libInit: library not created, or already initialised");
        }
        libState = 2;
    }

    static synchronized int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        if (libState != 2) {
            throw new Exception("transportCreate: library not initialised");
        }
        if (sipPort == 0) {
            sipPort = cfg.getPort() == 0 ? 50060 : (int) cfg.getPort();
        }
        return transports++;
    }

    static synchronized void libStart() throws Exception {
        if (libState != 2) {
            throw new Exception("libStart: library not initialised");
        }
    }

    static synchronized void libDestroy() {
        dropAll();
        libState = 0;
        sipPort = 0;
        transports = 0;
    }

    static void callback(Runnable r) {
        post(r);
    }

    // ---- accounts ----

    static synchronized void accountCreate(Account a, AccountConfig cfg) throws Exception {
        if (libState != 2 || transports == 0) {
            throw new Exception("Account.create: library not initialised or no transport");
        }
        if (a.created) {
            throw new Exception("Account.create: account already created");
        }
        take(a, cfg);
        a.created = true;
        accounts.add(a);
        if (!a.registrar.isEmpty()) {
            register(a, true);
        }
    }

    static synchronized void accountModify(Account a, AccountConfig cfg) throws Exception {
        checkAccount(a);
        take(a, cfg);
        if (!a.registrar.isEmpty()) {
            register(a, true);
        } else if (a.regPending || a.regActive) {
            register(a, false);
        }
    }

    static synchronized void setRegistration(Account a, boolean renew) throws Exception {
        checkAccount(a);
        if (a.registrar.isEmpty()) {
            throw new Exception("setRegistration: registrar URI is not specified");
        }
        if (!renew && !a.regPending && !a.regActive) {
            throw new Exception("setRegistration: currently not registered");
        }
        register(a, renew);
    }

    static synchronized AccountInfo accountInfo(Account a) throws Exception {
        checkAccount(a);
        return new AccountInfo(a.idUri, a.regActive);
    }

    /** Deleting unregisters silently (no callback), as pjsua_acc_del does. */
    static synchronized void accountDelete(Account a) {
        if (a.created && !a.deleted) {
            a.deleted = true;
            a.regActive = false;
            accounts.remove(a);
        }
    }

    private static void take(Account a, AccountConfig cfg) throws Exception {
        if (!cfg.getIdUri().contains("sip:")) {
            throw new Exception("Account: invalid ID URI: " + cfg.getIdUri());
        }
        a.idUri = cfg.getIdUri();
        a.registrar = cfg.getRegConfig().getRegistrarUri();
        a.hasCreds = !cfg.getSipConfig().getAuthCreds().isEmpty();
        a.timeoutSec = cfg.getRegConfig().getTimeoutSec();
    }

    private static void checkAccount(Account a) throws Exception {
        if (!a.created || a.deleted) {
            throw new Exception("Account: invalid account");
        }
    }

    private static void register(Account a, boolean renew) {
        if (renew) {
            a.regPending = true;
        }
        post(() -> {
            OnRegStateParam prm;
            latency();
            synchronized (SimulatedNetwork.class) {
                if (a.deleted) {
                    return;
                }
                int code = 200;
                String reason = "OK";
                int expiration = 0;
                if (renew) {
                    if (nextRegCode != 0) {
                        code = nextRegCode;
                        reason = nextRegReason;
                        nextRegCode = 0;
                    } else if (!a.hasCreds) {
                        code = 401;
                        reason = reasonOf(401);
                    }
                    expiration = code / 100 == 2 ? (int) a.timeoutSec : -1;
                }
                a.regPending = false;
                a.regActive = renew && code / 100 == 2;
                boolean sent = !NETWORK_UNREACHABLE.equals(reason);
                String msg = sent && code != 408 ? "SIP/2.0 " + code + " " + reason + "\r\nContent-Length: 0\r\n\r\n" : "";
                prm = new OnRegStateParam(sent ? 0 : 120101, pjsip_status_code.swigToEnum(code), reason,
                        new SipRxData(msg), expiration);
            }
            a.onRegState(prm);
        });
    }

    private static Account registeredAccount() {
        Account a = null;
        for (Account each : accounts) {
            if (each.regActive) {
                a = each;
            }
        }
        if (a == null) {
            throw new IllegalStateException("no registered account: nothing reaches the phone");
        }
        return a;
    }

    // ---- calls (Call) ----

    static synchronized void bind(Call call, int callId) {
        if (callId >= 0 && callId < MAX_CALLS && slots[callId] != null) {
            call.sim = slots[callId];
            call.sim.owner = call;
        }
    }

    static synchronized CallInfo callInfo(Call call) throws Exception {
        SimCall c = call.sim;
        if (c == null) {
            throw new Exception("Call.getInfo: invalid call id");
        }
        return inCallback(c) ? snapInfo : c.info();
    }

    static synchronized Media media(Call call, long medIdx) {
        SimCall c = call.sim;
        if (c == null || medIdx != 0) {
            return null;
        }
        pjsua_call_media_status status = inCallback(c) ? snapInfo.getMedia().get(0).getStatus() : c.status();
        return status == pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE ? null : c.audio;
    }

    /** CALLING at once; the far end then rings (EARLY 180). */
    static synchronized void makeCall(Call call, String uri) throws Exception {
        Account a = call.acc;
        if (call.sim != null) {
            throw new Exception("Call.makeCall: call object already in use");
        }
        if (a == null || !a.created || a.deleted) {
            throw new Exception("Call.makeCall: invalid account");
        }
        if (!uri.contains("sip:")) {
            throw new Exception("Call.makeCall: invalid URI: " + uri);
        }
        SimCall c = newCall(a, PJSIP_ROLE_UAC, uri, "<" + uri + ">");
        if (c == null) {
            throw new Exception("Call.makeCall: too many calls");
        }
        call.sim = c;
        c.owner = call;
        setState(c, PJSIP_INV_STATE_CALLING, 0);
        after(() -> {
            if (c.state == PJSIP_INV_STATE_CALLING) {
                provisional(c, 180, false);
            }
        });
    }

    /** 1xx: EARLY; 2xx: media ACTIVE, CONNECTING, then CONFIRMED on the ACK; else rejected. */
    static synchronized void answer(Call call, int code) throws Exception {
        SimCall c = live(call);
        if (c.role != PJSIP_ROLE_UAS || !(c.state == PJSIP_INV_STATE_INCOMING || c.state == PJSIP_INV_STATE_EARLY)) {
            throw new Exception("Call.answer: invalid call state " + c.state);
        }
        code = code == 0 ? 200 : code;
        if (code < 200) {
            setState(c, PJSIP_INV_STATE_EARLY, code);
        } else if (code < 300) {
            connect(c, code);
            after(() -> {
                if (c.state == PJSIP_INV_STATE_CONNECTING) {
                    setState(c, PJSIP_INV_STATE_CONFIRMED, 200);
                }
            });
        } else {
            disconnect(c, code);
        }
    }

    /**
     * DISCONNECTED with the given code (0: 200 answered, 603 incoming, 487 outgoing). As in pjsip,
     * an incoming call not yet answered ends while its final response is sent: its onCallState
     * runs on the calling thread before hangup() returns.
     */
    static void hangup(Call call, int code) throws Exception {
        SimCall c;
        synchronized (SimulatedNetwork.class) {
            c = live(call);
            code = code != 0 ? code : defaultHangupCode(c);
            if (c.role != PJSIP_ROLE_UAS || !(c.state == PJSIP_INV_STATE_INCOMING || c.state == PJSIP_INV_STATE_EARLY)) {
                disconnect(c, code);
                return;
            }
            end(c, code);
        }
        try {
            call.onCallState(new OnCallStateParam());
        } finally {
            synchronized (SimulatedNetwork.class) {
                if (slots[c.id] == c) {
                    slots[c.id] = null;
                }
            }
        }
    }

    /** dialDtmf: the far end hears the digits of an answered call. */
    static synchronized void dialDtmf(Call call, String digits) throws Exception {
        SimCall c = live(call);
        expect(c, c.state == PJSIP_INV_STATE_CONFIRMED, "hear DTMF");
        c.dtmfHeard.append(digits);
    }

    /** The DTMF digits the far end of a call has heard. */
    public static synchronized String dtmfHeard(int callId) {
        return find(callId).dtmfHeard.toString();
    }

    /** setHold (hold) or reinvite (unhold: the PJSUA_CALL_UNHOLD flag); media follows on the answer. */
    static synchronized void reinvite(Call call, boolean hold, boolean unhold) throws Exception {
        SimCall c = live(call);
        if (c.state != PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception("re-INVITE: invalid call state " + c.state);
        }
        after(() -> {
            if (c.state == PJSIP_INV_STATE_CONFIRMED) {
                if (hold) {
                    c.localHold = true;
                } else if (unhold) {
                    c.localHold = false;
                }
                event(c, owner -> owner.onCallMediaState(new OnCallMediaStateParam()));
            }
        });
    }

    /**
     * REFER of call's far party (to replaced's far party for xferReplaces): NOTIFY 100 Trying, then
     * the final NOTIFY; on success the far parties leave, replaced's first, each with a BYE.
     */
    static synchronized void xfer(Call call, Call replaced) throws Exception {
        SimCall c = live(call);
        SimCall r = replaced == null ? null : live(replaced);
        if (c.state != PJSIP_INV_STATE_CONFIRMED || (r != null && r.state != PJSIP_INV_STATE_CONFIRMED)) {
            throw new Exception("Call.xfer: invalid call state " + c.state);
        }
        int code = nextXferCode == 0 ? 200 : nextXferCode;
        nextXferCode = 0;
        boolean ok = code / 100 == 2;
        after(() -> transferStatus(c, 100, false),
                () -> {
                    if (ok && r != null) {
                        bye(r);
                    }
                },
                () -> transferStatus(c, code, true),
                () -> {
                    if (ok) {
                        bye(c);
                    }
                });
    }

    /** Detaches the Call object (no more callbacks); a call still up is hung up, as ~Call does. */
    static synchronized void callDelete(Call call) {
        SimCall c = call.sim;
        if (c != null && c.owner == call) {
            c.owner = null;
            if (c.state != PJSIP_INV_STATE_DISCONNECTED) {
                disconnect(c, defaultHangupCode(c));
            }
        }
    }

    // ---- simulation internals (called with the lock held) ----

    private interface CallCallback {
        void run(Call owner);
    }

    private interface FarAction {
        void run(SimCall c);
    }

    static final class SimCall {
        final int id;
        final String callIdString = UUID.randomUUID().toString();
        final pjsip_role_e role;
        final String localContact;
        final String remoteUri;
        final String remoteContact;
        final AudioMedia audio = new AudioMedia();
        Call owner;
        pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
        int code;
        String reason = "";
        boolean media;
        boolean localHold;
        boolean remoteHold;
        final StringBuilder dtmfHeard = new StringBuilder();

        SimCall(int id, pjsip_role_e role, String localContact, String remoteUri, String remoteContact) {
            this.id = id;
            this.role = role;
            this.localContact = localContact;
            this.remoteUri = remoteUri;
            this.remoteContact = remoteContact;
        }

        pjsua_call_media_status status() {
            return !media ? pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE
                    : localHold ? pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD
                    : remoteHold ? pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD
                    : pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
        }

        CallInfo info() {
            return new CallInfo(callIdString, role, localContact, remoteUri, remoteContact, state, code, reason, status());
        }
    }

    private static SimCall newCall(Account a, pjsip_role_e role, String remoteUri, String remoteContact) {
        for (int i = 0; i < MAX_CALLS; i++) {
            if (slots[i] == null) {
                String user = a.idUri.substring(a.idUri.indexOf("sip:") + 4);
                user = user.contains("@") ? user.substring(0, user.indexOf('@')) : "";
                SimCall c = new SimCall(i, role, "<sip:" + user + "@" + LOCAL_IP + ":" + sipPort + ">", remoteUri, remoteContact);
                slots[i] = c;
                lastById.put(i, c);
                lastCallId = i;
                return c;
            }
        }
        return null;
    }

    private static String hostOf(String uri) {
        String host = uri.substring(uri.indexOf("sip:") + 4);
        return host.split("[;>]")[0];
    }

    private static SimCall find(int callId) {
        SimCall c = lastById.get(callId);
        if (c == null) {
            throw new IllegalArgumentException("no call with id " + callId);
        }
        return c;
    }

    private static SimCall live(Call call) throws Exception {
        SimCall c = call.sim;
        if (c == null || c.owner != call || c.state == PJSIP_INV_STATE_DISCONNECTED) {
            throw new Exception("Call: invalid call (not active)");
        }
        return c;
    }

    private static boolean inCallback(SimCall c) {
        return c == snapCall && Thread.currentThread() == workerThread;
    }

    private static boolean isEarly(SimCall c) {
        return c.state == PJSIP_INV_STATE_CALLING || c.state == PJSIP_INV_STATE_EARLY;
    }

    private static void expect(SimCall c, boolean ok, String what) {
        if (!ok) {
            throw new IllegalStateException("far end cannot " + what + ": call " + c.id + " is " + c.state + " (" + c.role + ")");
        }
    }

    private static int defaultHangupCode(SimCall c) {
        if (c.state == PJSIP_INV_STATE_CONFIRMED || c.state == PJSIP_INV_STATE_CONNECTING) {
            return 200;
        }
        return c.role == PJSIP_ROLE_UAS ? 603 : 487;
    }

    private static void provisional(SimCall c, int code, boolean earlyMedia) {
        if (earlyMedia && !c.media) {
            c.media = true;
            event(c, owner -> owner.onCallMediaState(new OnCallMediaStateParam()));
        }
        setState(c, PJSIP_INV_STATE_EARLY, code);
    }

    /** SDP answered (media callback first, as pjsip does), then CONNECTING. */
    private static void connect(SimCall c, int code) {
        if (!c.media) {
            c.media = true;
            event(c, owner -> owner.onCallMediaState(new OnCallMediaStateParam()));
        }
        setState(c, PJSIP_INV_STATE_CONNECTING, code);
    }

    private static void remoteHold(int callId, boolean hold) {
        far(callId, c -> {
            expect(c, c.state == PJSIP_INV_STATE_CONFIRMED, hold ? "hold" : "unhold");
            c.remoteHold = hold;
            event(c, owner -> owner.onCallMediaState(new OnCallMediaStateParam()));
        });
    }

    private static void bye(SimCall c) {
        if (c.state == PJSIP_INV_STATE_CONFIRMED || c.state == PJSIP_INV_STATE_CONNECTING) {
            disconnect(c, 200);
        }
    }

    private static void transferStatus(SimCall c, int code, boolean finalNotify) {
        event(c, owner -> owner.onCallTransferStatus(
                new OnCallTransferStatusParam(pjsip_status_code.swigToEnum(code), reasonOf(code), finalNotify)));
    }

    private static void disconnect(SimCall c, int code) {
        end(c, code);
        event(c, owner -> owner.onCallState(new OnCallStateParam()));
    }

    /** The call is over: media detached, DISCONNECTED with code. */
    private static void end(SimCall c, int code) {
        c.media = false;
        c.localHold = false;
        c.remoteHold = false;
        c.audio.sinks.clear();
        if (endpoint != null) {
            endpoint.audDevManager().capture.sinks.remove(c.audio);
        }
        for (SimCall other : slots) {
            if (other != null) {
                other.audio.sinks.remove(c.audio);
            }
        }
        c.state = PJSIP_INV_STATE_DISCONNECTED;
        c.code = code;
        c.reason = code == 200 ? "Normal call clearing" : reasonOf(code);
    }

    private static void setState(SimCall c, pjsip_inv_state state, int code) {
        c.state = state;
        c.code = code;
        c.reason = code == 0 ? "" : reasonOf(code);
        event(c, owner -> owner.onCallState(new OnCallStateParam()));
    }

    /** Queues cb for c's Call object, which sees c's info as it is now while cb runs. */
    private static void event(SimCall c, CallCallback cb) {
        if (inCallback(c)) {
            snapCall = null;
            snapInfo = null;
        }
        CallInfo info = c.info();
        post(() -> {
            Call owner;
            synchronized (SimulatedNetwork.class) {
                owner = c.owner;
                snapCall = c;
                snapInfo = info;
            }
            try {
                if (owner != null) {
                    cb.run(owner);
                }
            } finally {
                synchronized (SimulatedNetwork.class) {
                    snapCall = null;
                    snapInfo = null;
                    if (info.getState() == PJSIP_INV_STATE_DISCONNECTED && slots[c.id] == c) {
                        slots[c.id] = null;
                    }
                }
            }
        });
    }

    /** A far-end action on the newest call with this id, queued on the worker. */
    private static void far(int callId, FarAction action) {
        SimCall c;
        synchronized (SimulatedNetwork.class) {
            c = find(callId);
        }
        after(() -> action.run(c));
    }

    /**
     * Runs the steps on the worker one after the other, each LATENCY_MS after the callbacks of the
     * one before.
     */
    private static void after(Runnable... steps) {
        after(steps, 0);
    }

    private static void after(Runnable[] steps, int i) {
        if (i < steps.length) {
            post(() -> {
                latency();
                synchronized (SimulatedNetwork.class) {
                    steps[i].run();
                    after(steps, i + 1);
                }
            });
        }
    }

    private static void latency() {
        try {
            Thread.sleep(LATENCY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void post(Runnable r) {
        pending.incrementAndGet();
        worker.execute(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                t.printStackTrace();
                synchronized (SimulatedNetwork.class) {
                    if (failure == null) {
                        failure = t;
                    }
                }
            } finally {
                pending.decrementAndGet();
            }
        });
    }

    private static void dropAll() {
        for (Account a : accounts) {
            a.deleted = true;
            a.regActive = false;
        }
        accounts.clear();
        for (int i = 0; i < MAX_CALLS; i++) {
            if (slots[i] != null) {
                slots[i].owner = null;
                slots[i].state = PJSIP_INV_STATE_DISCONNECTED;
                slots[i] = null;
            }
        }
    }

    static String reasonOf(int code) {
        switch (code) {
            case 100: return "Trying";
            case 180: return "Ringing";
            case 181: return "Call Is Being Forwarded";
            case 182: return "Queued";
            case 183: return "Session Progress";
            case 200: return "OK";
            case 202: return "Accepted";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 408: return "Request Timeout";
            case 424: return "Bad Location Information";
            case 480: return "Temporarily Unavailable";
            case 481: return "Call/Transaction Does Not Exist";
            case 486: return "Busy Here";
            case 487: return "Request Terminated";
            case 488: return "Not Acceptable Here";
            case 500: return "Server Internal Error";
            case 503: return "Service Unavailable";
            case 504: return "Server Time-out";
            case 600: return "Busy Everywhere";
            case 603: return "Decline";
            default: return "";
        }
    }
}
