/*
 * Holds the metadata shown for one call recording (caller number, name and photo URI, file name,
 * path, dates, size, duration text and an existence flag) as plain fields filled in through
 * setters. getContactDetails reads the caller number already set on the object and fills in the
 * name and photo URI from the contact book. Because it calls equals on the number, setCallerNumber
 * must have been given a non-null value first. When the number is empty or the contact lacks data,
 * it substitutes the values "Unknown" and "noPhotoURI"; the adapter's setImage treats "noPhotoURI"
 * as a request for the default picture.
 */
package com.dallelio.nexgetalkclass5.app.callrecording;

import android.content.Context;

import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;

import utility.AndroidLogger;

public class CallRecordingFileDetails
{
    /**
     * Static and replaceable through setTAG, so a new tag changes the log tag for every instance
     * at once.
     */
    private static String TAG = "CallRecordingFileDetails";

    private String callerNumber;
    private String callerPhotoURI;
    private String callerName;
    private String fileName;
    private String fileRecordedDate;
    private String fileRecordedTime;
    private String fileSize;
    private String fileModifiedDate;
    private String absoluteFilePath;
    /**
     * Read by the adapter's deleteCallRecordDetail to decide whether the file at absoluteFilePath
     * should also be deleted from storage.
     */
    private boolean isFileExist;

    public CallRecordingFileDetails()
    {

    }

    public static String getTAG()
    {
        return TAG;
    }

    public static void setTAG(String TAG)
    {
        CallRecordingFileDetails.TAG = TAG;
    }

    public String getAbsoluteFilePath()
    {
        return absoluteFilePath;
    }

    public String getCallerName()
    {
        return callerName;
    }

    public String getCallerNumber()
    {
        return callerNumber;
    }

    public String getCallerPhotoURI()
    {
        return callerPhotoURI;
    }

    /**
     * Looks up the caller through the ContactInfoHelper singleton and stores a name and photo URI
     * that are never null afterwards, so the adapter can call length() and isEmpty() on them while
     * binding.
     */
    public void getContactDetails(Context context)
    {
        AndroidLogger.log(5,TAG,"getContactDetails executed!!");
        String contactPhotoURI = null,contactName = null;

        String contactNumber = getCallerNumber();

        // An empty number cannot be matched to a contact, so the lookup is skipped and the
        // defaults in the else branch apply.
        if(!contactNumber.equals(""))
        {
            ContactInfo contactInfo =  ContactInfoHelper.getInstance().getContactDetails(context, contactNumber);
            contactName =  contactInfo.getName();
            contactPhotoURI = contactInfo.getPhotoUri();

            // A missing photo becomes "noPhotoURI" rather than null; setImage maps that value to
            // the default drawable.
            if(contactPhotoURI == null)
            {
                AndroidLogger.log(5,TAG,"contactPhotoURI is null!! Sett default Values!!");
                contactPhotoURI = "noPhotoURI";
                setCallerPhotoURI(contactPhotoURI);
            }

            // A contact with no name is shown as "Unknown", the same text used when the number is
            // empty.
            if(contactName == null)
            {
                AndroidLogger.log(5,TAG,"contactName is null!! Set default Values!!");
                contactName = "Unknown";
                setCallerName(contactName);
            }

            // Both values are written here in every lookup case, so any default picked above is
            // what ends up stored.
            setCallerName(contactName);
            setCallerPhotoURI(contactPhotoURI);

            AndroidLogger.log(5,TAG,"contactName from contactInfoHelper: " + contactName);
            AndroidLogger.log(5,TAG,"contactPersonPhotoUri from contactInfoHelper: " + contactPhotoURI);
        }
        else
        {
            AndroidLogger.log(5,TAG,"Caller Number is Empty!!Lets Set default values!!");
            setCallerName("Unknown");
            setCallerPhotoURI("noPhotoURI");
        }

        AndroidLogger.log(5,TAG,"CallerName is: " + getCallerName());
        AndroidLogger.log(5,TAG,"imageURL is: " + getCallerPhotoURI());
    }

    public String getFileModifiedDate()
    {
        return fileModifiedDate;
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getFileRecordedDate()
    {
        return fileRecordedDate;
    }

    public String getFileRecordedTime()
    {
        return fileRecordedTime;
    }

    public String getFileSize()
    {
        return fileSize;
    }

    public boolean isFileExist()
    {
        return isFileExist;
    }

    public void setAbsoluteFilePath(String absoluteFilePath)
    {
        this.absoluteFilePath = absoluteFilePath;
    }

    public void setCallerName(String callerName)
    {
        this.callerName = callerName;
    }

    public void setCallerNumber(String callerNumber)
    {
        this.callerNumber = callerNumber;
    }

    public void setCallerPhotoURI(String callerPhotoURI)
    {
        this.callerPhotoURI = callerPhotoURI;
    }

    public void setFileExist(boolean fileExist)
    {
        isFileExist = fileExist;
    }

    public void setFileModifiedDate(String fileModifiedDate)
    {
        this.fileModifiedDate = fileModifiedDate;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setFileRecordedDate(String fileRecordedDate)
    {
        this.fileRecordedDate = fileRecordedDate;
    }

    /**
     * Logs each duration value as it is assigned; this is the text the adapter shows as the row's
     * duration.
     */
    public void setFileRecordedTime(String fileRecordedTime)
    {
        AndroidLogger.log(5,TAG,"fileRecordedTime: " + fileRecordedTime);
        this.fileRecordedTime = fileRecordedTime;
    }

    public void setFileSize(String fileSize)
    {
        this.fileSize = fileSize;
    }
}
