// Stand-in for pjsua2's ToneGenerator: plays nothing.
package org.pjsip.pjsua2;

public class ToneGenerator extends AudioMedia {

    public void createToneGenerator() throws Exception {
    }

    public void play(ToneDescVector tones, boolean loop) throws Exception {
    }

    public void stop() throws Exception {
    }
}
