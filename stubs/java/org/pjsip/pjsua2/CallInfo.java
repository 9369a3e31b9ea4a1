// Stand-in for pjsua2's CallInfo (snapshot made by SimulatedNetwork).
package org.pjsip.pjsua2;

/**
 * A call snapshot built only inside this package; its media list always holds exactly one audio
 * entry, unlike pjsua2, where the list follows the call's negotiated streams.
 */
public class CallInfo {
    private final String callIdString;
    private final pjsip_role_e role;
    private final String localContact;
    private final String remoteUri;
    private final String remoteContact;
    private final pjsip_inv_state state;
    private final pjsip_status_code lastStatusCode;
    private final String lastReason;
    private final CallMediaInfoVector media = new CallMediaInfoVector();

    CallInfo(String callIdString, pjsip_role_e role, String localContact, String remoteUri, String remoteContact,
             pjsip_inv_state state, int lastStatusCode, String lastReason, pjsua_call_media_status audio) {
        this.callIdString = callIdString;
        this.role = role;
        this.localContact = localContact;
        this.remoteUri = remoteUri;
        this.remoteContact = remoteContact;
        this.state = state;
        this.lastStatusCode = pjsip_status_code.swigToEnum(lastStatusCode);
        this.lastReason = lastReason;
        media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_AUDIO, audio));
    }

    public String getCallIdString() {
        return callIdString;
    }

    public pjsip_role_e getRole() {
        return role;
    }

    public String getLocalContact() {
        return localContact;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public String getRemoteContact() {
        return remoteContact;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    public String getLastReason() {
        return lastReason;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }
}
