/*
 * Turns the screen off while something is close to the proximity sensor during a call, by holding
 * an Android proximity screen-off wake lock. activateSensor creates the lock on first use and
 * acquires it only if it is not already held. deactivateSensor releases it only if it is held.
 * Because of the isHeld check, the lock is acquired once at most, so one deactivate releases it
 * however many times activate ran.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import utility.AndroidLogger;

/****************************************************************************************
 * swtich of off and on.
 * *************************************************************************************/
public class ProximitySensor {

    private static final String TAG = "ProximitySensor";

    private PowerManager mPowerManager;

    private PowerManager.WakeLock mWakeLock;

    @SuppressLint("InvalidWakeLockTag")
    public void activateSensor(Context context) {

        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Created once and reused, so later activations act on the same lock.
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "incall");

        }

        if (!mWakeLock.isHeld()) {
            AndroidLogger.log(4, TAG, "activateSensor():- New call active : acquiring incall (CPU only) wake lock");
            // Acquired with no timeout, so it stays held until deactivateSensor releases it.
            mWakeLock.acquire();
        } else {
            AndroidLogger.log(4, TAG, "activateSensor():- New call active while incall (CPU only) wake lock already active");
        }

    }

    public void deactivateSensor(Context context) {

        String message;

        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The null check covers a deactivation that comes before any activation.
        if (mWakeLock != null && mWakeLock.isHeld()) {

            mWakeLock.release();

            message = "deactivateSensor():- Last call ended: releasing incall (CPU only) wake lock";

        } else {

            message = "deactivateSensor():- Last call ended: no incall (CPU only) wake lock were held";

        }

        AndroidLogger.log(4, TAG, message);

    }

}
