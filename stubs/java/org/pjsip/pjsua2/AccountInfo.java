// Stand-in for pjsua2's AccountInfo (snapshot made by SimulatedNetwork).
package org.pjsip.pjsua2;

public class AccountInfo {
    /**
     * Carries only the URI and registration flag; pjsua2's AccountInfo has many more fields.
     */
    private final String uri;
    private final boolean regIsActive;

    AccountInfo(String uri, boolean regIsActive) {
        this.uri = uri;
        this.regIsActive = regIsActive;
    }

    public String getUri() {
        return uri;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }
}
