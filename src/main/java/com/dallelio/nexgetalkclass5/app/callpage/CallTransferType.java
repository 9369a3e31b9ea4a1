/*
 * Attended versus unattended call transfer; compareToCallTransfer is a plain identity check, so
 * null gives false.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

public enum CallTransferType {
    AttendedCallTransfer,
    UnAttendedCallTransfer;

    public boolean compareToCallTransfer(CallTransferType callTransferTypeToCompare) {

        if (this == callTransferTypeToCompare) {

            return true;

        }

        return false;

    }

}
