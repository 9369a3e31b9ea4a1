/*
 * Holds one voicemail record: file name, size, dates, read status, caller number, local path and
 * whether the file exists, mostly as strings set from outside. getContactDetails fills in the
 * caller name and photo URI by looking callerNumber up through ContactInfoHelper, so callerNumber
 * has to be set first. When there is no number, or the lookup gives no name or photo, the fixed
 * values "Unknown" and "noPhotoURI" are stored instead. Callers therefore see the same values
 * whichever way the data was missing.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

import android.content.Context;

import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;

import utility.AndroidLogger;

public class VoiceMailFileDetails {

    private static String TAG = VoiceMailFileDetails.class.getSimpleName();

    private String fileName;
    private String fileSize;
    private String fileRecordedDate;
    private String fileRecordedTime;
    private String fileModifiedDate;
    private String fileReadStatus;
    private String callerName;
    private String callerNumber;
    /**
     * After getContactDetails has run, this holds either a photo URI from the contact lookup or
     * the marker "noPhotoURI".
     */
    private String callerPhotoURI;
    private String absoluteFilePath;
    /**
     * Only changed through setFileExist, and false until then.
     */
    private boolean isFileExist;

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getCallerPhotoURI() {
        return callerPhotoURI;
    }

    /**
     * callerNumber must be non-null before this call because it is compared with equals; an empty
     * number skips the lookup.
     */
    public void getContactDetails(Context applicationContext) {

        AndroidLogger.log(5, TAG, "getContactDetails executed!!");
        if (!callerNumber.equals("")) {

            ContactInfo contactInfo =
                    ContactInfoHelper.getInstance().getContactDetails(applicationContext,
                            callerNumber);

            // Name and photo are read from the lookup result separately, so one can fall back to
            // its default while the other keeps the value found.
            String contactName = contactInfo.getName();
            String contactPersonPhotoUri = contactInfo.getPhotoUri();
            if (contactPersonPhotoUri == null) {

                AndroidLogger.log(5,
                        TAG, "contactPhotoURI is null!! Sett default Values!!");
                contactPersonPhotoUri = "noPhotoURI";

            }
            if (contactName == null) {

                AndroidLogger.log(5,
                        TAG, "contactName is null!! Set default Values!!");
                contactName = "Unknown";
            }

            // These two assignments store the lookup result, or its default when null, and they are what
            // callerName and callerPhotoURI hold after this branch.
            setCallerName(contactName);
            setCallerPhotoURI(contactPersonPhotoUri);

            AndroidLogger.log(5,
                    TAG, "contactName from contactInfoHelper: " + contactName);
            AndroidLogger.log(5,
                    TAG, "contactPersonPhotoUri from contactInfoHelper: " + contactPersonPhotoUri);

        } else {
            AndroidLogger.log(5,
                    TAG, "Caller Number is Empty!!Lets Set default values!!");
            // These are the same defaults used when the lookup returns null, so both paths leave
            // identical markers.
            setCallerName("Unknown");
            setCallerPhotoURI("noPhotoURI");
        }

        // These log the stored values, whichever branch set them.
        AndroidLogger.log(5, TAG, "CallerName is: " + callerName);
        AndroidLogger.log(5, TAG, "imageURL is: " + callerPhotoURI);
    }

    public String getFileModifiedDate() {
        return fileModifiedDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileReadStatus() {
        return fileReadStatus;
    }

    public String getFileRecordedDate() {
        return fileRecordedDate;
    }

    public String getFileRecordedTime() {
        return fileRecordedTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isFileExist() {
        return isFileExist;
    }


    public void setAbsoluteFilePath(String absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }


    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setCallerPhotoURI(String callerPhotoURI) {
        this.callerPhotoURI = callerPhotoURI;
    }

    public void setFileExist(boolean fileExist) {
        isFileExist = fileExist;
    }

    public void setFileModifiedDate(String fileModifiedDate) {
        this.fileModifiedDate = fileModifiedDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileReadStatus(String fileReadStatus) {
        this.fileReadStatus = fileReadStatus;
    }

    public void setFileRecordedDate(String fileRecordedDate) {
        this.fileRecordedDate = fileRecordedDate;
    }

    public void setFileRecordedTime(String fileRecordedTime) {
        this.fileRecordedTime = fileRecordedTime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
