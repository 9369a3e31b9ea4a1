/*
 * Holds one row of the recorded-call list. A row is either a placeholder carrying a message when
 * there are no recordings, or details parsed from a recording's file name, plus the contact name
 * and photo found for its number. The play, pause and stop setters keep their flags consistent
 * with each other, and a static allChecked flag is shared by every instance.
 */
package com.dallelio.nexgetalkclass5.app;

import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;

import utility.AndroidLogger;

public class RecordedDetails {


    private String fileName;
    private String fileAbsolutePath;
    private String number;
    private String date;
    private String time;
    private String duration;
    private boolean playing;
    private String TAG = "RecordedDetails :";
    private boolean pause;
    private String name ;
    /**
     * Kept until getContactDetails overwrites it with the looked-up photo URI.
     */
    private String imageURL= "noPhotoURI";
    private boolean stop;
    private Boolean noRecords=false;
    private String record;
    private String totalMilliSec;
    private boolean checked;

    public static boolean isAllChecked() {
        return allChecked;
    }

    public static void setAllChecked(boolean allChecked) {
        RecordedDetails.allChecked = allChecked;
    }

    /**
     * Static, so a single value is shared by all rows.
     */
    private static boolean allChecked;


    /**
     * Placeholder row: only noRecords and the message are set, and every parsed field stays null.
     */
    RecordedDetails(boolean noRecords,String string)
    {
        setNoRecords(noRecords);
        setRecord(string);
    }

    /**
     * Any exception during parsing or the contact lookup is caught, so the row is still created,
     * possibly with null number, date, time, name or default image.
     */
    RecordedDetails(RecordedCallList recordedCallList, String name, String fileAbsolutePath)
    {

    try {
        AndroidLogger.log(5,"RecordedDetails :","RecordedDetails :: start ");
        this.fileAbsolutePath = fileAbsolutePath;
        this.fileName = name;
        AndroidLogger.log(5,TAG,"RecordedDetails :: before findOtherDetails " + this.fileName);
        findOtherDetails();
        AndroidLogger.log(5,TAG,"RecordedDetails :: after findOtherDetails ");
        getContactDetails(recordedCallList);
        AndroidLogger.log(5,TAG,"RecordedDetails :: end ");
    }
    catch (Exception  e)
      {
          e.printStackTrace();
      }
    }

    private void findDuration() {
        AndroidLogger.log(5,TAG,"findDuration :: start ");
        try {
            AndroidLogger.log(5,TAG,"findDuration :: try start ");

            AndroidLogger.log(5,TAG,"findDuration :: try end");
        } catch (Exception e) {
            AndroidLogger.log(5,TAG,"findDuration :: exception occurred in try block ");
            e.printStackTrace();
        }
        AndroidLogger.log(5,TAG,"findDuration :: end");
    }


    private void findOtherDetails() {
        AndroidLogger.log(5,TAG,"findOtherDetails :: start ");

        // file name holds number, date and time separated by underscores
        String[] splitString = fileName.split("_");
        // The name needs at least four underscore-separated parts, and the first is ignored. For
        // example, "call_12345_d1_t1.wav" gives number "12345", date "d1" and time "t1". Fewer
        // parts throw ArrayIndexOutOfBoundsException, which the constructor catches before the
        // contact lookup runs.
        setNumber(splitString[1]);

        setDate(splitString[2]);

        setTime(splitString[3]);



        findDuration();

        AndroidLogger.log(5,TAG,"findOtherDetails :: end");
    }
    public void getContactDetails(RecordedCallList recordedCallList) {
        // The contact is looked up by the parsed number, so it must run after findOtherDetails has
        // set it.
        ContactInfo contactInfo=ContactInfoHelper.getInstance().getContactDetails(recordedCallList,number);

        setName(contactInfo.getName());

        setImageURL(contactInfo.getPhotoUri());

    }


    public void setName(String name) {
        this.name = name;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setNoRecords(Boolean noRecords) {
        this.noRecords = noRecords;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Boolean getNoRecords() {
        return noRecords;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // replace removes every occurrence of ".wav", not only a trailing one; a null time throws.
        time = time.replace(".wav","");
        this.time = time;

    }



    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean state) {
        // After this call playing and pause are always opposites; stop is left unchanged.
        this.playing = state;
        this.pause = !state;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean state) {
        this.pause = state;
        this.playing = !state;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean state) {
        // Stopping clears both playing and pause, so a stopped row is neither playing nor paused.
        this.stop = state;
        this.playing = false;
        this.pause = false;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getTotalMilliSec() {
        return totalMilliSec;
    }

    public void setTotalMilliSec(String totalMilliSec) {
        this.totalMilliSec = totalMilliSec;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean state) {
        // Changes only this row; the shared allChecked flag is not updated.
        this.checked = state;;
    }
}
