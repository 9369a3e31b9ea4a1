/*
 * Forwarding target; voiceMail leaves the phone number out of the enable request.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callforward;

public enum ForwardedTo {
    voiceMail,
    otherNumber;
}
