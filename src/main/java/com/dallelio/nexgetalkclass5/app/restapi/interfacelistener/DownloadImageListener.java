package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import a6.g0_2;

public interface DownloadImageListener {

    /**
     * Called with the response, from which the implementer reads the file.
     */
    void readFile(g0_2 response);
}
