/*
 * Builds speed dial service URLs from a base URL and a caller-supplied string, sends view, update
 * and delete requests through VolleyManager, and turns each JSON reply into a callback on a
 * SpeedDialApiResponseListener. The constructor fixes the view URL once. Each update or delete
 * call rebuilds its URL from the numbers given and stores it in a field before sending. Every
 * request gets its own inner listener that remembers the request type, so replies reach
 * processSuccessResponse or the network error callback with that type attached.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.speeddial;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;
import com.dallelio.nexgetalkclass5.app.vasservices.VasRequestType;
import com.dallelio.nexgetalkclass5.app.vasservices.VasSuccessRecordDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.AndroidLogger;

public class SpeedDialApiRequestHelper {
    private String baseURL;
    /**
     * Holds the constructor argument with "SPD" appended; it sits between the endpoint name and
     * any extra parameters in every URL.
     */
    private String opcode_Username_Password_ServiceID;
    private String viewURL;
    private String deleteURL;
    private String updateURL;
    private String TAG = "Speed Dial";

    /**
     * Order matters: baseURL and the suffixed string must be set before the URL setters, because
     * setDeleteURL and setUpdateURL read those fields. Example: with base B and argument O, the
     * view URL is B + "viewSpeedDialNumber" + O + "SPD", and delete and update start as their
     * endpoint plus O + "SPD" with no numbers.
     */
    public SpeedDialApiRequestHelper(String baseURL, String opcode_Username_Password_ServiceID) {
        setBaseURL(baseURL);
        setOpcode_Username_Password_ServiceID(opcode_Username_Password_ServiceID + "SPD");
        setViewURL(baseURL + "viewSpeedDialNumber" + getOpcode_Username_Password_ServiceID());
        setDeleteURL("");
        setUpdateURL("");
    }

    /**
     * Exceptions thrown while queuing are logged and swallowed, so the listener hears only of
     * errors Volley reports later.
     */
    public void requestToGetSpeedDialDetails(Context context, SpeedDialApiResponseListener speedDialApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, "View request");
            callSpeedDialApi(context, speedDialApiResponseListener, VasRequestType.View, getViewURL(), "Speed Dial View");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "view()", e);
            e.printStackTrace();
        }
    }

    /**
     * Every non-null alphaName entry becomes an SPDNumbers parameter. For each index of
     * selectedSpeedDialDetails whose alphaName entry is non-null, the matching detail becomes a
     * deleteSPD parameter, so alphaName must be at least as long. Example: alphaName {"2", null,
     * "5"} and details {"a", "b", "c"} give "&SPDNumbers=2&SPDNumbers=5&deleteSPD=a&deleteSPD=c".
     */
    public void requestToDeleteSpeedDialDetails(
            Context context,
            SpeedDialApiResponseListener speedDialApiResponseListener,
            String[] alphaName,
            String[] selectedSpeedDialDetails) {
        // The loops run outside the try, so a null array throws to the caller instead of being
        // logged.
        StringBuilder urlStringBuilder = new StringBuilder();
        for (String speedDialNumber : alphaName) {
            if (speedDialNumber != null) {
                urlStringBuilder.append("&SPDNumbers=");
                urlStringBuilder.append(speedDialNumber);
            }
        }

        for (int i = 0; i < selectedSpeedDialDetails.length; i++) {
            if (alphaName[i] != null) {
                urlStringBuilder.append("&deleteSPD=");
                urlStringBuilder.append(selectedSpeedDialDetails[i]);
            }
        }

        setDeleteURL(urlStringBuilder.toString());
        try {
            AndroidLogger.log(1, TAG, "delete request");
            callSpeedDialApi(
                        context,
                        speedDialApiResponseListener,
                        VasRequestType.Delete,
                        getDeleteURL(),
                        "Speed Dial Delete");
        } catch (Exception exp) {
            AndroidLogger.error(1, TAG, "delete()", exp);
            exp.printStackTrace();
        }
    }

    /**
     * Non-null numbers are appended in array order, so {"3", null, "7"} yields
     * "&SPDNumbers=3&SPDNumbers=7" after the update endpoint.
     */
    public void requestToUpdateSpeedDialDetails(Context context, SpeedDialApiResponseListener responseListener, String[] speedDialNumbers) {
        StringBuilder urlBuider = new StringBuilder();
        for (String speedDialNumber : speedDialNumbers) {
            if (speedDialNumber != null) {
                urlBuider.append("&SPDNumbers=");
                urlBuider.append(speedDialNumber);
            }
        }
        setUpdateURL(urlBuider.toString());
        try {
            AndroidLogger.log(1, TAG, "update request");
            callSpeedDialApi(context, responseListener, VasRequestType.Update, getUpdateURL(), "Speed Dial Update");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "update()", e);
            e.printStackTrace();
        }
    }

    /**
     * One listener object serves as both success and error handler, so either outcome reaches the
     * caller tagged with requestType.
     */
    private void callSpeedDialApi(Context context, SpeedDialApiResponseListener responseListener, VasRequestType requestType, String url, String tag) {
        SpeedDialVolleyApiResponseListener listener = new SpeedDialVolleyApiResponseListener(responseListener, requestType);
        VolleyManager.getInstance(context).createJsonObjectRequestAndAddRequest(context, url, listener, listener, tag);
    }

    /**
     * A reply counts as success only when status is "success" and statusCode is 200, and a
     * "failure" status goes to speedDialFailureResponse. Any other combination, such as "success"
     * with 500, produces no callback. A missing or mistyped key raises JSONException, reported
     * through speedDialJsonException.
     */
    private void processSuccessResponse(JSONObject response, VasRequestType requestType, SpeedDialApiResponseListener speedDialApiResponseListener) {
        try {
            AndroidLogger.log(1, TAG, requestType.toString() + " response " + response);
            String status = response.getString("status");
            int statusCode = response.getInt("statusCode");
            String message = null;

            // message is read only on failures and on update or delete replies. A successful view
            // leaves it null, which is why the view branch uses the constructor without a message.
            if (status.equals("failure") || requestType != VasRequestType.View) {
                message = response.getString("message");
            }

            if (status.equals("success") && statusCode == 200) {
                // Success replies must carry totalRecords and records even for update and delete,
                // or the JSONException path is taken.
                int totalSpeedDialRecords = response.getInt("totalRecords");
                JSONArray speedDialResponseDetails = response.getJSONArray("records");

                VasSuccessRecordDetails vasSuccessRecordDetails;
                if (requestType == VasRequestType.View) {
                    vasSuccessRecordDetails =
                            new VasSuccessRecordDetails(
                                    totalSpeedDialRecords,
                                    speedDialResponseDetails,
                                    status,
                                    statusCode);

                } else {
                    vasSuccessRecordDetails =
                            new VasSuccessRecordDetails(
                                    totalSpeedDialRecords,
                                    speedDialResponseDetails,
                                    message,
                                    status,
                                    statusCode);
                }

                speedDialApiResponseListener.speedDialSuccessResponse(vasSuccessRecordDetails, requestType);
            } else if (status.equals("failure")) {
                speedDialApiResponseListener.speedDialFailureResponse(status, statusCode, message, requestType);
            }

        } catch (JSONException exp) {
            String msg = "JSONException while speed dial" + requestType.toString();
            AndroidLogger.error(1, TAG, msg + exp.getMessage(), exp);
            speedDialApiResponseListener.speedDialJsonException(exp, requestType);
        }
    }


    private String getViewURL() {
        return viewURL;
    }

    private void setViewURL(String viewURL) {
        this.viewURL = viewURL;
    }

    private String getUpdateURL() {
        return updateURL;
    }

    /**
     * Takes only the parameter suffix and prepends base URL, endpoint and the suffixed string, so
     * callers never pass a full URL.
     */
    private void setUpdateURL(String speedDialNumbers) {
        updateURL = getBaseURL() + "updateSpeedDialNumber" + getOpcode_Username_Password_ServiceID() + speedDialNumbers;
    }

    private String getDeleteURL() {
        return deleteURL;
    }

    private void setDeleteURL(String vasServiceNumber) {
        this.deleteURL = baseURL + "deleteSpeedDialNumber" + opcode_Username_Password_ServiceID + vasServiceNumber;
    }

    private String getBaseURL() {
        return baseURL;
    }

    private void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    private String getOpcode_Username_Password_ServiceID() {
        return opcode_Username_Password_ServiceID;
    }

    private void setOpcode_Username_Password_ServiceID(String opcode_Username_Password_ServiceID) {
        this.opcode_Username_Password_ServiceID = opcode_Username_Password_ServiceID;
    }

    /**
     * Created per request to bind Volley's two callbacks to one SpeedDialApiResponseListener and
     * the request type, which neither Volley callback carries.
     */
    private class SpeedDialVolleyApiResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {
        SpeedDialApiResponseListener speedDialApiResponseListener;
        VasRequestType vasRequestType;

        SpeedDialVolleyApiResponseListener(SpeedDialApiResponseListener speedDialApiResponseListener, VasRequestType vasRequestType) {
            this.speedDialApiResponseListener = speedDialApiResponseListener;
            this.vasRequestType = vasRequestType;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            AndroidLogger.error(1, TAG, "Speed Dial Error " + vasRequestType, volleyError);
            // Network and HTTP errors skip JSON parsing and go straight to the caller.
            speedDialApiResponseListener.speedDialRequestNetworkError(volleyError, vasRequestType);
        }

        @Override
        public void onResponse(JSONObject response) {
            processSuccessResponse(response, vasRequestType, speedDialApiResponseListener);
        }
    }
}
