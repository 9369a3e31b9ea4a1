// Stand-in for pjsua2's TransportConfig (0 = any free port).
package org.pjsip.pjsua2;

public class TransportConfig {
    private long port;

    public void setPort(long value) {
        port = value;
    }

    public long getPort() {
        return port;
    }
}
