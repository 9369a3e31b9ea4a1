/*
 * Keeps one process-wide Volley request queue and sends tagged JSON requests through it.
 * getInstance creates the single instance on its first call and builds the queue from the
 * application context of the context passed then. Later calls return that instance whatever
 * context they pass. Every request goes through addToRequestQueue, which sets the tag that
 * cancelPendingRequests later uses to cancel requests as a group. getRequestQueue also reads the
 * configured server address from encrypted preferences and logs it before returning the queue.
 */
package com.dallelio.nexgetalkclass5.app.network;

import okhttp3.CipherSuite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import utility.AndroidLogger;

public class VolleyManager {

    private RequestQueue mRequestQueue;
    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static VolleyManager volleyManager = null;

    //constructor
    private VolleyManager(Context context) {
        mRequestQueue = getRequestQueue(context);
    }

    //returns an instance of this class
    public synchronized static VolleyManager getInstance(Context context) {
        if (volleyManager == null) {
            volleyManager = new VolleyManager(context);
        }
        return volleyManager;
    }

    /**
     * Volley's cancelAll matches on this tag, so all requests sharing a tag are cancelled
     * together.
     */
    private <T> void addToRequestQueue(Context context, Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue(context).add(req);
    }

    /**
     * Creates the queue only when none exists, so the constructor's call builds it and every later
     * call returns that same queue.
     */
    private RequestQueue getRequestQueue(Context context) {
        SharedPreferences prefs1 = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences)); /* NO I18N*/
        // A missing preference gives an empty string.
        String hostname = prefs1.getString(context.getResources().getString(R.string.otp_api_server_ip), ""); /* NO I18N*/
        prefs1.getString(context.getResources().getString(R.string.switch_ip), ""); /* NO I18N*/
        AndroidLogger.log(5, "VolleyManager", "hostname apiproxy is" + hostname);
        // Logs the part before the first colon; for example, "host:8080" logs "host". An empty
        // hostname logs an empty string instead of failing, because split returns one element.
        AndroidLogger.log(5, "VolleyManager", "hostname ip is" + hostname.split(":")[0]);

        // Here its good practice to use application context
        // instead of the activity context.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }

    @SuppressLint("TrulyRandom")
    private void handleSSLHandshake(final String hostname) {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {

                @Override
                public String[] getDefaultCipherSuites() {
                    return new String[0];
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    Arrays.asList(getSupportedCipherSuites()).contains(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256);
                    Arrays.asList(getSupportedCipherSuites()).contains(CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256);
                    Arrays.asList(getSupportedCipherSuites()).contains(CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256);
                    return new String[0];
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) {
                    return createSocket(s, host, port, autoClose);
                }

                @Override
                public Socket createSocket(String host, int port) {
                    return createSocket(host, port);
                }

                @Override
                public Socket createSocket(InetAddress host, int port) {
                    return createSocket(host, port);
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
                    return createSocket(host, port, localHost, localPort);
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
                    return createSocket(address, port, localAddress, localPort);
                }
            });
        } catch (Exception e) {
            AndroidLogger.log(5, "VolleyManager", "exception in verifier" + e);
        }

    }

    //method to cancel all pending request
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    //jsonobjectRequest
    public void createJsonObjectRequestAndAddRequest(Context context, String url, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, String tag) {
        // Method 0 is Volley's Request.Method.GET, and the empty object is passed as the request's
        // JSON body argument.
        JSONObject postdata = new JSONObject();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, url, postdata
                , responseListener, errorListener);

        // Goes through getRequestQueue, so each request re-reads and logs the server address from
        // preferences.
        addToRequestQueue(context, jsonObjectRequest, tag);
    }
}
