/*
 * Lists the states a call moves through, from idle to disconnected.
 */
package com.dallelio.nexgetalkclass5.app.pjsipstack;

/* NO I18N*/
public enum CallStatus {
    callOnIdle,
    callOnIncoming,
    callOnDialling,
    callOnRinging,
    callConnected,
    callDisconnected
}
