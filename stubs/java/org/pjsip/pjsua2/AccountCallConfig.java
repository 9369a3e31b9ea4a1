// Stand-in for pjsua2's AccountCallConfig (session timer and 100rel use).
package org.pjsip.pjsua2;

public class AccountCallConfig {
    private pjsua_sip_timer_use timerUse = pjsua_sip_timer_use.PJSUA_SIP_TIMER_OPTIONAL;
    private pjsua_100rel_use prackUse = pjsua_100rel_use.PJSUA_100REL_NOT_USED;

    public void setTimerUse(pjsua_sip_timer_use value) {
        timerUse = value;
    }

    public void setPrackUse(pjsua_100rel_use value) {
        prackUse = value;
    }
}
