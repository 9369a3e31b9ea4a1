/*
 * Sends a subscriber's get-all-services and subscribe or unsubscribe requests through
 * VolleyManager and turns the JSON replies into calls on a VasBasicApiResponseListener. The
 * constructor fixes the get-all URL, while the subscribe URL is rebuilt into a field on each
 * request before it is sent. Each request gets its own inner listener that carries an identifier
 * and a VasBasicApiRequestType, and that type picks the parser for the reply. Parse failures and
 * network errors go to the caller's listener with the same identifier and type.
 */
package com.dallelio.nexgetalkclass5.app.vasservices.basicvasapi;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelio.nexgetalkclass5.app.network.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

import utility.AndroidLogger;

public class VasBasicApiRequestHelper {
    private String TAG = "VasBasicApiRequestHelper";

    private String baseUrl;
    /**
     * Query suffix from the caller, ending in "&serviceId="; subscribe URLs append the service id
     * straight after it.
     */
    private String parameterUrl;

    private String getAllServicesUrl = "";
    /**
     * Overwritten by each subscribe or unsubscribe request just before it is sent. The string is
     * read at send time, so a later overwrite does not alter a URL already passed on.
     */
    private String subscribeOrUnsubscribeServiceUrl = "";


    public VasBasicApiRequestHelper(String baseUrl, String parameterUrl) {
        setBaseUrl(baseUrl);
        setParameterUrl(parameterUrl);
        setAllServices();
    }


    /**
     * One wrapper object serves as both the success and the error listener. requestIdentifier
     * comes back in error callbacks: it is a service id for subscribe requests and the text "Get
     * All Services" for the list request.
     */
    private void callApiRequest(Context context, String requestIdentifier, VasBasicApiRequestType requestType, String uri,
                                String parseLogTag, VasBasicApiResponseListener basicApi) {
        VasBasicApiVolleyResponseListener volleyResponseListener = new VasBasicApiVolleyResponseListener(requestIdentifier, requestType, basicApi);
        VolleyManager volleyManager = VolleyManager.getInstance(context);
        AndroidLogger.log(5, TAG, " Api request to server with url: " + maskPassword(uri));
        volleyManager.createJsonObjectRequestAndAddRequest(context, uri,
                volleyResponseListener, volleyResponseListener, parseLogTag);
    }

    // Hides the password query value so it doesn't end up in logs
    private String maskPassword(String url) {
        // The pattern stops at the next &, so "...&password=abc&serviceId=7" is logged as
        // "...&password=****&serviceId=7"; a null URL stays null.
        return url == null ? null : url.replaceAll("password=[^&]*", "password=****");
    }

    private String getBaseUrl() {
        return baseUrl;
    }

    private String getGetAllServicesUrl() {
        return this.getAllServicesUrl;
    }

    private String getParameterUrl() {
        return parameterUrl;
    }

    private String getSub_Or_Unsub_ServiceURI() {
        return this.subscribeOrUnsubscribeServiceUrl;
    }

    /**
     * All four keys must be present with the right types. A missing or mistyped key raises
     * JSONException, and the listener then gets vasBasicApiRequestJsonException tagged "Get All
     * Services" and GetAllService instead of the success call.
     */
    private void processGetAllServiceResponse(JSONObject response, VasBasicApiResponseListener vasBasicApiResponseListener) {
        AndroidLogger.log(3, TAG, "" + response);

        try {
            int totalRecords = response.getInt("totalRecords");
            String status = response.getString("status");
            int statusCode = response.getInt("statusCode");
            vasBasicApiResponseListener.getAllServicesSuccessResponse(totalRecords, response.getJSONArray("records"), status, statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
            vasBasicApiResponseListener.vasBasicApiRequestJsonException(e, "Get All Services", VasBasicApiRequestType.GetAllService);
        }
    }

    private void processSubscribeOrUnsubscribeServiceResponse(JSONObject response, String serviceId,
                                                              VasBasicApiRequestType vasBasicApiRequestType, VasBasicApiResponseListener vasBasicApiResponseListener) {
        AndroidLogger.log(5, TAG, response + "");

        // status, statusCode and message are required whatever the status, so a reply lacking any
        // of them goes to the JSON-exception callback.
        try {
            int statusCode;
            String status = response.getString("status");
            statusCode = response.getInt("statusCode");
            String message = response.getString("message");
            String subscribed = "";
            String service_id = "";
            String service_name = "";
            // Only an exact, case-sensitive "success" makes serviceId, serviceName and subscribed
            // required; for any other status they are passed on as empty strings.
            if (status.equals("success")) {
                service_id = response.getString("serviceId");
                service_name = response.getString("serviceName");
                subscribed = response.getString("subscribed");
            }
            vasBasicApiResponseListener.onSubscribeOrUnSubscribeResponseListener(subscribed, message, service_id, service_name, status, statusCode);

        } catch (JSONException e) {
            e.printStackTrace();
            vasBasicApiResponseListener.vasBasicApiRequestJsonException(e, serviceId, vasBasicApiRequestType);
        }
    }

    private void requestToCallSubscribeOrUnsubscribeServiceApi(Context context, VasBasicApiResponseListener callBarResponseCallback, String serviceId, boolean isSub) {
        AndroidLogger.log(5, TAG, " requestToCallSubscribeOrUnsubscribeServiceApi " + maskPassword(getSub_Or_Unsub_ServiceURI()));
        // A failure while queuing the request is only logged, and the listener gets no callback
        // for it.
        try {
            callApiRequest(context, serviceId, isSub ? VasBasicApiRequestType.EnableService : VasBasicApiRequestType.DisableService, getSub_Or_Unsub_ServiceURI(), "VAS_Sub_Or_Unsub", callBarResponseCallback);

        } catch (Exception e) {
            AndroidLogger.error(3, TAG, "requestToCallSubscribeOrUnsubscribeServiceApi()", e);
            e.printStackTrace();
        }
    }


    private void setAllServices() {
        AndroidLogger.log(5, TAG, "Base url:" + getBaseUrl());
        AndroidLogger.log(5, TAG, "Parameter url:" + maskPassword(getParameterUrl()));
        // Removes the trailing "&serviceId=" because this request names no service, then adds a
        // user subscriber type. For the suffix "&code=A&subscriberId=B&password=C&serviceId=", the
        // URL ends with
        // "getSubscriberServices&code=A&subscriberId=B&password=C&subscriberType=user".
        this.getAllServicesUrl = getBaseUrl() + "getSubscriberServices" + getParameterUrl().replace("&serviceId=", "") + "&subscriberType=user";
    }

    private void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private void setParameterUrl(String parameterUrl) {
        this.parameterUrl = parameterUrl;
    }

    private void setSub_Or_Unsub_ServiceURI(String serviceId, boolean isSub) {
        String uri;

        if (isSub) {
            uri = "userSubscribe";
        } else {
            uri = "userUnSubscribe";
        }

        // isSub picks the action name, then the service id goes right after the suffix.
        // Subscribing service 7 gives base + "userSubscribe" + suffix + "7", which ends in
        // "&serviceId=7".
        this.subscribeOrUnsubscribeServiceUrl = getBaseUrl() + uri + getParameterUrl() + serviceId;
    }


    public void requestToGetAllServiceDetails(Context context, VasBasicApiResponseListener vasBasicApiResponseListener) {
        AndroidLogger.log(3, TAG, " Get All Service " + maskPassword(getGetAllServicesUrl()));
        try {
            callApiRequest(context, "Get All Services", VasBasicApiRequestType.GetAllService, getAllServicesUrl, "GetAllServices", vasBasicApiResponseListener);
        } catch (Exception e) {
            AndroidLogger.error(3, TAG, "Get All Service", e);
            e.printStackTrace();
        }
    }

    public void requestToSubscribeOrUnsubscribeService(Context context, VasBasicApiResponseListener callBarResponseCallback, String serviceID, boolean isSub) {
        // The URL field must be written before the send step reads it, so these two calls must
        // stay in this order.
        setSub_Or_Unsub_ServiceURI(serviceID, isSub);
        requestToCallSubscribeOrUnsubscribeServiceApi(context, callBarResponseCallback, serviceID, isSub);
    }

    /**
     * Non-static, so it can call the enclosing helper's process methods; one is created per
     * request and holds that request's identifier, type and caller listener.
     */
    class VasBasicApiVolleyResponseListener implements Response.ErrorListener, Response.Listener<JSONObject> {

        VasBasicApiRequestType vasBasicApiRequestType;
        VasBasicApiResponseListener vasBasicApiResponseListener;
        String serviceID;

        VasBasicApiVolleyResponseListener(String serviceID, VasBasicApiRequestType vasBasicApiRequestType, VasBasicApiResponseListener vasBasicApiResponseListener) {
            this.vasBasicApiRequestType = vasBasicApiRequestType;
            this.serviceID = serviceID;
            this.vasBasicApiResponseListener = vasBasicApiResponseListener;
        }

        @Override // Response.ErrorListener
        public void onErrorResponse(VolleyError error) {
            // Logs only the error's cause, which can be null, then forwards the full VolleyError
            // with the request's identifier.
            AndroidLogger.error(3, TAG, "error    " + vasBasicApiRequestType, error.getCause());
            this.vasBasicApiResponseListener.vasBasicApiRequestNetworkError(error, this.serviceID, vasBasicApiRequestType);
        }

        @Override // Response.Listener
        public void onResponse(JSONObject response) {
            // Routes the reply by request type; enable and disable share one parser, and the
            // default branch matches none of the current constants.
            switch (vasBasicApiRequestType) {
                case GetAllService:
                    processGetAllServiceResponse(response, this.vasBasicApiResponseListener);
                    return;
                case EnableService:
                case DisableService:
                    processSubscribeOrUnsubscribeServiceResponse(response, this.serviceID, vasBasicApiRequestType, this.vasBasicApiResponseListener);
                    return;
                default:
                    return;
            }
        }
    }
}
