/*
 * Plays a looping ringback tone by loading one tone description into a pjsua2 ToneGenerator and
 * transmitting it to the playback device. stopRingbackTone halts and disconnects the generator and
 * drops it. The next startRingbackTone therefore builds a fresh generator and vector. MyCall uses
 * isTonePlaying to decide whether a stop is needed.
 */
package com.dallelio.nexgetalkclass5.app.pjsipstack;

import org.pjsip.pjsua2.ToneDesc;
import org.pjsip.pjsua2.ToneDescVector;
import org.pjsip.pjsua2.ToneGenerator;

import utility.AndroidLogger;

public class ToneGeneratorHelper {
    private static String TAG = "ToneGeneratorHelper";

    /**
     * Set to true only after play and startTransmit both succeed, and cleared on a failed start or
     * a successful stop.
     */
    public boolean isTonePlaying = false;
    private ToneDesc toneDesc;
    private ToneGenerator toneGenerator;
    private ToneDescVector toneDescVector;

    public ToneGeneratorHelper() {
        toneDesc = new ToneDesc();
        toneGenerator = new ToneGenerator();
        toneDescVector = new ToneDescVector();
    }

    public void startRingbackTone() {
        try {
            AndroidLogger.log(5, TAG, "startRingbackTone starts!!");
            toneDesc.setFreq1((short) RingtoneGenerator.kSPRingbackFrequency1);
            toneDesc.setFreq2((short) RingtoneGenerator.kSPRingbackFrequency2);
            // The durations fit in a short: 4000 is far below 32767.
            toneDesc.setOn_msec((short) RingtoneGenerator.kSPRingbackOnDuration);
            toneDesc.setOff_msec((short) RingtoneGenerator.kSPRingbackOffDuration);
            // Appends to the existing vector, so calling start twice without a stop while the
            // generator exists leaves two copies of the description in it.
            toneDescVector.add(toneDesc);

            try {
                // The generator is null after a failed start or any stop, so a new generator and a
                // vector holding only this description replace the old ones.
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator();
                    toneDescVector = new ToneDescVector();
                    toneDescVector.add(toneDesc);
                    AndroidLogger.log(3, TAG, "toneGenerator initialized!!");
                }

                toneGenerator.createToneGenerator();
                // The second argument makes the tone loop until stop is called.
                toneGenerator.play(toneDescVector, true);
                toneGenerator.startTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                isTonePlaying = true;
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "Exception while Playing Ringback Tone!!", e);
                e.printStackTrace();
                // Dropping the generator makes the next start rebuild it instead of reusing one in
                // an unknown state.
                toneGenerator = null;
                isTonePlaying = false;
                System.out.println("Exception while Playing Ringback Tone!!");
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "startRingbackTone", e);
            e.printStackTrace();
        }

        AndroidLogger.log(5, TAG, "startRingbackTone execcuted!!");
    }


    public void stopRingbackTone() {
        try {
            AndroidLogger.log(5, TAG, "stopRingbackTone execcuted!!");
            try {
                if (toneGenerator != null) {
                    toneGenerator.stop();
                    toneGenerator.stopTransmit(MyApp.ep.audDevManager().getPlaybackDevMedia());
                }
                // The generator is discarded even when it was already null, so every start after a
                // stop creates a new one.
                toneGenerator = null;
                isTonePlaying = false;
            } catch (Exception e) {
                // On failure the generator is still dropped, but isTonePlaying keeps its previous
                // value.
                toneGenerator = null;
                AndroidLogger.error(1, TAG, "Exception while Stopping Ringback Tone!!", e);
                e.printStackTrace();
                AndroidLogger.log(5, TAG, "Exception while Stopping Ringback Tone!!");
            }

            AndroidLogger.log(5, TAG, "stopRingbackTone execcuted!!");
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "stopRingbackTone", e);
            e.printStackTrace();
        }

    }
}
