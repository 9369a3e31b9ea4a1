/*
 * Holds one subscriber record that Gson reads from and writes to JSON. It maps the capitalized
 * keys SubscriberId, PhoneNumbers, EditMode, IsAdd and IsSaved to private fields reached through
 * plain getters and setters.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VasServicesUpdationRecords {

    @Expose
    @SerializedName("SubscriberId")
    private String subscriberId;

    @Expose
    @SerializedName("PhoneNumbers")
    private String phoneNumbers;

    /**
     * If its key is missing from the JSON, this flag stays false, as do IsAdd and IsSaved, because
     * Gson leaves the field at its default value.
     */
    @Expose
    @SerializedName("EditMode")
    private boolean editMode;


    @Expose
    @SerializedName("IsAdd")
    private boolean isAdd;


    @Expose
    @SerializedName("IsSaved")
    private boolean isSaved;

    /**
     * Gson can build instances through this empty constructor before it fills the fields by
     * reflection.
     */
    public VasServicesUpdationRecords() {

      }


    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public boolean isEditMode() {
        return editMode;
    }
    public boolean isIsAdd() {
        return isAdd;
    }

    public boolean isIsSaved() {
        return isSaved;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

     public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }
}
