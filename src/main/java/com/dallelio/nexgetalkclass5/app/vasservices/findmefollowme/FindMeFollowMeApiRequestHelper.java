/*
 * Sends view, update and delete requests for find me follow me numbers through the shared Volley
 * manager. The view URL is fixed at construction, while the update and delete URLs are stored in
 * fields that each request rebuilds from the number arrays it is given and then reads back. All
 * three requests go through callFindMeFollowMeApi, which binds a new inner adapter to the caller's
 * listener and the request type. That adapter sends successes to processSuccessResponse and
 * network errors to the listener's network error callback.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;
import com.dallelio.nexgetalkclass5.app.vasservices.VasRequestType;

import org.json.JSONObject;

import utility.AndroidLogger;

public class FindMeFollowMeApiRequestHelper {

    private String TAG = "Find Me Follow Me";
    private String baseUrl;
    private String parameterUrl;



    private String updateURL;
    private String deleteURL;
    private String viewURL;

    /**
     * setParameterUrl must run before the URL setters, because setDeleteURL and setUpdateURL read
     * the base URL and parameter string through their getters. Calling them with an empty query
     * leaves both fields holding the bare endpoint URL until a request rebuilds them.
     */
    public FindMeFollowMeApiRequestHelper(String baseUrl, String params) {
        setBaseUrl(baseUrl);
        setParameterUrl(params+"FMFM");
        setViewURL(baseUrl + "viewFindMeFollowMeNumber" + getParameterUrl());
        setDeleteURL("");
        setUpdateURL("");
    }


    /**
     * Each call makes its own adapter bound to this caller's listener and request type, so
     * overlapping requests each report back to the listener that started them.
     */
    private void callFindMeFollowMeApi(Context context, FindMeFollowMeApiResponseListener findmeFollowmeApiResponseListener, VasRequestType vasRequestType, String requestURL, String tag){
        FindMeFollowMeVolleyApiResponseListener findMeFollowMeVolleyApiResponseListener = new FindMeFollowMeVolleyApiResponseListener(findmeFollowmeApiResponseListener, vasRequestType);
        VolleyManager.getInstance(context).createJsonObjectRequestAndAddRequest(context, requestURL, findMeFollowMeVolleyApiResponseListener, findMeFollowMeVolleyApiResponseListener, tag);
    }

    private String getDeleteURL() {
        return deleteURL;
    }

    private String getUpdateURL() {
        return updateURL;
    }

    private String getViewURL() {
        return viewURL;
    }

    private void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Unlike setViewURL, this takes only a query suffix and joins it onto the base URL, the
     * endpoint name and the parameter string.
     */
    private void setDeleteURL(String query) {
        this.deleteURL = getBaseUrl() + "deleteFMFMNo" + getParameterUrl() + query;
    }

    private void setParameterUrl(String parameterUrl) {
        this.parameterUrl = parameterUrl;
    }

    private void setUpdateURL(String query) {
        this.updateURL = getBaseUrl() + "updateFindMeFollowMe" + getParameterUrl() + query;
    }

    private void setViewURL(String viewURL) {
        this.viewURL = viewURL;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getParameterUrl() {
        return parameterUrl;
    }

    /**
     * Kept numbers are sent as repeated FMFMNumbers parameters, skipping null and the placeholder
     * "No Records", while every deleted number is sent as deletedFMFM with no filtering. Example:
     * kept {"111", null, "No Records"} and deleted {"222"} give
     * "&FMFMNumbers=111&deletedFMFM=222". If either array is null, the loops throw before the try
     * block, so that exception reaches the caller.
     */
    public void requestToDeleteFindMeFollowMeDetails(Context context, FindMeFollowMeApiResponseListener findmeFollowmeApiResponseListener, String[] findmeFollowmeNumbers, String[] deletedFindmeFollowmeNumbers){
        StringBuilder query = new StringBuilder();
        for(String number: findmeFollowmeNumbers){
            if(number!=null && !number.equals("No Records")){
                query.append("&FMFMNumbers=");
                query.append(number);
            }
        }

        for(String number: deletedFindmeFollowmeNumbers){
            query.append("&deletedFMFM=");
            query.append(number);
        }

        // The shared deleteURL field is overwritten here and then read back by getDeleteURL below,
        // so the query must be set before the call.
        setDeleteURL(query.toString());
        try{
            // The full URL carries the user's credentials, so only the endpoint is logged
            AndroidLogger.log(1, TAG, "Delete "+getBaseUrl()+"deleteFMFMNo");
            callFindMeFollowMeApi(context, findmeFollowmeApiResponseListener, VasRequestType.Delete, getDeleteURL(), "FindMeFollowMe Delete");
        }
        catch (Exception e){
            AndroidLogger.error(1, TAG, "delete()", e);
            e.printStackTrace();
        }
    }

    public void requestToGetFindMeFollowMeDetails(Context context, FindMeFollowMeApiResponseListener findmeFollowmeApiResponseListener){
        try{
            AndroidLogger.log(1, TAG, "View "+getBaseUrl()+"viewFindMeFollowMeNumber");
            callFindMeFollowMeApi(context, findmeFollowmeApiResponseListener, VasRequestType.View, getViewURL(), "FindMeFollowMe View");
        }
        catch (Exception e){
            AndroidLogger.error(1, TAG, "view()", e);
            e.printStackTrace();
        }
    }

    /**
     * Applies the same filtering as the delete request but sends only the kept numbers. Example:
     * {"111", "No Records", "222"} gives "&FMFMNumbers=111&FMFMNumbers=222". If every entry is
     * filtered out, the request goes to the bare update endpoint with nothing after the parameter
     * string.
     */
    public void requestToUpdateFindMeFollowMeDetails(Context context, FindMeFollowMeApiResponseListener findmeFollowmeApiResponseListener, String[] findmeFollowmeNumbers){
        StringBuilder query = new StringBuilder();
        for(String number: findmeFollowmeNumbers){
            if(number!=null && !number.equals("No Records")){
                query.append("&FMFMNumbers=");
                query.append(number);
            }
        }

        // Rebuilds the shared updateURL field so that getUpdateURL below returns the URL for this
        // call's numbers.
        setUpdateURL(query.toString());
        try{
            AndroidLogger.log(1, TAG, "update "+getBaseUrl()+"updateFindMeFollowMe");
            callFindMeFollowMeApi(context, findmeFollowmeApiResponseListener, VasRequestType.Update, getUpdateURL(), "FindMeFollowMe Update");
        }
        catch (Exception e){
            AndroidLogger.error(1, TAG, "update()", e);
            e.printStackTrace();
        }
    }

    private void processSuccessResponse(JSONObject response, VasRequestType vasRequestType, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener) {
    }

    /**
     * Keeps the request type so that the shared success handler and the error log can tell view,
     * update and delete responses apart.
     */
    class FindMeFollowMeVolleyApiResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {

        FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener;
        VasRequestType vasRequestType;

        FindMeFollowMeVolleyApiResponseListener(FindMeFollowMeApiResponseListener callServiceListener, VasRequestType vasRequestType){
            this.vasRequestType = vasRequestType;
            this.findMeFollowMeApiResponseListener = callServiceListener;
        }

        @Override
        public void onResponse(JSONObject response) {
            processSuccessResponse(response, vasRequestType, findMeFollowMeApiResponseListener);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The request type appears only in the log; the listener gets the same network error
            // callback for all three operations.
            AndroidLogger.error(1, TAG, "Network Error while find me follow me" + vasRequestType.toString() + error.getMessage(), error);
            findMeFollowMeApiResponseListener.FindMeFollowMeRequestNetworkError();
        }
    }
}
