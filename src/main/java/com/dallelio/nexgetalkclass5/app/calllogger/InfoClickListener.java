/*
 * Receives the phone number of a tapped call log row.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

public interface InfoClickListener {
    void passingData(String passingValues);
}
