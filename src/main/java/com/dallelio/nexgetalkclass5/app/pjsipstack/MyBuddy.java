package com.dallelio.nexgetalkclass5.app.pjsipstack;

import org.pjsip.pjsua2.Buddy;
import org.pjsip.pjsua2.BuddyConfig;

/**
 * pjsua2 Buddy made by MyAccount.addBuddy; presence changes go to
 * MyApp.dallelioAppObserver.notifyBuddyState.
 */
public class MyBuddy extends Buddy {
    public BuddyConfig cfg;

    MyBuddy(BuddyConfig config) {
        super();
        cfg = config;
    }

    @Override
    public void onBuddyState() {
        MyApp.dallelioAppObserver.notifyBuddyState(this);
    }
}
