// Stand-in for pjsua2's AudDevManager: the sound device's capture and playback ports, no device.
package org.pjsip.pjsua2;

public class AudDevManager {
    final AudioMedia capture = new AudioMedia();
    final AudioMedia playback = new AudioMedia();

    public AudioMedia getCaptureDevMedia() throws Exception {
        return capture;
    }

    public AudioMedia getPlaybackDevMedia() throws Exception {
        return playback;
    }
}
