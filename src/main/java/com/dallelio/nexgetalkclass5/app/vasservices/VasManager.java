/*
 * Builds the request URLs for one subscriber's VAS settings and hands each feature request to a
 * per-feature helper. The constructor turns the host into a base URL ending in "actionId=". It
 * also encodes the opcode, subscriber id and password into a query suffix ending in "serviceId=",
 * and both strings go to every helper it creates. Call bar, call block, find me follow me, speed
 * dial and the basic service helper are built on first use and then reused. Call forward, closed
 * user group and direct inward dialing helpers are rebuilt on their view calls. Results return
 * through the listener passed to each call.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

import android.content.Context;
import android.net.Uri;

import com.dallelio.nexgetalkclass5.app.vasservices.basicvasapi.VasBasicApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.basicvasapi.VasBasicApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callbar.CallBarApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.callbar.CallBarApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callblock.CallBlockApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.callblock.CallBlockApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.CallForwardApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.CallForwardApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.ForwardedTo;
import com.dallelio.nexgetalkclass5.app.vasservices.closedusergroup.ClosedUserGroupApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.closedusergroup.ClosedUserGroupApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing.DirectInwardDialingApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing.DirectInwardDialingApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme.FindMeFollowMeApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme.FindMeFollowMeApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.speeddial.SpeedDialApiRequestHelper;
import com.dallelio.nexgetalkclass5.app.vasservices.speeddial.SpeedDialApiResponseListener;

public class VasManager {
    /**
     * Points at the most recently constructed manager; each constructor call overwrites it, and it
     * stays null until one has been built.
     */
    private static VasManager vasManager;
    private String baseURL;
    private String opcode = "";
    /**
     * Built once in the constructor from the encoded opcode, subscriber id and password; it ends
     * in "&serviceId=" so helpers can append a service id directly.
     */
    private String opcode_Username_Password = "";
    private String subscriberId = "";
    private String password = "";
    /**
     * The first four helper fields can be set back to null by their destory methods, which makes
     * the next call for that feature build a new helper.
     */
    private CallBarApiRequestHelper callBar;
    private CallBlockApiRequestHelper callBlock;
    private SpeedDialApiRequestHelper speedDial;
    private FindMeFollowMeApiRequestHelper findMeFollowMe;
    private CallForwardApiRequestHelper callForward;
    private DirectInwardDialingApiRequestHelper directInwardDialing;
    private VasBasicApiRequestHelper vasBasicApiRequestHelper;
    private ClosedUserGroupApiRequestHelper closedUserGroup;


    /**
     * Package-private, so managers are only built inside this package. It registers itself as the
     * shared instance first, then stores the credentials and derives the two URL strings. newUrl
     * must be non-null because contains is called on it.
     */
    VasManager(String newUrl, String opcode, String Username, String password) {
        vasManager = this;
        setOpcode(opcode);
        setSubscriberId(Username);
        setPassword(password);

        if (newUrl.contains("http")) {
            setBaseURL(newUrl + "/api/vas?actionId=");
        } else {
            setBaseURL("https://" + newUrl + "/api/vas?actionId=");
        }
        // Uri.encode percent-escapes characters such as & and =, so a password "a&b" is sent as
        // "a%26b" and cannot split the query. The subscriber id is read back through
        // getSubscriberId, while the opcode and password come straight from the parameters.
        setOpcode_Username_Password("&code=" + Uri.encode(opcode) + "&subscriberId=" +
                Uri.encode(getSubscriberId()) + "&password=" + Uri.encode(password) + "&serviceId="
        );
    }

    private String getBaseURL() {
        return baseURL;
    }

    /**
     * Returns whatever the last constructor stored; it never creates an instance itself.
     */
    static VasManager getNewInstance() {
        return vasManager;
    }

    private String getOpcode_Username_Password() {
        return opcode_Username_Password;
    }

    private String getSubscriberId() {
        return subscriberId;
    }

    private void setBaseURL(String newURL) {
        this.baseURL = newURL;
    }

    private void setOpcode_Username_Password(String Opcode_Username_Password) {
        this.opcode_Username_Password = Opcode_Username_Password;
    }

    private void setSubscriberId(String Username) {
        this.subscriberId = Username;
    }

    /**
     * The delete and update calls for call bar, call block, find me follow me and speed dial share
     * one pattern: build the helper if its field is null, then pass the arrays through unchanged.
     * How paired arrays such as serviceID and ruleIndex line up is left to the helper.
     */
    void deleteCallBar(Context context, CallBarApiResponseListener callBarApiResponseListener, String serviceID[], String ruleIndex[]) {
        if (callBar == null) {
            callBar = new CallBarApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        callBar.requestToDeleteCallBarDetails(context, callBarApiResponseListener, serviceID, ruleIndex);
    }

    void deleteCallBlock(Context context, CallBlockApiResponseListener callBlockApiResponseListener, String serviceID[], String ruleIndex[]) {
        if (callBlock == null) {
            callBlock = new CallBlockApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        callBlock.requestToDeleteCallBlockDetails(context, callBlockApiResponseListener, serviceID, ruleIndex);
    }

    void deleteFindMeFollowMe(Context context, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener, String serviceID[], String ruleIndex[]) {
        if (findMeFollowMe == null) {
            findMeFollowMe = new FindMeFollowMeApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        findMeFollowMe.requestToDeleteFindMeFollowMeDetails(context, findMeFollowMeApiResponseListener, serviceID, ruleIndex);
    }

    void deleteSpeedDial(Context context, SpeedDialApiResponseListener speedDialApiResponseListener, String position[], String speedDialNumber[]) {
        if (speedDial == null) {
            speedDial = new SpeedDialApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        speedDial.requestToDeleteSpeedDialDetails(context, speedDialApiResponseListener, position, speedDialNumber);
    }


    /**
     * After this, the next call-bar request builds a fresh helper from the stored base URL and
     * suffix; the other destory methods do the same for their features.
     */
    void destoryCallBar() {
        callBar = null;
    }

    void destoryCallBlock() {
        callBlock = null;
    }

    public void destoryCallForward() {
        callForward = null;
    }

    public void destoryClosedUserGroup() {
        closedUserGroup = null;
    }

    public void destoryDirectInwardDialing() {
        directInwardDialing = null;
    }

    void destoryFindMeFollowMe() {
        findMeFollowMe = null;
    }

    void destorySpeedDial() {
        speedDial = null;
    }

    /**
     * Unlike the other calls, this one creates no helper. It relies on callForward having been set
     * by an earlier viewCallForward or enableCallForward, and not cleared by destoryCallForward
     * since then.
     */
    void disableCallForward(Context context, CallForwardApiResponseListener callForwardApiResponseListener, String callForwardType) {
        callForward.requestToDisableCallForwardDetails(context, callForwardApiResponseListener, callForwardType);
    }

    /**
     * Builds a new helper on every call and replaces any earlier one, so a later
     * disableCallForward uses this instance.
     */
    void enableCallForward(Context context, CallForwardApiResponseListener callForwardApiResponseListener, String callForwardType, ForwardedTo forwardedToType, String forwardNumber) {
        callForward = new CallForwardApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        callForward.requestToEnableCallForwardDetails(context, callForwardApiResponseListener, callForwardType, forwardedToType, forwardNumber);
    }

    /**
     * Shares vasBasicApiRequestHelper with subscribService. No destory method clears that field,
     * so one instance serves for the manager's lifetime.
     */
    void getAllServicesDetails(Context context, VasBasicApiResponseListener callForwardApiResponseListener) {
        if (vasBasicApiRequestHelper == null) {
            vasBasicApiRequestHelper = new VasBasicApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        vasBasicApiRequestHelper.requestToGetAllServiceDetails(context, callForwardApiResponseListener);
    }

    public String getOpcode() {
        return opcode;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Neither this setter nor setPassword rebuilds opcode_Username_Password. Every helper,
     * including ones created later, keeps receiving the suffix built in the constructor.
     */
    public void setOpcode(String malopcode) {
        this.opcode = malopcode;
    }

    public void setPassword(String passWord) {
        this.password = passWord;
    }

    /**
     * isSub true asks the helper to subscribe to service and false to unsubscribe; service becomes
     * the service id appended after the query suffix.
     */
    void subscribService(String service, boolean isSub, Context context, VasBasicApiResponseListener callForwardApiResponseListener) {
        if (vasBasicApiRequestHelper == null) {
            vasBasicApiRequestHelper = new VasBasicApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        vasBasicApiRequestHelper.requestToSubscribeOrUnsubscribeService(context, callForwardApiResponseListener, service, isSub);
    }

    void updateCallBar(Context context, CallBarApiResponseListener callBarApiResponseListener, String details[]) {
        if (callBar == null) {
            callBar = new CallBarApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        callBar.requestToUpdateCallBarDetails(context, callBarApiResponseListener, details);
    }

    void updateCallBlock(Context context, CallBlockApiResponseListener callBlockApiResponseListener, String details[]) {
        if (callBlock == null) {
            callBlock = new CallBlockApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        callBlock.requestToUpdateCallBlockDetails(context, callBlockApiResponseListener, details);
    }

    void updateFindMeFollowMe(Context context, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener, String details[]) {
        if (findMeFollowMe == null) {
            findMeFollowMe = new FindMeFollowMeApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        findMeFollowMe.requestToUpdateFindMeFollowMeDetails(context, findMeFollowMeApiResponseListener, details);
    }


    void updateSpeedDial(Context context, SpeedDialApiResponseListener speedDialApiResponseListener, String speedDialDetails[]) {
        if (speedDial == null) {
            speedDial = new SpeedDialApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        speedDial.requestToUpdateSpeedDialDetails(context, speedDialApiResponseListener, speedDialDetails);
    }

    /**
     * View calls for the lazily built features reuse the same helper instance that the update and
     * delete calls for that feature use.
     */
    void viewCallBarDetails(Context context, CallBarApiResponseListener callBarApiResponseListener) {
        if (callBar == null) {
            callBar = new CallBarApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        callBar.requestToGetCallBarDetails(context, callBarApiResponseListener);
    }


    void viewCallBlock(Context context, CallBlockApiResponseListener callBlockApiResponseListener) {
        if (callBlock == null) {
            callBlock = new CallBlockApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        callBlock.requestToGetCallBlockDetails(context, callBlockApiResponseListener);
    }

    /**
     * Rebuilds the call forward helper on every view, as viewClosedUserGroup and
     * viewDirectInwardDialing do for theirs, so a view also prepares the helper that
     * disableCallForward relies on.
     */
    void viewCallForward(Context context, CallForwardApiResponseListener callForwardApiResponseListener) {
        callForward = new CallForwardApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        callForward.requestToGetCallForwardDetails(context, callForwardApiResponseListener);
    }

    public void viewClosedUserGroup(Context context, ClosedUserGroupApiResponseListener responseListener){
        closedUserGroup = new ClosedUserGroupApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        closedUserGroup.requestToGetClosedUserGroupDetails(context, responseListener);
    }

    public void viewDirectInwardDialing(Context context, DirectInwardDialingApiResponseListener responseListener) {
        directInwardDialing = new DirectInwardDialingApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        directInwardDialing.requestToGetDirectInwardDialingDetails(context, responseListener);
    }

    void viewFindMeFollowMe(Context context, FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener) {
        if (findMeFollowMe == null) {
            findMeFollowMe = new FindMeFollowMeApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        findMeFollowMe.requestToGetFindMeFollowMeDetails(context, findMeFollowMeApiResponseListener);
    }

    void viewSpeedDial(Context context, SpeedDialApiResponseListener speedDialApiResponseListener) {
        if (speedDial == null) {
            speedDial = new SpeedDialApiRequestHelper(getBaseURL(), getOpcode_Username_Password());
        }
        speedDial.requestToGetSpeedDialDetails(context, speedDialApiResponseListener);
    }
}
