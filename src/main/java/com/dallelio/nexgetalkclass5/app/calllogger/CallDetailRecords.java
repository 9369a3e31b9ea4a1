package com.dallelio.nexgetalkclass5.app.calllogger;

/**
 * One row of the call history table for a single number, as DatabaseHelper.getCallerInfo reads
 * it. All columns but the id are kept as the text stored.
 */
public class CallDetailRecords {
    private final String callType;
    private final String number;
    private final String date;
    private final String time;
    private final String duration;
    private final int id;

    public CallDetailRecords(String callType, String number, String date, String time, String duration, int id) {
        this.callType = callType;
        this.number = number;
        this.date = date;
        this.time = time;
        this.duration = duration;
        this.id = id;
    }

    public String getCallType() {
        return callType;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }
}
