// Stand-in for pjsua2's CallSetting (only the flag word; 1 = PJSUA_CALL_UNHOLD).
package org.pjsip.pjsua2;

public class CallSetting {
    private long flag;

    public void setFlag(long value) {
        flag = value;
    }

    public long getFlag() {
        return flag;
    }
}
