/*
 * Wraps an OkHttp ResponseBody for a download and hands the wrapped body to the listener's
 * readFile as soon as it is built. contentType and contentLength delegate to the wrapped body.
 * source lazily builds a single buffered source over a forwarding wrapper and reuses it on later
 * calls.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Source;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public  class ProgressResponseBody extends ResponseBody {

    private final String TAG = ProgressResponseBody.class.getSimpleName();
    private ResponseBody responseBody;
    private BufferedSource bufferedSource;
    /**
     * readFile receives the raw body, not this wrapper, and runs before the constructor returns. A
     * null listener throws NullPointerException.
     */
    public ProgressResponseBody(ResponseBody responseBody, DownloadVoicemailListener downloadListener) {
        this.responseBody = responseBody;
        downloadListener.readFile(responseBody);
    }


    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated calls share one buffered source and its read
        // position.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) {
                return byteCount;
            }
        };
    }
}
