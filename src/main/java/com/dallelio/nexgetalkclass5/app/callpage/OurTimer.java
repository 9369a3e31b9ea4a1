package com.dallelio.nexgetalkclass5.app.callpage;

import android.os.Handler;
import android.os.SystemClock;

/****************************************************************************************
 * Maintain timer of the call
 * *************************************************************************************/
public class OurTimer {

    private long timeInMilliseconds = 0L;
    private long startTime = 0L;

    /**
     * Handler() binds to the Looper of the constructing thread, so OurTimer must be created on a
     * thread with a Looper. Ticks then run on that thread.
     */
    private Handler customHandler = new Handler();

    private long timeSwapBuff = 0L;
    private long updatedTime = 0L;

    private TimerListener timerListener;
    private CallType callIndex;

    public CallType getCallIndex() {
        return callIndex;
    }

    OurTimer(TimerListener timerListener, CallType callIndex) {
        this.timerListener = timerListener;

        this.callIndex = callIndex;

    }

    //runs without a timer by reposting this handler at the end of the runnable
    //When runnable is running it update the timer in timer listener
    private Runnable updateTimerThread = new Runnable() {

        @Override
        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            // The next tick, 1000 ms later, is queued before the listener is called. stopTimer
            // removes it.
            customHandler.postDelayed(this, 1000);

            timerListener.updateTime(updatedTime, callIndex);

        }

    };

    void setCallIndex(CallType callIndex) {
        this.callIndex = callIndex;
    }

    void startTimer() {

        startTime = SystemClock.uptimeMillis();

        // A zero delay makes the first update run at once, reporting about 0 ms.
        customHandler.postDelayed(updateTimerThread, 0);

    }

    //When stop the long will not equal to last updated value exactly.
    long stopTimer() {

        long lastUpdatedTimeInMillisec = SystemClock.uptimeMillis() - startTime;

        customHandler.removeCallbacks(updateTimerThread);

        return lastUpdatedTimeInMillisec;

    }

}
