/*
 * Wraps one speed-dial record whose only field is the string under the capitalised JSON key
 * "PhoneNumbers". The value is stored as received and is null when the key is absent.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedDialRecordsResponse {
    @Expose
    @SerializedName("PhoneNumbers")
    private String phoneNumbers;

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
