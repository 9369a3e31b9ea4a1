/*
 * Primary, secondary or conference call; compareToCurrentlySpeakingWith is a plain identity check,
 * so null gives false.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

public enum CallType {
    PrimaryCall,
    SecondaryCall,
    ConferenceCall;

    public boolean compareToCurrentlySpeakingWith(CallType callTypeToCompare) {

        if (this == callTypeToCompare) {

            return true;

        }

        return false;

    }

}
