package com.dallelio.nexgetalkclass5.app.calllogger;

/*
 When callLogIsEmpty, CallDetails will finish
 */
public interface CallDetailsListener {
    /**
     * The adapter calls this whenever it has no rows to show.
     */
    void callLogIsEmpty();
}
