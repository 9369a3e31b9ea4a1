/*
 * Listens for incoming SMS broadcasts and decodes each PDU into a message. When the sender's part
 * after the first dash is "OTPSMS", it strips every non-digit from the body and passes the digits
 * to the single static SmsListener set through bindListener. With no listener bound, every
 * broadcast is ignored.
 */
package com.dallelio.nexgetalkclass5.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import utility.AndroidLogger;

public class SmsReceiver extends BroadcastReceiver {

    final SmsManager sms = SmsManager.getDefault();

    /**
     * Static, so it is shared by every receiver instance; bindListener replaces it, and binding
     * null makes onReceive return at once.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null) {
            return;
        }
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
             Bundle data = intent.getExtras();
             // The "pdus" extra holds one byte array per PDU. Each PDU is decoded and checked on
             // its own, so each matching PDU triggers a separate callback.
             Object[] pdus = (Object[]) data.get("pdus");
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
                String sender = smsMessage.getDisplayOriginatingAddress();
                String messageBody = smsMessage.getMessageBody();
                try {
                     // For sender "AB-OTPSMS" the split gives "OTPSMS", which matches. A sender
                     // with no dash makes index 1 throw, and the catch below logs it and moves on
                     // to the next PDU.
                     String senderNo = sender.split("-")[1];
                     if (senderNo.equals("OTPSMS")) {
                       // For example, "Code: 123 456." becomes "123456"; a body with no digits
                       // passes an empty string.
                       messageBody = messageBody.replaceAll("[^\\d]", "" );
                        AndroidLogger.log(Log.DEBUG,"ContentValues", "onReceive():- otp value received");
                        mListener.messageReceived(messageBody);
                     }
                 }catch (Exception e){
                     AndroidLogger.log(Log.DEBUG,"ContentValues", "onReceive():- otp value exception ::" + e);
                 }
            }
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;

    }

}
