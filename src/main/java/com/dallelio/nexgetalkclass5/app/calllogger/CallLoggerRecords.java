/*
 * Holds the SQL definition of the call history table and a plain record of one call with id,
 * number, date, time, timestamp, call type and duration, with getters and setters for these plus a
 * count value.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

public class CallLoggerRecords {


    /**
     * Not part of the table columns; written by setCountData and read by getCountData.
     */
    public String count;
    public static final String COLUMN_DATE = "date_column";
    public static final String TABLE_NAME = "callhistory";
    public static final String COLUMN_TIME = "time_column";
    public static final String COLUMN_NUMBER = "number_column";
    public static final String COLUMN_CALLTYPE = "calltype_column";
    public static final String COLUMN_DURATION = "duration_column";
    public static final String COLUMN_TIMESTAMP = "timestamp_column";
    public static final String COLUMN_ID = "id";
    /**
     * Builds the SQLite statement for the callhistory table. id auto-increments as primary key,
     * and the timestamp column falls back to the current time when an insert omits it. Date, time,
     * call type and duration are stored as text.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NUMBER
                    + " VARCHAR," + COLUMN_DATE + " TEXT,"+ COLUMN_TIME
                    + " TEXT,"  + COLUMN_TIMESTAMP
                    + " DATETIME DEFAULT CURRENT_TIMESTAMP," + COLUMN_CALLTYPE
                    + " TEXT," + COLUMN_DURATION
                    + " TEXT)";


    public int type;
    public int id;
    public String number;
    public String date;
    public String time;
    public String timeStamp;
    public String calltype;
    public String duration;


    /**
     * Leaves strings null and ints zero, so the fields are filled afterwards through the setters.
     */
    public CallLoggerRecords() {

    }

    /**
     * Arguments follow the column order of CREATE_TABLE, from id through duration.
     */
    public CallLoggerRecords(int id, String number, String date, String time, String timeStamp, String calltype, String duration) {
        this.id = id;
        this.number = number;
        this.date = date;
        this.time = time;
        this.timeStamp = timeStamp;
        this. calltype = calltype;
        this.duration = duration;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCountData(String string){
        count = string;
    }

    public String getCountData(){
        return count;
    }
}
