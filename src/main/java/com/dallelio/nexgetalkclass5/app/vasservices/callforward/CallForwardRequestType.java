/*
 * Selects which parser handles a call-forward reply and tags failure callbacks.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callforward;

public enum  CallForwardRequestType {
    View,
    Enable,
    Disable;
}
