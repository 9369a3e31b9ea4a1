// Stand-in for pjsua2's OnIncomingCallParam.
package org.pjsip.pjsua2;

/**
 * Carries the call id only, without pjsua2's rdata.
 */
public class OnIncomingCallParam {
    private final int callId;

    OnIncomingCallParam(int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }
}
