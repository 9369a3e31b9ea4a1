package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import r0.u_2;

public interface VoiceMailApplicationListener {

    /**
     * Storage figures arrive as strings, so convert them before doing arithmetic.
     */
    public void updateVoiceMailStorageDetails(String totalSize, String freeSize, String usedStorage);

    public void errorvoicemailListener(String cause, u_2 error);
}
