package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import a6.g0_2;

public interface DownloadVoicemailListener {

    /**
     * Single callback; the file argument is handed straight to the implementer.
     */
    void readFile(g0_2 file);
}
