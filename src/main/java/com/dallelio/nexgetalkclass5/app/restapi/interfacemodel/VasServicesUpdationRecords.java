package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import x4.a_2;
import x4.c_2;

public class VasServicesUpdationRecords {

    @a_2
    @c_2("SubscriberId")
    private String subscriberId;

    @a_2
    @c_2("PhoneNumbers")
    private String phoneNumbers;

    @a_2
    @c_2("EditMode")
    private boolean editMode;


    @a_2
    @c_2("IsAdd")
    private boolean isAdd;


    @a_2
    @c_2("IsSaved")
    private boolean isSaved;

    /**
     * Leaves every field at its Java default, so both strings are null and all three flags are
     * false until set.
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
    /**
     * The getter adds an is prefix to the field name, so the flag isAdd is read through isIsAdd
     * but written through setIsAdd.
     */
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
