// Stand-in for pjsua2's LogConfig: the stand-in writes no stack log.
package org.pjsip.pjsua2;

public class LogConfig {
    private long level = 5;
    private long consoleLevel = 4;
    private String filename = "";

    public void setLevel(long value) {
        level = value;
    }

    public void setConsoleLevel(long value) {
        consoleLevel = value;
    }

    public void setFilename(String value) {
        filename = value;
    }
}
