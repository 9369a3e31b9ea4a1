/*
 * Opens a named SharedPreferences file whose keys and values are encrypted, using an AES256-GCM
 * master key from the Android keystore. Keys use AES256-SIV, which is deterministic, so the same
 * key always encrypts to the same entry and lookups work; values use AES256-GCM. Any failure
 * returns null, so callers have to check the result.
 */
package com.dallelio.nexgetalkclass5.app;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class EncryptedSharedPref {

    public static SharedPreferences getEncryptedSharedPref(Context context, String filename){
        SharedPreferences sharedPref = null;

        try
        {
        MasterKey keyGenParameterSpec = new MasterKey.Builder(context)
                .setKeyScheme(
                        MasterKey.KeyScheme.AES256_GCM).build();
            sharedPref = EncryptedSharedPreferences.create(
                    context,
                    filename,
                    keyGenParameterSpec,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        }
        catch (Exception e)
        {
            // null is returned when the encrypted preferences cannot be created
        }
        return sharedPref;
    }
}
