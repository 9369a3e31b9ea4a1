/*
 * Builds a single view request URL when constructed and queues it on the shared Volley manager
 * whenever details are requested, passing network errors on to the caller's listener. The
 * operation code gets a "DID" suffix and is joined onto the base URL once, in the constructor, so
 * every request from one helper uses the same URL. Each request wraps the caller's listener in a
 * new inner adapter that Volley calls back for both the response and the error.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;

import org.json.JSONObject;

import utility.AndroidLogger;

public class DirectInwardDialingApiRequestHelper {

    private String TAG = "Direct Inward Dialing";
    private String baseURL;
    private String opcode_Username_Password_ServiceID;
    private String viewURL;

    /**
     * The suffixed code has to be set before the view URL, since setViewURL reads it through
     * getOpcode_Username_Password_ServiceID. Example: base "B/" and code "Q" give
     * "B/viewFindMeFollowMeNumberQDID".
     */
    public DirectInwardDialingApiRequestHelper(String baseUrl, String operationCode) {
        setBaseURL(baseUrl);
        setOpcode_Username_Password_ServiceID(operationCode + "DID");
        setViewURL(baseUrl + "viewFindMeFollowMeNumber" + getOpcode_Username_Password_ServiceID());
    }

    private String getViewURL() {
        return viewURL;
    }

    private void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    private void setOpcode_Username_Password_ServiceID(String opcode_Username_Password_ServiceID) {
        this.opcode_Username_Password_ServiceID = opcode_Username_Password_ServiceID;
    }

    private void setViewURL(String viewURL) {
        this.viewURL = viewURL;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getOpcode_Username_Password_ServiceID() {
        return opcode_Username_Password_ServiceID;
    }

    public void requestToGetDirectInwardDialingDetails(Context context, DirectInwardDialingApiResponseListener directInwardDialingApiResponseListener){
        try{
            // The full URL carries the user's credentials, so only the endpoint is logged
            AndroidLogger.log(1, TAG, "View "+getBaseURL()+"viewFindMeFollowMeNumber");
            DirectInwardDialingVolleyApiResponseListener directInwardDialingVolleyApiResponseListener = new DirectInwardDialingVolleyApiResponseListener(directInwardDialingApiResponseListener);
            VolleyManager.getInstance(context).createJsonObjectRequestAndAddRequest(context, getViewURL(), directInwardDialingVolleyApiResponseListener, directInwardDialingVolleyApiResponseListener, "DID View");
        }
        catch (Exception e){
            AndroidLogger.error(1, TAG, " view()", e);
            e.printStackTrace();
        }
    }

    /**
     * Registered as both the success and error listener for one request, and tied to the listener
     * of the call that created it.
     */
    class DirectInwardDialingVolleyApiResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {
        DirectInwardDialingApiResponseListener directInwardDialingApiResponseListener;


        DirectInwardDialingVolleyApiResponseListener(DirectInwardDialingApiResponseListener directInwardDialingApiResponseListener){
            this.directInwardDialingApiResponseListener = directInwardDialingApiResponseListener;
        }

        @Override
        public void onResponse(JSONObject response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            AndroidLogger.error(1, TAG, "Network Error while call bar"+error.getMessage(), error);
            directInwardDialingApiResponseListener.directInwardDialingRequestNetworkError();
        }
    }
}
