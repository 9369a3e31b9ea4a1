// Stand-in for pjsua2's OnRegStateParam (expiration is an int, as in the pjsua2 the app was built on).
package org.pjsip.pjsua2;

public class OnRegStateParam {
    private final int status;
    private final pjsip_status_code code;
    private final String reason;
    private final SipRxData rdata;
    private final int expiration;

    OnRegStateParam(int status, pjsip_status_code code, String reason, SipRxData rdata, int expiration) {
        this.status = status;
        this.code = code;
        this.reason = reason;
        this.rdata = rdata;
        this.expiration = expiration;
    }

    public int getStatus() {
        return status;
    }

    public pjsip_status_code getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public SipRxData getRdata() {
        return rdata;
    }

    public int getExpiration() {
        return expiration;
    }
}
