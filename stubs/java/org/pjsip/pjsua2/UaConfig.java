// Stand-in for pjsua2's UaConfig (the user agent MyApp sets).
package org.pjsip.pjsua2;

public class UaConfig {
    private String userAgent = "";

    public void setUserAgent(String value) {
        userAgent = value;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
