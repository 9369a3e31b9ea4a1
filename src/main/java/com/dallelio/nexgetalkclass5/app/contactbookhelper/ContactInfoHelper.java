/*
 * Looks up contact data for phone numbers and contact IDs through the Android contacts provider.
 * getContactPhotoUri checks whether a contact has a photo row before building that contact's
 * display-photo URI. getContactDetails resolves a number to a name and a photo URI, falling back
 * to defaults. getInstance hands out one lazily created shared instance; the class keeps no other
 * state, so each lookup is independent.
 */
package com.dallelio.nexgetalkclass5.app.contactbookhelper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import utility.AndroidLogger;
import utility.SystemPermission;

public class ContactInfoHelper {

    private static String TAG = ContactInfoHelper.class.getSimpleName();
    private static ContactInfoHelper contactInfoHelper;

    /**
     * Returns null when the query gives no cursor, finds no photo row, or throws; otherwise it
     * returns the contact's content URI with the display-photo path appended. The ID is bound as a
     * selection argument, while the mimetype constant is written into the selection text.
     * contactID must parse as a long, because the last step calls Long.parseLong on it.
     */
    public static Uri getContactPhotoUri(String contactID, Context context) {
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.Data.CONTACT_ID + "=? AND "
                        + ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", new String[]{contactID}, null);
        try {
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    return null; // no photo
                }
            } else {
                return null; // error in cursor process
            }
        } catch (Exception e) {
            AndroidLogger.log(1, TAG, "Exception while trying to get contact photo URI!!");
            return null;
        } finally {
            // Closes the cursor on every path out of the try, before the URI is built.
            if (cursor != null) {
                cursor.close();
            }
        }
        Uri person = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactID));
        return Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
    }

    /**
     * Created on the first call and reused afterwards; there is no locking around the creation.
     */
    public static ContactInfoHelper getInstance() {
        if (contactInfoHelper == null) {
            contactInfoHelper = new ContactInfoHelper();
        }
        return contactInfoHelper;
    }

    /**
     * Starts from the defaults "Unknown" and "noPhotoURI" and queries the provider only when
     * contact permission is granted and the number is not empty. A null number reaches equals only
     * when permission is granted.
     */
    public ContactInfo getContactDetails(Context context, String callerPhoneNumber) {
        // Preparing output
        ContactInfo contactInfo = new ContactInfo();

        String name = "Unknown";
        String photoUri = "noPhotoURI";

        boolean havePermission = SystemPermission.newInstance(context).checkContactPermission(context);
        if (havePermission && (!callerPhoneNumber.equals(""))) {
            ContentResolver contentResolver    = context.getContentResolver();
            // The number is URL-encoded into the PhoneLookup filter URI, so the provider does the
            // matching; only the first matching row is read.
            Uri             callerUri          = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri
                    .encode(callerPhoneNumber));
            Cursor          contactLookupCurser = contentResolver
                    .query(callerUri, new String[]{ContactsContract.PhoneLookup._ID, ContactsContract
                            .PhoneLookup.NUMBER, ContactsContract
                            .PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
            try {
                if (contactLookupCurser != null && contactLookupCurser.moveToFirst()) {
                    // DISPLAY_NAME can come back null; the setName call below turns a null name
                    // into "Unknown".
                    name = contactLookupCurser.getString(contactLookupCurser
                            .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    String photoUriFetch = contactLookupCurser.getString(contactLookupCurser.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI));
                    // A contact with no photo keeps the noPhotoURI default.
                    if (photoUriFetch != null) {
                        photoUri = photoUriFetch;
                    }
                }
            } finally {
                if (contactLookupCurser != null) {
                    contactLookupCurser.close();
                }
            }
        }

        // Preparing return object
        contactInfo.setName((name != null) ? name : "Unknown");
        contactInfo.setPhotoUri(photoUri);
        // The returned object carries the number passed in even when no contact matched.
        contactInfo.setPhoneNumber(callerPhoneNumber);

        return contactInfo;
    }
}
