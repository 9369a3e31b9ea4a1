// Stand-in for pjsua2's BuddyConfig.
package org.pjsip.pjsua2;

public class BuddyConfig {
    private String uri = "";
    private boolean subscribe;

    public void setUri(String value) {
        uri = value;
    }

    public String getUri() {
        return uri;
    }

    public void setSubscribe(boolean value) {
        subscribe = value;
    }

    public boolean getSubscribe() {
        return subscribe;
    }
}
