// Stand-in for pjsua2's AccountSipConfig (credentials and outbound proxies).
package org.pjsip.pjsua2;

public class AccountSipConfig {
    /**
     * No setAuthCreds here, unlike pjsua2; callers fill this list through getAuthCreds.
     */
    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();
    private StringVector proxies = new StringVector();

    public AuthCredInfoVector getAuthCreds() {
        return authCreds;
    }

    public StringVector getProxies() {
        return proxies;
    }

    public void setProxies(StringVector value) {
        proxies = value;
    }
}
