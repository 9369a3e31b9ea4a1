// Stand-in for pjsua2's VideoPreview: shows nothing.
package org.pjsip.pjsua2;

public class VideoPreview {

    public VideoPreview(int dev_id) {
    }
}
