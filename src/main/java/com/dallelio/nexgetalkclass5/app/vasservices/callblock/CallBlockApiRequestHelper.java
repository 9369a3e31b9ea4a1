/*
 * Builds call-block service URLs and queues them as JSON-object requests on the shared
 * VolleyManager. The constructor adds "CB" to the caller's parameter string and prepares all three
 * URLs. Each delete or update call then rebuilds its URL from the base and parameter strings plus
 * a fresh suffix of numbers. A per-request inner listener keeps the request type and the caller's
 * CallBlockApiResponseListener. It sends Volley errors to callBlockRequestNetworkError and
 * successful JSON to processSuccessResponse.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callblock;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;
import com.dallelio.nexgetalkclass5.app.vasservices.VasRequestType;

import org.json.JSONObject;

import utility.AndroidLogger;

public class CallBlockApiRequestHelper {
    private String baseUrl;
    /**
     * The caller's parameter string plus "CB", placed straight after each operation name with no
     * separator.
     */
    private String parameterUrl;
    private String viewURL;
    private String deleteURL;
    private String updateURL;
    private String TAG = "Call Block";

    private void setBaseUrl(String URL) {
        this.baseUrl = URL;
    }

    /**
     * The setDeleteURL and setUpdateURL calls read base and parameter, so those two are set first.
     * With base "B/" and parameter "P", the URLs become "B/deleteCallBlockPCB",
     * "B/updateCallBlockPCB" and "B/viewCallBlockNumberPCB".
     */
    public CallBlockApiRequestHelper(String baseUrl, String parameterUrl) {
        setBaseUrl(baseUrl);
        setParameterUrl(parameterUrl + "CB");
        setDeleteURL("");
        setUpdateURL("");
        setViewURL(getBaseUrl() + "viewCallBlockNumber" + this.getParameterUrl());
    }

    private void setParameterUrl(String URL) {
        this.parameterUrl = URL;
    }

    private void setViewURL(String URL) {
        this.viewURL = URL;
    }

    private String getViewURL() {
        return this.viewURL;
    }

    /**
     * Receives only the suffix; the prefix is recomputed each time, so an earlier suffix is
     * discarded, not extended.
     */
    private void setDeleteURL(String URL) {
        this.deleteURL = getBaseUrl() + "deleteCallBlock" + this.getParameterUrl() + URL;
    }

    private String getDeleteURL() {
        return this.deleteURL;
    }

    private void setUpdateURL(String URL) {
        this.updateURL = baseUrl + "updateCallBlock" + parameterUrl + URL;
    }

    private String getUpdateURL() {
        return this.updateURL;
    }

    private String getBaseUrl() {
        return this.baseUrl;
    }

    private String getParameterUrl() {
        return this.parameterUrl;
    }

    /**
     * Used only for logging: every occurrence of the parameter string is cut out, so
     * "B/viewCallBlockNumberPCB" is logged as "B/viewCallBlockNumber".
     */
    private String urlWithoutParameters(String url) {
        return url.replace(getParameterUrl(), "");
    }

    /**
     * One wrapper object per request serves as both the success and the error listener, tying the
     * reply to its request type.
     */
    private void callCallBlockApi(Context context, CallBlockApiResponseListener callBlockApiResponseListener, VasRequestType vasRequestType, String url, String logTAG) {
        CallBlockVolleyApiResponseListener callBlockVolleyApiResponseListener = new CallBlockVolleyApiResponseListener(callBlockApiResponseListener, vasRequestType);
        VolleyManager volleyManager = VolleyManager.getInstance(context);
        volleyManager.createJsonObjectRequestAndAddRequest(context, url, callBlockVolleyApiResponseListener, callBlockVolleyApiResponseListener, logTAG);
    }

    public void requestToGetCallBlockDetails(Context context, CallBlockApiResponseListener callBlockApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, "View " + urlWithoutParameters(this.getViewURL()));
            this.callCallBlockApi(context, callBlockApiResponseListener, VasRequestType.View, getViewURL(), "Call Bar View ");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "view()", e);
            e.printStackTrace();
        }
    }

    /**
     * First each non-null entry of cb adds a CBNumbers pair. Then, for each index of deleteRecords
     * where cb[i] is non-null, deleteRecords[i] adds a deleteCB pair. With cb {"7", null} and
     * deleteRecords {"x", "y"}, the suffix is "&CBNumbers=7&deleteCB=x".
     */
    public void requestToDeleteCallBlockDetails(Context context, CallBlockApiResponseListener callBlockApiResponseListener, String[] cb, String[] deleteRecords) {
        StringBuilder urlString = new StringBuilder();
        for (String cbItem : cb) {
            if (cbItem != null) {
                urlString.append("&CBNumbers=").append(cbItem);
            }
        }
        for (int i = 0; i < deleteRecords.length; i++) {
            if (cb[i] != null) {
                urlString.append("&deleteCB=").append(deleteRecords[i]);
            }
        }
        this.setDeleteURL(urlString.toString());
        try {
            AndroidLogger.log(1, TAG, "Delete " + urlWithoutParameters(this.getDeleteURL()));
            this.callCallBlockApi(context, callBlockApiResponseListener, VasRequestType.Delete, getDeleteURL(), "Call Bar Delete");
        } catch (Exception e) {
            // A failure while logging or queuing is only logged; the caller hears nothing.
            AndroidLogger.error(1, TAG, "delete()", e);
        }
    }

    /**
     * Null entries are skipped. If none remain, the update URL is just base, "updateCallBlock" and
     * the parameter string.
     */
    public void requestToUpdateCallBlockDetails(Context context, CallBlockApiResponseListener callBlockApiResponseListener, String[] cb) {
        StringBuilder urlString = new StringBuilder();
        for (String cbItem : cb) {
            if (cbItem != null) {
                urlString.append("&CBNumbers=").append(cbItem);
            }
        }

        this.setUpdateURL(urlString.toString());
        try {
            AndroidLogger.log(1, TAG, "update " + urlWithoutParameters(getUpdateURL()));
            this.callCallBlockApi(context, callBlockApiResponseListener, VasRequestType.Update, getUpdateURL(), "Call Bar Update");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "update()", e);
        }
    }

    private void processSuccessResponse(JSONObject response, CallBlockApiResponseListener callBlockApiResponseListener, VasRequestType vasRequestType) {

    }

    /**
     * Non-static inner class, so it can use the helper's TAG and processSuccessResponse.
     */
    class CallBlockVolleyApiResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {
        VasRequestType vasRequestType;
        CallBlockApiResponseListener callBlockApiResponseListener;

        CallBlockVolleyApiResponseListener(CallBlockApiResponseListener callBlockApiResponseListener, VasRequestType vasRequestType) {
            this.vasRequestType = vasRequestType;
            this.callBlockApiResponseListener = callBlockApiResponseListener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The error is logged together with the request type, and the caller is told without
            // the VolleyError itself.
            AndroidLogger.error(1, TAG, "Network Error while call bar" + this.vasRequestType.toString() + error.getMessage(), error);
            callBlockApiResponseListener.callBlockRequestNetworkError();
        }

        @Override
        public void onResponse(JSONObject response) {
            processSuccessResponse(response, this.callBlockApiResponseListener, this.vasRequestType);
        }
    }

}
