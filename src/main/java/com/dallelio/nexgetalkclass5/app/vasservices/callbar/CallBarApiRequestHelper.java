/*
 * Builds call-bar service URLs and sends them as JSON-object requests through the shared
 * VolleyManager. The constructor adds "CBR" to the caller's parameter string and fixes the view
 * URL once. The delete and update URLs are rebuilt from the base and parameter strings on every
 * call, with the chosen numbers appended as query pairs. Each request carries a fresh inner
 * listener that remembers the request type and the caller's CallBarApiResponseListener. Network
 * errors end in callBarRequestNetworkError, and a successful JSON reply goes to
 * processSuccessResponse.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callbar;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;
import com.dallelio.nexgetalkclass5.app.vasservices.VasRequestType;

import org.json.JSONObject;

import utility.AndroidLogger;

public class CallBarApiRequestHelper {
    private String baseUrl;
    /**
     * The caller's parameter string plus "CBR". It follows each operation name directly, and no
     * separator is inserted between them.
     */
    private String parameterUrl;
    private String viewUrl;
    private String deleteUrl;
    private String updateUrl;
    private String TAG = "Call Bar";

    /**
     * Base and parameter must be set first, because the view URL and the setDeleteUrl and
     * setUpdateUrl calls read them. With base "B/" and parameter "P", parameterUrl is "PCBR", the
     * view URL is "B/viewCallBarNumberPCBR" and the delete URL is "B/deleteCallBarPCBR".
     */
    public CallBarApiRequestHelper(String baseUrl, String parameterUrl) {
        setBaseUrl(baseUrl);
        setParameterUrl(parameterUrl + "CBR");
        setViewUrl(baseUrl + "viewCallBarNumber" + this.parameterUrl);
        setDeleteUrl("");
        setUpdateUrl("");
    }

    private void setViewUrl(String url) {
        this.viewUrl = url;
    }

    /**
     * Takes only the query suffix and rebuilds the whole URL from base and parameter, so suffixes
     * from earlier calls never pile up.
     */
    private void setDeleteUrl(String url) {
        this.deleteUrl = baseUrl + "deleteCallBar" + parameterUrl + url;
    }

    private void setUpdateUrl(String url) {
        this.updateUrl = getBaseUrl() + "updateCallBar" + getParameterUrl() + url;
    }

    private String getViewUrl() {
        return this.viewUrl;
    }

    private String getDeleteUrl() {
        return this.deleteUrl;
    }

    private String getUpdateUrl() {
        return this.updateUrl;
    }

    private void setBaseUrl(String URL) {
        this.baseUrl = URL;
    }

    private String getBaseUrl() {
        return this.baseUrl;
    }

    private void setParameterUrl(String url) {
        this.parameterUrl = url;
    }

    private String getParameterUrl() {
        return this.parameterUrl;
    }

    /**
     * Removes every occurrence of the parameter string, for log lines only. For example,
     * "B/viewCallBarNumberPCBR" becomes "B/viewCallBarNumber".
     */
    private String urlWithoutParameters(String url) {
        return url.replace(getParameterUrl(), "");
    }


    /**
     * A new wrapper per request keeps the request type and the caller's listener with that
     * request. Volley gets the same object as both its success listener and its error listener.
     */
    private void callCallBarApiRequest(Context context, CallBarApiResponseListener callBarApiResponseListener, VasRequestType vasRequestType, String url, String logTAG) {
        CallBarVolleyApiResponseListener callBarVolleyApiResponseListener = new CallBarVolleyApiResponseListener(callBarApiResponseListener, vasRequestType);
        VolleyManager volleyManager = VolleyManager.getInstance(context);
        volleyManager.createJsonObjectRequestAndAddRequest(context, url, callBarVolleyApiResponseListener, callBarVolleyApiResponseListener, logTAG);
    }

    public void requestToGetCallBarDetails(Context context, CallBarApiResponseListener callBarApiResponseListener) {
        try {
            AndroidLogger.log(Log.DEBUG, TAG, "View " + urlWithoutParameters(getViewUrl()));
            this.callCallBarApiRequest(context, callBarApiResponseListener, VasRequestType.View, getViewUrl(), "Call Bar View");
        } catch (Exception e) {
            // Anything thrown while logging or queuing is logged and swallowed here, so the caller
            // gets no callback for it.
            AndroidLogger.error(1, TAG, "view()", e);
            e.printStackTrace();
        }
    }

    /**
     * Every non-null number becomes a CBRNumbers pair. Then deleteRecords is walked by index, and
     * deleteRecords[i] is added only where cbr[i] is non-null. With cbr {"1", null, "3"} and
     * deleteRecords {"a", "b", "c"}, the suffix is
     * "&CBRNumbers=1&CBRNumbers=3&deleteCBR=a&deleteCBR=c".
     */
    public void requestToDeleteCallBarDetails(Context context, CallBarApiResponseListener callBarApiResponseListener, String[] cbr, String[] deleteRecords) {
        StringBuilder urlString = new StringBuilder();
        for (String cbrItem : cbr) {
            if (cbrItem != null) {
                urlString.append("&CBRNumbers=").append(cbrItem);
            }
        }
        for (int i = 0; i < deleteRecords.length; i++) {
            if (cbr[i] != null) {
                urlString.append("&deleteCBR=").append(deleteRecords[i]);
            }
        }
        this.setDeleteUrl(urlString.toString());
        try {
            AndroidLogger.log(Log.DEBUG, TAG, "delete " + urlWithoutParameters(this.getDeleteUrl()));
            this.callCallBarApiRequest(context, callBarApiResponseListener, VasRequestType.Delete, this.getDeleteUrl(), "Call Bar Delete");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "delete()", e);
            e.printStackTrace();
        }
    }

    /**
     * Only non-null numbers are sent. An empty or all-null array leaves the suffix empty, so the
     * URL ends right after the parameter string.
     */
    public void requestToUpdateCallBarDetails(Context context, CallBarApiResponseListener callBarApiResponseListener, String[] cbr) {
        StringBuilder urlString = new StringBuilder();
        for (String cbrItem : cbr) {
            if (cbrItem != null) {
                urlString.append("&CBRNumbers=").append(cbrItem);
            }
        }

        this.setUpdateUrl(urlString.toString());
        try {
            AndroidLogger.log(Log.DEBUG, TAG, "update " + urlWithoutParameters(getUpdateUrl()));
            this.callCallBarApiRequest(context, callBarApiResponseListener, VasRequestType.Update, this.getUpdateUrl(), "Call Bar Update");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "update()", e);
        }
    }

    private void processSuccessResponse(JSONObject response, VasRequestType vasRequestType, CallBarApiResponseListener callBarApiResponseListener) {

    }

    /**
     * An inner class rather than a static one, so it can reach the helper's TAG and
     * processSuccessResponse.
     */
    class CallBarVolleyApiResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {
        CallBarApiResponseListener callBarApiResponseListener;
        VasRequestType vasRequestType;

        CallBarVolleyApiResponseListener(CallBarApiResponseListener callBarApiResponseListener, VasRequestType vasRequestType) {
            this.callBarApiResponseListener = callBarApiResponseListener;
            this.vasRequestType = vasRequestType;
        }

        @Override
        public void onResponse(JSONObject response) {
            processSuccessResponse(response, this.vasRequestType, this.callBarApiResponseListener);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The VolleyError is only logged; the callback to the caller carries no details about
            // it.
            AndroidLogger.error(1, TAG, "Network Error while call bar" + this.vasRequestType.toString() + error.getMessage(), error);
            callBarApiResponseListener.callBarRequestNetworkError();
        }
    }
}
