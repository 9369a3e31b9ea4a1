/*
 * Callback that passes an OkHttp ResponseBody to the implementer. The body can be read only once
 * and should be closed after reading.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import okhttp3.ResponseBody;

public interface DownloadVoicemailListener {

    void readFile(ResponseBody file);
}
