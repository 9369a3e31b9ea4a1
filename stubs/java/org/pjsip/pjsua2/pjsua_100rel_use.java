// Stand-in for pjsua2's pjsua_100rel_use (100rel/PRACK use); values as pjsip defines them.
package org.pjsip.pjsua2;

public enum pjsua_100rel_use {
    PJSUA_100REL_NOT_USED(0),
    PJSUA_100REL_MANDATORY(1),
    PJSUA_100REL_OPTIONAL(2);

    private final int swigValue;

    pjsua_100rel_use(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
