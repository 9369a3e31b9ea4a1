/*
 * Builds call-forward service URLs, sends them as JSON-object requests through the shared
 * VolleyManager, and turns the JSON replies into calls on a CallForwardApiResponseListener. The
 * constructor adds "CF" to the caller's parameter string and fixes the view URL. The enable and
 * disable URLs stay null until their request methods build them from the forward type and target.
 * Each request carries an inner listener holding its CallForwardRequestType; onResponse uses it to
 * choose between the view parser and the shared enable/disable parser. The failure, JSON-error and
 * network-error callbacks carry the request type, so one caller listener can tell them apart.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.callforward;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;
import com.dallelio.nexgetalkclass5.app.vasservices.VasSuccessRecordDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.AndroidLogger;

public class CallForwardApiRequestHelper {
    private String TAG = "Call Forward";

    private String baseURL;
    /**
     * The caller's parameter string plus "CF", appended straight after each operation name with no
     * separator.
     */
    private String opcode_Username_Password_ServiceID;
    private String viewURL;
    private String enableURL;
    private String disableURL;

    /**
     * With base "B/" and parameter "P", the stored parameter becomes "PCF" and the view URL
     * becomes "B/viewCallForwardPCF".
     */
    public CallForwardApiRequestHelper(String baseURL, String opcode_Username_Password_ServiceID) {
        setBaseURL(baseURL);
        setOpcode_Username_Password_ServiceID(opcode_Username_Password_ServiceID + "CF");

        setViewURL(getBaseURL() + "viewCallForward" + this.getOpcode_Username_Password_ServiceID());

    }

    private void setBaseURL(String URL) {
        baseURL = URL;
    }

    private String getBaseURL() {
        return this.baseURL;
    }

    private void setOpcode_Username_Password_ServiceID(String URL) {
        opcode_Username_Password_ServiceID = URL;
    }

    private String getOpcode_Username_Password_ServiceID() {
        return this.opcode_Username_Password_ServiceID;
    }

    /**
     * Log-only helper that cuts every occurrence of the parameter string, turning
     * "B/viewCallForwardPCF" into "B/viewCallForward".
     */
    private String urlWithoutParameters(String url) {
        return url.replace(getOpcode_Username_Password_ServiceID(), "");
    }

    private void setViewURL(String URL) {
        viewURL = URL;
    }

    private String getViewURL() {
        return viewURL;
    }

    /**
     * Takes the suffix alone and rebuilds the URL from base and parameter, so each disable request
     * starts clean.
     */
    private void setDisableURL(String URL) {
        this.disableURL = this.getBaseURL() + "disableCallForward" + this.getOpcode_Username_Password_ServiceID() + URL;
    }

    private String getDisableURL() {
        return this.disableURL;
    }

    private void setEnableURL(String URL) {
        this.enableURL = this.getBaseURL() + "enableCallForward" + this.getOpcode_Username_Password_ServiceID() + URL;
    }

    private String getEnableURL() {
        return this.enableURL;
    }

    /**
     * Each request gets its own wrapper, so the reply is parsed by the rules for the type it was
     * sent with.
     */
    private void callCallForwardApi(Context context, CallForwardApiResponseListener callForwardApiResponseListener, CallForwardRequestType callForwardRequestType, String url, String logTAG) {
        CallForwardVolleyApiResponseListener callForwardVolleyApiResponseListener = new CallForwardVolleyApiResponseListener(callForwardRequestType, callForwardApiResponseListener);
        VolleyManager volleyManager = VolleyManager.getInstance(context);
        volleyManager.createJsonObjectRequestAndAddRequest(context, url, callForwardVolleyApiResponseListener, callForwardVolleyApiResponseListener, logTAG);
    }

    public void requestToGetCallForwardDetails(Context context, CallForwardApiResponseListener callForwardApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, "View " + urlWithoutParameters(this.getViewURL()));
            this.callCallForwardApi(context, callForwardApiResponseListener, CallForwardRequestType.View, getViewURL(), "Call Forward View");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "view()", e);
            e.printStackTrace();
        }
    }

    /**
     * With forwardType "T" and otherNumber with "555", the URL becomes
     * "B/enableCallForwardPCF&type=T&forwardTo=otherNumber&phoneNumber=555". With voiceMail it is
     * "B/enableCallForwardPCF&type=T&forwardTo=voiceMail", and phoneNumber is ignored.
     */
    public void requestToEnableCallForwardDetails(Context context, CallForwardApiResponseListener callForwardApiResponseListener, String forwardType, ForwardedTo forwardedTo, String phoneNumber) {
        StringBuilder urlString = new StringBuilder();

        String enabledFor = "&type=" + forwardType;

        if (forwardedTo.equals(ForwardedTo.voiceMail)) {
            urlString.append(enabledFor).append("&forwardTo=voiceMail");
        } else {
            urlString.append(enabledFor).append("&forwardTo=otherNumber&phoneNumber=").append(phoneNumber);
        }

        // The URL must be stored before the private sender runs, because that sender reads the
        // field rather than taking the URL as an argument.
        this.setEnableURL(urlString.toString());
        this.requestToCallEnableCallForwardApi(context, callForwardApiResponseListener);

    }

    /**
     * Disabling needs only the type: forwardType "T" gives "B/disableCallForwardPCF&type=T".
     */
    public void requestToDisableCallForwardDetails(Context context, CallForwardApiResponseListener callForwardApiResponseListener, String forwardType) {
        this.setDisableURL("&type=" + forwardType);
        this.requestToCallDisableCallForwardApi(context, callForwardApiResponseListener);
    }

    /**
     * Called only from requestToEnableCallForwardDetails, right after setEnableURL, so the URL it
     * reads is the one just built.
     */
    private void requestToCallEnableCallForwardApi(Context context, CallForwardApiResponseListener callForwardApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, "Enable" + urlWithoutParameters(this.getEnableURL()));
            this.callCallForwardApi(context, callForwardApiResponseListener, CallForwardRequestType.Enable, getEnableURL(), "Call Forward Enable");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Enable", e);
            e.printStackTrace();
        }
    }

    private void requestToCallDisableCallForwardApi(Context context, CallForwardApiResponseListener callForwardApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, "Disable " + urlWithoutParameters(this.getDisableURL()));
            this.callCallForwardApi(context, callForwardApiResponseListener, CallForwardRequestType.Disable, getDisableURL(), "Call Forward Disable");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Disable", e);
            e.printStackTrace();
        }

    }

    /**
     * Reads status and statusCode first. When status is "success" and the code is 200,
     * totalRecords and the records array go to the caller inside VasSuccessRecordDetails. When
     * status is "failure", the message goes to the failure callback. Any other combination, such
     * as "success" with code 500, produces no callback. A missing or mistyped key throws
     * JSONException, which is reported through callForwardJsonException.
     */
    private void processApiViewSuccessResponse(JSONObject response, CallForwardRequestType callForwardRequestType, CallForwardApiResponseListener callForwardApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, callForwardRequestType.toString() + " response " + response);
            String status = response.getString("status");
            int statusCode = response.getInt("statusCode");
            // The comparison is case-sensitive, so "Success" is not treated as "success".
            if (status.equals("success") && statusCode == 200) {
                int totalRecords = response.getInt("totalRecords");
                JSONArray records = response.getJSONArray("records");
                callForwardApiResponseListener.callForwardViewSuccessResponse(new VasSuccessRecordDetails(totalRecords, records, status, statusCode));
            } else if (status.equals("failure")) {
                String message = response.getString("message");
                callForwardApiResponseListener.callForwardFailureResponse(status, statusCode, message, callForwardRequestType);
            }
        } catch (JSONException e) {
            AndroidLogger.error(1, TAG, "JSONException while call bar" + callForwardRequestType.toString() + e.getMessage(), e);
            callForwardApiResponseListener.callForwardJsonException(e, callForwardRequestType);
        }
    }

    /**
     * The message is read before the status check. So a reply without "message" goes to the
     * JSON-exception path even when its status is "success".
     */
    private void processEnableOrDisableSuccessResponse(JSONObject response, CallForwardRequestType callForwardRequestType, CallForwardApiResponseListener callForwardApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, "View response " + response);
            String status = response.getString("status");
            int statusCode = response.getInt("statusCode");
            String message = response.getString("message");
            if (status.equals("success") && statusCode == 200) {
                // Enable and Disable each map to their own success callback; any other type
                // reaching this switch produces no callback.
                switch (callForwardRequestType) {
                    case Enable:
                        callForwardApiResponseListener.callForwardEnableSuccessResponse(message, status, statusCode);
                        break;
                    case Disable:
                        callForwardApiResponseListener.callForwardDisableSuccessResponse(message, status, statusCode);
                        break;
                }
            } else if (status.equals("failure")) {
                callForwardApiResponseListener.callForwardFailureResponse(status, statusCode, message, callForwardRequestType);
            }
        } catch (JSONException e) {
            AndroidLogger.error(1, TAG, "JSONException while call bar" + callForwardRequestType.toString() + e.getMessage(), e);
            callForwardApiResponseListener.callForwardJsonException(e, callForwardRequestType);
        }
    }

    /**
     * Non-static inner class, so it can call the helper's two private parsers and use its TAG.
     */
    class CallForwardVolleyApiResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {

        CallForwardRequestType callForwardRequestType;
        CallForwardApiResponseListener callForwardApiResponseListener;

        CallForwardVolleyApiResponseListener(CallForwardRequestType callForwardRequestType, CallForwardApiResponseListener callForwardApiResponseListener) {
            this.callForwardRequestType = callForwardRequestType;
            this.callForwardApiResponseListener = callForwardApiResponseListener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            AndroidLogger.error(1, TAG, "Network Error while call forward" + this.callForwardRequestType.toString() + error.getMessage(), error);
            // Unlike the call-bar and call-block helpers, this passes the VolleyError itself on to
            // the caller.
            callForwardApiResponseListener.callForwardRequestNetworkError(error, callForwardRequestType);
        }

        @Override
        public void onResponse(JSONObject response) {
            // View replies carry records, while Enable and Disable replies carry only a message,
            // hence the two parsers.
            switch (callForwardRequestType) {
                case View:
                    processApiViewSuccessResponse(response, callForwardRequestType, this.callForwardApiResponseListener);
                    break;
                case Enable:
                case Disable:
                    processEnableOrDisableSuccessResponse(response, callForwardRequestType, this.callForwardApiResponseListener);
                    break;

            }
        }
    }
}
