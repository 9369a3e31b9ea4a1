// Stand-in for pjsua2's pjsua_sip_timer_use (session timer use); values as pjsip defines them.
package org.pjsip.pjsua2;

public enum pjsua_sip_timer_use {
    PJSUA_SIP_TIMER_INACTIVE(0),
    PJSUA_SIP_TIMER_OPTIONAL(1),
    PJSUA_SIP_TIMER_REQUIRED(2),
    PJSUA_SIP_TIMER_ALWAYS(3);

    private final int swigValue;

    pjsua_sip_timer_use(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
