/*
 * Receives pjsua2 callbacks for one SIP account. An incoming call is wrapped in MyCall before it
 * is handed on, and a registration result is turned into a numeric code. An instant message is
 * only printed. Query methods catch exceptions and return false or null instead of passing them
 * on. delBuddy removes a buddy from the list and deletes its native object in one step.
 */
package com.dallelio.nexgetalkclass5.app.pjsipstack;

import com.dallelio.nexgetalkclass5.app.InitializePjsipStack;

import java.util.ArrayList;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AccountInfo;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.OnRegStateParam;

import utility.AndroidLogger;

/**
 * Forwards incoming calls and registration changes to MyApp.dallelioAppObserver and keeps the buddies
 * it created in buddyList.
 */
public class MyAccount extends Account {
    /**
     * Stored by the constructor; the constructor does not call create, so the account is not yet
     * registered with the stack.
     */
    public AccountConfig cfg;
    public ArrayList<MyBuddy> buddyList = new ArrayList<MyBuddy>();
    private String registration = "SIP Registration"; /* NO I18N*/
    private String TAG = MyApp.class.getSimpleName();

    MyAccount(AccountConfig config) {
        super();
        cfg = config;
    }

    /**
     * Returns null when native creation fails; only buddies created successfully enter buddyList.
     */
    public MyBuddy addBuddy(BuddyConfig bud_cfg) {
        MyBuddy bud = new MyBuddy(bud_cfg);

        try {
            bud.create(this, bud_cfg);
        } catch (Exception e) {
            // Deletes the buddy whose create failed before the reference is dropped.
            bud.delete();
            bud = null;
        }

        if (bud != null) {
            buddyList.add(bud);
            // A failed presence subscription is ignored, so the buddy stays in the list and is
            // still returned.
            if (bud_cfg.getSubscribe()) {
                try {
                    bud.subscribePresence(true);
                } catch (Exception e) {
                }
            }

        }
        return bud;
    }

    public void delBuddy(int index) {
        // An index out of range throws from get before the list or the buddy is changed.
        MyBuddy bud = (MyBuddy) buddyList.get(index);
        // Removed from the list before delete, so the list never holds a deleted buddy.
        buddyList.remove(index);
        bud.delete();
    }

    public void delBuddy(MyBuddy buddy) {
        // delete runs even when the buddy was not in the list.
        buddyList.remove(buddy);
        buddy.delete();
    }

    /**
     * Returns false both when the stack reports no active registration and when getInfo throws.
     */
    public boolean isRegistrationActive() {
        boolean regIsActive = false;
        try {
            AccountInfo accountInfo = getInfo();
            regIsActive = accountInfo.getRegIsActive();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception while getting Account registration active details!!");
        }
        return regIsActive;
    }

    @Override
    public void onIncomingCall(final OnIncomingCallParam prm) {
        AndroidLogger.log(5, TAG, "onIncomingCall::Start");

        // Each incoming call id gets a new MyCall bound to this account; the remote contact and
        // URI are read only for logging.
        MyCall call = new MyCall(this, prm.getCallId());
        String remoteContact = call.getCurrentCallInfo().getRemoteContact();
        String remoteUri = call.getCurrentCallInfo().getRemoteUri();
        AndroidLogger.log(5, "onIncomingCall", "remoteContact is: " + remoteContact);
        AndroidLogger.log(5, "onIncomingCall", "remoteUri is: " + remoteUri);
        AndroidLogger.log(5, "onIncomingCall", "remoteDisplayName is: " + InitializePjsipStack.getRemotePartyDisplayName(remoteUri));
        MyApp.dallelioAppObserver.notifyIncomingCall(call);

        AndroidLogger.log(5, TAG, "onIncomingCall::ends");
    }



    @Override
    public void onInstantMessage(final OnInstantMessageParam prm) {
        // Only prints the message fields to standard output; nothing is passed to the observer.
        System.out.println("======== Incoming pager ======== ");
        System.out.println("From     : " + prm.getFromUri());
        System.out.println("To       : " + prm.getToUri());
        System.out.println("Contact  : " + prm.getContactUri());
        System.out.println("Mimetype : " + prm.getContentType());
        System.out.println("Body     : " + prm.getMsgBody());
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        AndroidLogger.log(5, TAG, registration + "onRegState STARTED");
        AndroidLogger.log(3, TAG, registration + "getWholeMsg:\n" + prm.getRdata().getWholeMsg());
        AndroidLogger.log(3, TAG, registration + "prm.getReason()=" + prm.getReason());
        AndroidLogger.log(3, TAG, registration + "prm.getExpiration()=" + prm.getExpiration());
        AndroidLogger.log(3, TAG,  registration + "prm.getStatus()=" + prm.getStatus());
        AndroidLogger.log(3, TAG,  registration + "prm.getRData()=" + prm.getRdata());

        // The reason "Bad Location Information" is reported as 424 whatever code the stack gave;
        // any other reason passes the numeric status code from prm.getCode().
        if (prm.getReason().equals("Bad Location Information")) {
            MyApp.dallelioAppObserver.notifyRegState(424, prm.getReason(), prm.getExpiration());
        } else {
            MyApp.dallelioAppObserver.notifyRegState(prm.getCode().swigValue(), prm.getReason(), prm.getExpiration());
        }
        AndroidLogger.log(5, TAG,"check "+registration + "onRegState ENDED");
    }

    /**
     * Passes the flag straight to setRegistration, where true renews registration and false starts
     * unregistration; failures are printed, not thrown.
     */
    public void setAccountRegistration(boolean increment) {
        try {
            //Activate or deActivate the initializing flag
            setRegistration(increment);
            AndroidLogger.log(1, TAG + " setAccountRegistration", "change registration to false");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception while setting Account registration !!");
        }
    }

    /**
     * Gives the account URI, or null if account info cannot be read.
     */
    @Override
    public String toString() {
        AccountInfo info;
        String uri = null;
        try {
            info = getInfo();
            uri = info.getUri();
        } catch (Exception e) {
            System.out.println("Exception while getting Account info details!!");
            e.printStackTrace();
        }
        return uri;
    }

}
