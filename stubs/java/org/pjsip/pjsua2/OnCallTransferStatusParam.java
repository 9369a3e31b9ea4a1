// Stand-in for pjsua2's OnCallTransferStatusParam (progress of a REFER, from the NOTIFYs).
package org.pjsip.pjsua2;

/**
 * Values are fixed at construction, and pjsua2's settable cont flag is absent.
 */
public class OnCallTransferStatusParam {
    private final pjsip_status_code statusCode;
    private final String reason;
    private final boolean finalNotify;

    OnCallTransferStatusParam(pjsip_status_code statusCode, String reason, boolean finalNotify) {
        this.statusCode = statusCode;
        this.reason = reason;
        this.finalNotify = finalNotify;
    }

    public pjsip_status_code getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return reason;
    }

    public boolean getFinalNotify() {
        return finalNotify;
    }
}
