/*
 * Constants for the ringback tone: a 440 Hz plus 480 Hz pair, sounding for 1000 ms and silent for
 * 4000 ms.
 */
package com.dallelio.nexgetalkclass5.app.pjsipstack;

public class RingtoneGenerator {


    public static final int kSPRingbackOnDuration = 1000;
    public static final int kSPRingbackOffDuration = 4 * 1000;
    public static final int kSPRingbackInterval = 4 * 1000;
    public static final int kSPRingbackCount = 1;
    public static final int kSPRingbackFrequency1 = 440;
    public static final int kSPRingbackFrequency2 = 480;

}
