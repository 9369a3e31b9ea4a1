// Stand-in for pjsua2's AccountNatConfig: values are kept, the simulated network ignores NAT.
package org.pjsip.pjsua2;

public class AccountNatConfig {
    /**
     * These setters only store: with no getters here, unlike pjsua2, nothing reads the values.
     */
    private int contactRewriteUse = 1;
    private int contactRewriteMethod = 2;
    private int contactUseSrcPort = 1;
    private int viaRewriteUse = 1;
    private int sipOutboundUse = 1;
    private String udpKaData = "\r\n";
    private long udpKaIntervalSec = 15;
    private boolean iceEnabled;

    public void setContactRewriteUse(int value) {
        contactRewriteUse = value;
    }

    public void setContactRewriteMethod(int value) {
        contactRewriteMethod = value;
    }

    public void setContactUseSrcPort(int value) {
        contactUseSrcPort = value;
    }

    public void setViaRewriteUse(int value) {
        viaRewriteUse = value;
    }

    public void setSipOutboundUse(int value) {
        sipOutboundUse = value;
    }

    public void setUdpKaData(String value) {
        udpKaData = value;
    }

    public void setUdpKaIntervalSec(long value) {
        udpKaIntervalSec = value;
    }

    public void setIceEnabled(boolean value) {
        iceEnabled = value;
    }
}
