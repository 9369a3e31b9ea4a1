/*
 * Media state of one call; getCallHoldStatus treats only LocalHoldConfirmed as held.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

public enum  CallMediaStatus {

    Idle,
    Active,
    LocalHoldRequested,
    LocalHoldConfirmed,
    RemoteHold,
    Error,
}
