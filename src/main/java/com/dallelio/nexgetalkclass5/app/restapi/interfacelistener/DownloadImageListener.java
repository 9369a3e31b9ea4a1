/*
 * Hands a raw OkHttp ResponseBody to the implementer for reading.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacelistener;

import okhttp3.ResponseBody;

public interface DownloadImageListener {

    void readFile(ResponseBody response);
}
