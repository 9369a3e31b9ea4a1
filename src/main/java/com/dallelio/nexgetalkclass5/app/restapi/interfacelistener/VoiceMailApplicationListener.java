/*
 * Callbacks for voicemail storage: total, free and used sizes as strings, or a cause with a Volley
 * error.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import com.android.volley.VolleyError;

public interface VoiceMailApplicationListener {

    public void updateVoiceMailStorageDetails(String totalSize, String freeSize, String usedStorage);

    public void errorvoicemailListener(String cause, VolleyError error);
}
