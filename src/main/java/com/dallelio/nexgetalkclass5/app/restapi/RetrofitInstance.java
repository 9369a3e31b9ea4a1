/*
 * Builds Retrofit clients with a Gson converter on top of OkHttp clients that speak only TLS 1.2
 * with a short list of cipher suites. getRetrofit serves ordinary API calls with two-minute
 * timeouts. getDownloadRetrofit adds an interceptor that wraps each response body in
 * ProgressResponseBody, so a DownloadVoicemailListener can follow the download. Each call builds a
 * new client and a new Retrofit object; nothing is cached.
 */
package com.dallelio.nexgetalkclass5.app.restapi;

import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DownloadVoicemailListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.ProgressResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {

    /*
       HTTP body logging is only enabled when this is false
     */
    private static boolean releaseMode = true;

    //Restricts connections to TLS 1.2 with a fixed set of cipher suites
    private static ConnectionSpec getConnectionSpec() {
        // The spec built below replaces the TLS versions and suites of MODERN_TLS instead of
        // adding to them, so a server offering only other versions or suites fails the handshake.
        CipherSuite[] cipherSuites = {CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256};
        return new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).cipherSuites(cipherSuites).build();
    }

    /**
     * For downloading file using retrofit library and update through listener
     */
    public static Retrofit getDownloadRetrofit(String baseUrl, final DownloadVoicemailListener downloadVoicemailListener) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpDownloadClientBuilder(downloadVoicemailListener).build())
                .build();
    }

    private static OkHttpClient.Builder getOkHttpDownloadClientBuilder(final DownloadVoicemailListener downloadVoicemailListener) {
        // The spec list has a single entry without cleartext, so this client refuses plain http
        // base URLs.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder().connectionSpecs(Collections.singletonList(getConnectionSpec()));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        if (!releaseMode) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpBuilder.addInterceptor(loggingInterceptor);
        }
        // A write timeout of zero means none in OkHttp; the five-minute read timeout applies to
        // each read, so a long download fails only if the stream stalls for that long.
        httpBuilder.connectTimeout(20, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(0, TimeUnit.SECONDS);
        httpBuilder.readTimeout(5, TimeUnit.MINUTES);
        // The body is wrapped on the way back, and ProgressResponseBody reports to the listener as
        // the caller reads the body, not when this interceptor runs.
        httpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (downloadVoicemailListener == null) {
                    // proceed without progress tracking
                    return chain.proceed(chain.request());
                } else {
                    // intercept the response and set the listener in the ResponseBody
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), downloadVoicemailListener))
                            .build();
                }
            }
        });
        return httpBuilder;
    }

    /**
     * Creates a Retrofit instance for the given base URL.
     */
    public static Retrofit getRetrofit(String baseUrl) {

        ConnectionSpec spec = getConnectionSpec();
        // new OkHttpClient().newBuilder() starts from OkHttp's default settings.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if (!releaseMode) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
        }
        // The finished client gets two-minute connect, read and write timeouts and the same single
        // TLS 1.2 spec as the download client, so plain http base URLs are refused here too.
        OkHttpClient okHttpClient = clientBuilder
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .connectionSpecs(Collections.singletonList(spec))
                .build();


        // Retrofit rejects a baseUrl whose path does not end in a slash, throwing at this point
        // rather than at request time.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

    }
}
