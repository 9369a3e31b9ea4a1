/*
 * Callback that receives the text of an incoming message.
 */
package com.dallelio.nexgetalkclass5.app;

public interface SmsListener {
    void messageReceived(String messageText);
}
