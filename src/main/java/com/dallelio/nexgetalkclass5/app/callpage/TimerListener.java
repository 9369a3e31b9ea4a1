package com.dallelio.nexgetalkclass5.app.callpage;

/****************************************************************************************
 * update time of the call information in the timer
 * *************************************************************************************/
interface TimerListener {

    /**
     * Called on every timer tick with the elapsed milliseconds and that timer's call type.
     */
    void updateTime(long updateTime, CallType callIndex);

}
