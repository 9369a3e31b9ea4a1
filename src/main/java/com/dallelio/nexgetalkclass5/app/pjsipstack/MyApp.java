package com.dallelio.nexgetalkclass5.app.pjsipstack;

import android.content.Context;

import com.dallelio.nexgetalkclass5.app.DialerProperties;

import java.util.ArrayList;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;

import utility.AndroidLogger;

/**
 * Owns the pjsua2 Endpoint (static ep, one per process) with its SIP transports, and the accounts
 * made on it. MyAccount, MyCall and MyBuddy report stack events to dallelioAppObserver.
 */
public class MyApp {
    public static Endpoint ep = null;
    public static DallelioAppObserver dallelioAppObserver;
    public ArrayList<MyAccount> accList = new ArrayList<MyAccount>();
    private String TAG = MyApp.class.getSimpleName();

    public MyApp(Context context) {
    }

    /**
     * Creates and starts the endpoint with the DialerProperties settings: user agent, stack log
     * level (its log file goes to filesDir), a UDP transport (plus TCP and TLS when enabled) on a
     * random port, and the codecs PCMU, PCMA, G729 first in that order (a disabled one is switched
     * off). A failure is logged and leaves the endpoint unstarted, so adding an account then fails.
     * The UDP keep-alive (KEEP_ALIVE_INTERVAL) is set per account by SIPRegistrationModel.
     */
    public void init(DallelioAppObserver observer, String filesDir) {
        AndroidLogger.log(5, TAG, "init starts");
        dallelioAppObserver = observer;
        ep = new Endpoint();
        try {
            ep.libCreate();

            EpConfig epConfig = new EpConfig();
            epConfig.getUaConfig().setUserAgent(DialerProperties.USER_AGENT);
            epConfig.getLogConfig().setLevel(DialerProperties.ENABLE_STACK_LOG);
            epConfig.getLogConfig().setConsoleLevel(DialerProperties.ENABLE_STACK_LOG);
            if (DialerProperties.ENABLE_STACK_LOG > 0) {
                epConfig.getLogConfig().setFilename(filesDir + "/pjsip.log");
            }
            ep.libInit(epConfig);

            // Port 0 lets pjsip bind any free port. A fixed setup uses 5060, and 5061 for TLS.
            int sipPort = DialerProperties.ENABLE_RANDOM_SIP_PORT ? 0 : 5060;
            TransportConfig sipTpConfig = new TransportConfig();
            sipTpConfig.setPort(sipPort);
            ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, sipTpConfig);
            if (DialerProperties.ENABLE_TCP) {
                ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP, sipTpConfig);
            }
            if (DialerProperties.ENABLE_TLS) {
                TransportConfig tlsTpConfig = new TransportConfig();
                tlsTpConfig.setPort(sipPort == 0 ? 0 : sipPort + 1);
                ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, tlsTpConfig);
            }

            setCodecPriority("PCMU/8000", DialerProperties.ENABLE_PCMU, 255);
            setCodecPriority("PCMA/8000", DialerProperties.ENABLE_PCMA, 254);
            setCodecPriority("G729/8000", DialerProperties.ENABLE_G729, 253);

            ep.libStart();
            AndroidLogger.log(3, TAG, "pjsua2 endpoint started");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "init: could not start the pjsua2 endpoint", e);
        }
    }

    /**
     * A codec that the stack does not have (G729 needs a codec plugin) is only logged.
     */
    private void setCodecPriority(String codecId, boolean enabled, int priority) {
        try {
            ep.codecSetPriority(codecId, (short) (enabled ? priority : 0));
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "codecSetPriority " + codecId, e);
        }
    }

    /**
     * Returns null when the stack refuses the config. With a registrar URI set, the account
     * registers at once and the result arrives in MyAccount.onRegState.
     */
    public MyAccount addAcc(AccountConfig cfg) {
        MyAccount acc = new MyAccount(cfg);
        try {
            acc.create(cfg);
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "addAcc: could not create the account", e);
            return null;
        }
        accList.add(acc);
        return acc;
    }

    /**
     * Deleting the account ends its registration without a further onRegState.
     */
    public void delAcc(MyAccount acc) {
        accList.remove(acc);
        acc.delete();
    }

    /**
     * The accounts are deleted before the library is destroyed, then the endpoint is released and
     * ep is null until the next init.
     */
    public void deinit() {
        AndroidLogger.log(5, TAG, "deinit starts");
        for (MyAccount acc : accList) {
            acc.delete();
        }
        accList.clear();
        try {
            ep.libDestroy();
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "deinit: libDestroy", e);
        }
        ep.delete();
        ep = null;
    }
}
