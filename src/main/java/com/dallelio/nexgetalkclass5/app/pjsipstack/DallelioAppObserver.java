/*
 * Callback interface through which pjsua2 stack events reach the app: registration results,
 * incoming calls, call and media state, buddy state and call transfer progress.
 */
package com.dallelio.nexgetalkclass5.app.pjsipstack;

import org.pjsip.pjsua2.pjsip_status_code;

public interface DallelioAppObserver {
    public void notifyRegState(int code, String reason, int expiration);

    public void notifyIncomingCall(MyCall call);

    public void notifyCallState(MyCall call);

    public void notifyCallMediaState(MyCall call);

    public void notifyBuddyState(MyBuddy buddy);

    public void notifyCallTransferStatus(pjsip_status_code statusCode, String reason, boolean finalNotify);

}
