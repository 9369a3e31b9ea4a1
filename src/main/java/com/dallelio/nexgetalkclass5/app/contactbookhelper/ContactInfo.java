package com.dallelio.nexgetalkclass5.app.contactbookhelper;

/**
 * Name, photo URI and number of a contact, as ContactInfoHelper found them. The photo URI is
 * "noPhotoURI" when the contact has no photo.
 */
public class ContactInfo {
    private String name;
    private String photoUri;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
