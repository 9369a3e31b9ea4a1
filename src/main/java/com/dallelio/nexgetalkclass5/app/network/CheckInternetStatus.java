/*
 * Reports whether the device's active network is mobile data or Wi-Fi. It returns false when there
 * is no active network, when the network is of another type, or when any exception occurs, such as
 * with a null context.
 */
package com.dallelio.nexgetalkclass5.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetStatus {
    public static boolean isNetworkAvailable(Context context) {
        int[] networkTypes = { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI };

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null &&
                                networkInfo.getType() == networkType)
                    return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
