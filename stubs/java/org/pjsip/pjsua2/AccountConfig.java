// Stand-in for pjsua2's AccountConfig: the getters hand out the live sub-configs, as pjsua2 does.
package org.pjsip.pjsua2;

public class AccountConfig {
    private String idUri = "";
    /**
     * Sub-configs are final with no setters here, unlike pjsua2, which has setRegConfig and the
     * like.
     */
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();
    private final AccountCallConfig callConfig = new AccountCallConfig();
    private final AccountNatConfig natConfig = new AccountNatConfig();

    public void setIdUri(String value) {
        idUri = value;
    }

    public String getIdUri() {
        return idUri;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }

    public AccountCallConfig getCallConfig() {
        return callConfig;
    }

    public AccountNatConfig getNatConfig() {
        return natConfig;
    }
}
