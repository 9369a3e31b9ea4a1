// Stand-in for pjsua2's AccountRegConfig (defaults as pjsua's: 300 s expiry).
package org.pjsip.pjsua2;

public class AccountRegConfig {
    private String registrarUri = "";
    /**
     * No setter here, unlike pjsua2, so contactParams stays empty.
     */
    private String contactParams = "";
    private long timeoutSec = 300;
    private long retryIntervalSec = 300;
    private long delayBeforeRefreshSec = 5;

    public void setRegistrarUri(String value) {
        registrarUri = value;
    }

    public String getRegistrarUri() {
        return registrarUri;
    }

    public String getContactParams() {
        return contactParams;
    }

    public void setTimeoutSec(long value) {
        timeoutSec = value;
    }

    public long getTimeoutSec() {
        return timeoutSec;
    }

    public void setRetryIntervalSec(long value) {
        retryIntervalSec = value;
    }

    public void setDelayBeforeRefreshSec(long value) {
        delayBeforeRefreshSec = value;
    }
}
