package com.dallelio.nexgetalkclass5.app.callpage;

/****************************************************************************************
 * interface to close the contact selector sctivity
 * *************************************************************************************/
interface CallDisconnectListener {

    /**
     * Package-private, so only classes in this callpage package can implement it.
     */
    void closeContactSelectorActivity();

}
