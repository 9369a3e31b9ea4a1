// Replaces the operator's app server (stand-in): its state (subscribers, vouchers, services, packages,
// tariffs, provisioning settings), seeded from data.json beside this file and kept in memory.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole server state. Field names are the keys of data.json. Callers lock on the instance.
 */
public final class Data {

    JsonObject provisioning;
    int otpValiditySeconds = 300;
    long voicemailInboxKB = 5120;
    BigDecimal lowBalance = BigDecimal.ONE;
    List<Subscriber> subscribers = new ArrayList<>();
    List<Voucher> vouchers = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    List<Pattern> paymentPatterns = new ArrayList<>();
    List<Pack> packages = new ArrayList<>();
    List<Tariff> tariffs = new ArrayList<>();

    /** One-time passwords by msisdn: the pending one and the last one made. */
    final transient Map<String, Otp> otps = new LinkedHashMap<>();
    final transient Map<String, String> lastOtps = new LinkedHashMap<>();

    public static final class Subscriber {
        public String subscriberId, msisdn, password, currency = "USD", currencySymbol = "$", accountType = "Prepaid";
        public BigDecimal balance = BigDecimal.ZERO, creditLimit = BigDecimal.ZERO;
        /** ServiceIds the subscriber has switched on. */
        public List<String> services = new ArrayList<>();
        /** Number lists by ServiceId: SPD ("slot-number"), CB, CBR, FMFM, DID, CUG. */
        public Map<String, List<String>> numbers = new LinkedHashMap<>();
        /** Call forwards by type: CFU, CFB, CFNR. */
        public Map<String, Forward> forwards = new LinkedHashMap<>();
        public List<Call> calls = new ArrayList<>();
        public List<Voicemail> voicemails = new ArrayList<>();
        public List<Plan> plans = new ArrayList<>();
        public List<Txn> transactions = new ArrayList<>();
        /** Push token, device and app status kept by the notify/* calls. */
        public transient String token, tokenMsisdn, deviceType;
        public transient String appStatus = "Exit";

        List<String> list(String serviceId) {
            return numbers.computeIfAbsent(serviceId, k -> new ArrayList<>());
        }
    }

    public static final class Forward {
        public boolean enabled;
        public String forwardTo, phoneNumber;
    }

    public static final class Call {
        public String dialedNumber, startTime;
        public int duration;
        public BigDecimal amount;
    }

    public static final class Voicemail {
        public String file, caller, recordedDate, status;
        public int seconds;

        /** Length of the WAV that {@link #wav()} makes. */
        long size() {
            return 44 + 16000L * seconds;
        }

        /** A tone of {@code seconds} seconds, 8 kHz 16-bit mono PCM. */
        byte[] wav() {
            int samples = 8000 * seconds;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate((int) size()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
            for (int i = 0; i < samples; i++) {
                b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
            }
            return b.array();
        }
    }

    public static final class Plan {
        public String packageId, packageType;
        public int seqNo, validity, freeMins;
        public long activatedAt;

        int remainingDays() {
            long used = (System.currentTimeMillis() - activatedAt) / 86_400_000L;
            return (int) Math.max(0, validity - used);
        }
    }

    public static final class Txn {
        public String time, type, mode, from, to, description, by, paymentType;
        public BigDecimal amount, before, after;
    }

    public static final class Voucher {
        public String pin, usedBy, usedAt;
        public BigDecimal value;
    }

    public static final class Service {
        public String serviceId, name;
        public boolean adminEnabled;
    }

    public static final class Pattern {
        public String patternId, planName, validity, gracePeriod;
        public BigDecimal amount, talkAmount;
    }

    public static final class Pack {
        public String packageId, packageType, description;
        public int seqNo, validity, freeMins;
        public BigDecimal price;
        public List<Country> countries = new ArrayList<>();
    }

    public static final class Country {
        public String countryName, code;
    }

    public static final class Tariff {
        public String countryName, code, bpCode, bpName;
        public List<String> description = new ArrayList<>();
        public List<Rate> rates = new ArrayList<>();
    }

    public static final class Rate {
        public String category, rate;
    }

    static final class Otp {
        final String code;
        long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** Reads data.json from the class path (package appserver). */
    static Data load() throws Exception {
        try (Reader r = new InputStreamReader(Data.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Data.class);
        }
    }

    /** Finds a subscriber by subscriberId or msisdn, ignoring a leading '+'. */
    Subscriber find(String idOrMsisdn) {
        if (idOrMsisdn == null) {
            return null;
        }
        String key = idOrMsisdn.trim().replaceFirst("^\\+", "");
        for (Subscriber s : subscribers) {
            if (key.equals(s.subscriberId) || key.equals(s.msisdn)) {
                return s;
            }
        }
        return null;
    }

    Voucher voucher(String pin) {
        for (Voucher v : vouchers) {
            if (v.pin.equals(pin == null ? "" : pin.trim())) {
                return v;
            }
        }
        return null;
    }

    Service service(String serviceId) {
        for (Service s : services) {
            if (s.serviceId.equals(serviceId)) {
                return s;
            }
        }
        return null;
    }

    Pattern pattern(String patternId) {
        for (Pattern p : paymentPatterns) {
            if (p.patternId.equals(patternId)) {
                return p;
            }
        }
        return null;
    }

    Pack pack(String packageId) {
        for (Pack p : packages) {
            if (p.packageId.equals(packageId)) {
                return p;
            }
        }
        return null;
    }

    Voicemail voicemail(Subscriber s, String file) {
        for (Voicemail v : s.voicemails) {
            if (v.file.equals(file)) {
                return v;
            }
        }
        return null;
    }

    String webDomain() {
        return provisioning.has("webDomain") && !provisioning.get("webDomain").isJsonNull()
                ? provisioning.get("webDomain").getAsString() : "";
    }

    /** Adds a line to the subscriber's transactions and moves the balance by amount (signed). */
    static void book(Subscriber s, BigDecimal amount, String type, String from, String to, String description, String paymentType) {
        Txn t = new Txn();
        t.time = now();
        t.type = type;
        t.mode = amount.signum() < 0 ? "DEBIT" : "CREDIT";
        t.amount = amount.abs();
        t.before = s.balance;
        s.balance = s.balance.add(amount);
        t.after = s.balance;
        t.from = from;
        t.to = to;
        t.description = description;
        t.by = from;
        t.paymentType = paymentType;
        s.transactions.add(t);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
