// Stand-in for pjsua2's ToneDesc (pjmedia_tone_desc): kept, no sound is made.
package org.pjsip.pjsua2;

public class ToneDesc {
    private short freq1;
    private short freq2;
    private short onMsec;
    private short offMsec;

    public void setFreq1(short value) {
        freq1 = value;
    }

    public void setFreq2(short value) {
        freq2 = value;
    }

    public void setOn_msec(short value) {
        onMsec = value;
    }

    public void setOff_msec(short value) {
        offMsec = value;
    }
}
