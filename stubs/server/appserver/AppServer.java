// Replaces the operator's HTTPS app server (stand-in): the provisioning host (/api/get) and the API host
// (/api/..., /api/notify/...) on one TLS 1.2 port, with the JDK's own HttpsServer.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * Start with {@link #start(int)} (0 picks a free port) or from the command line:
 * {@code java -cp <classes>:stubs/server:<gson.jar> appserver.AppServer [port]} (default 8443).
 * The key is server.p12 beside this class; its certificate is src/main/res/raw/clientcert.pem.
 * Requests are routed by path, or by path and actionId.
 */
public final class AppServer {

    static final String KEYSTORE_PASSWORD = "changeit";
    public static final int DEFAULT_PORT = 8443;

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Data data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    interface Route {
        Object handle(Form f) throws Exception;
    }

    private AppServer(int port) throws Exception {
        data = Data.load();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SSLContext tls = tls();
        server.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters p = tls.getDefaultSSLParameters();
                p.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(p);
            }
        });
        Api api = new Api(data, "localhost:" + server.getAddress().getPort());
        route("/api/get", api::opcodeDetails);
        route("/api/notify/put", api::putToken);
        route("/api/notify/status", api::status);
        route("/api/notify/delete", api::deleteToken);
        route("/api/notify/push", api::calleeStatus);
        route("/api/notify/download-image", api::downloadImage);
        route("/api/ott#sendOTP", api::sendOtp);
        route("/api/ott#getCredentials", api::getCredentials);
        route("/api/get-balance-with-password", api::balance);
        route("/api/lastcalls-with-password", api::lastCalls);
        route("/api/recharge", api::recharge);
        route("/api/redeem-voucher", api::recharge);
        route("/api/transfer-amount-with-password", api::transfer);
        route("/api/get-details-before-call", api::detailsBeforeCall);
        route("/api/my-transactions-with-password", api::transactions);
        route("/api/display-pin-patterns", api::pinPatterns);
        route("/api/package#getPaymentGatewayLink", api::paymentLink);
        route("/api/package#getMyPackagesDetails", api::packages);
        route("/api/package#saveSubscriberPackage", api::activatePackage);
        route("/api/download-voice-messages", api::downloadVoicemail);
        route("/api/vas#getSubscriberServices", api::services);
        route("/api/vas#userSubscribe", api::subscribe);
        route("/api/vas#userUnSubscribe", api::subscribe);
        route("/api/vas#enableCallForward", api::enableForward);
        route("/api/vas#disableCallForward", api::disableForward);
        route("/api/vas#viewCallForward", api::viewForwards);
        route("/api/vas#viewSpeedDialNumber", f -> api.numbers(f, "SPD", null, null));
        route("/api/vas#updateSpeedDialNumber", f -> api.numbers(f, "SPD", "SPDNumbers", null));
        route("/api/vas#deleteSpeedDialNumber", f -> api.numbers(f, "SPD", null, "deleteSPD"));
        route("/api/vas#viewCallBlockNumber", f -> api.numbers(f, "CB", null, null));
        route("/api/vas#updateCallBlock", f -> api.numbers(f, "CB", "CBNumbers", null));
        route("/api/vas#deleteCallBlock", f -> api.numbers(f, "CB", null, "deleteCB"));
        route("/api/vas#viewCallBarNumber", f -> api.numbers(f, "CBR", null, null));
        route("/api/vas#updateCallBar", f -> api.numbers(f, "CBR", "CBRNumbers", null));
        route("/api/vas#deleteCallBar", f -> api.numbers(f, "CBR", null, "deleteCBR"));
        route("/api/vas#viewFMFM", f -> api.numbers(f, "FMFM", null, null));
        route("/api/vas#updateFMFM", f -> api.numbers(f, "FMFM", "FMFMNumbers", null));
        route("/api/vas#deleteFMFM", f -> api.numbers(f, "FMFM", null, "deletedFMFM"));
        route("/api/vas#viewDID", f -> api.numbers(f, "DID", null, null));
        route("/api/vas#viewCUG", f -> api.numbers(f, "CUG", null, null));
        route("/api/vas#getMyVoiceMails", api::voicemails);
        route("/api/vas#removeMyVoiceMail", api::deleteVoicemail);
        route("/api/vas#changeMyVoiceMailStatus", api::voicemailStatus);
        route("/pay", api::payPage);
        route("/pay/confirm", api::payConfirm);
        route("/pay/returnToHome", api::payDone);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
    }

    private void route(String key, Route r) {
        routes.put(key, r);
    }

    /** Key pair and certificate from server.p12; the generic "TLS" context, so any provider serves. */
    private static SSLContext tls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = AppServer.class.getResourceAsStream("server.p12")) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    /** Starts a server with fresh state from data.json; port 0 picks a free port. */
    public static AppServer start(int port) throws Exception {
        AppServer s = new AppServer(port);
        s.server.start();
        System.out.println("[appserver] listening on https://localhost:" + s.getPort());
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    // ---------------------------------------------------------------- state for tests

    /** The subscriber with this subscriberId or msisdn: the live object the server works on. */
    public Data.Subscriber subscriber(String idOrMsisdn) {
        synchronized (data) {
            return data.find(idOrMsisdn);
        }
    }

    public BigDecimal balance(String idOrMsisdn) {
        synchronized (data) {
            return data.find(idOrMsisdn).balance;
        }
    }

    public String token(String idOrMsisdn) {
        synchronized (data) {
            return data.find(idOrMsisdn).token;
        }
    }

    public String appStatus(String idOrMsisdn) {
        synchronized (data) {
            return data.find(idOrMsisdn).appStatus;
        }
    }

    /** The last OTP sendOTP made for this number (also after it was used), or null. */
    public String lastOtp(String msisdn) {
        synchronized (data) {
            Data.Subscriber s = data.find(msisdn);
            return s == null ? null : data.lastOtps.get(s.msisdn);
        }
    }

    /** Makes the pending OTP of this number expired. */
    public void expireOtp(String msisdn) {
        synchronized (data) {
            Data.Subscriber s = data.find(msisdn);
            Data.Otp otp = s == null ? null : data.otps.get(s.msisdn);
            if (otp != null) {
                otp.expiresAt = 0;
            }
        }
    }

    /** Who used the voucher, or null while it is unused. */
    public String voucherUsedBy(String pin) {
        synchronized (data) {
            return data.voucher(pin).usedBy;
        }
    }

    /** Sets the webDomain of the provisioning reply ("" for none). */
    public void setWebDomain(String webDomain) {
        synchronized (data) {
            data.provisioning.addProperty("webDomain", webDomain);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            Form f = Form.read(ex);
            Route r = routes.get(path + "#" + f.get("actionId"));
            if (r == null) {
                r = routes.get(path);
            }
            Object out;
            if (r == null) {
                out = Raw.json(404, Api.fail(404, "No such endpoint " + path));
            } else {
                synchronized (data) {
                    out = r.handle(f);
                }
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            status = raw.status;
            if (raw.location != null) {
                ex.getResponseHeaders().set("Location", raw.location);
            }
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
            if (out instanceof Map || out instanceof JsonElement) {
                status = statusCode(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
            System.out.println("[appserver] " + ex.getRequestMethod() + " " + path + " -> " + status);
        }
    }

    private static int statusCode(Object out) {
        Object code = out instanceof Map ? ((Map<?, ?>) out).get("statusCode") : ((JsonObject) out).get("statusCode");
        return code == null ? 200 : Integer.parseInt(code.toString());
    }

    /** Form fields of the query string and of an x-www-form-urlencoded body; repeated keys kept in order. */
    static final class Form {
        private final Map<String, List<String>> fields = new LinkedHashMap<>();

        static Form read(HttpExchange ex) throws Exception {
            Form f = new Form();
            f.parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            f.parse(body.toString(StandardCharsets.UTF_8.name()));
            return f;
        }

        private void parse(String text) throws Exception {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        /** The first value of the field, or null. */
        String get(String name) {
            List<String> v = fields.get(name);
            return v == null ? null : v.get(0);
        }

        /** Every value of a repeated field (also "name[]"). */
        List<String> all(String name) {
            List<String> v = new ArrayList<>(fields.getOrDefault(name, Collections.emptyList()));
            v.addAll(fields.getOrDefault(name + "[]", Collections.emptyList()));
            return v;
        }
    }

    /** A reply that is not the plain JSON envelope: binary, HTML, a redirect or another HTTP status. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, Object body) {
            return new Raw(status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String body) {
            return new Raw(200, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        static Raw redirect(String location) {
            Raw r = new Raw(303, "text/plain", new byte[0]);
            r.location = location;
            return r;
        }
    }
}
