// Stand-in for pjsua2's VideoWindow: shows nothing (the simulated calls have no video).
package org.pjsip.pjsua2;

public class VideoWindow {

    public VideoWindow(int win_id) {
    }
}
