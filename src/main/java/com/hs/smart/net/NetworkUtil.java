/*
 * Maps the active network to a NetworkStateEnum: NONE when there is none or it is not connected,
 * WIFI for Wi-Fi, otherwise MOBILE.
 */
package com.hs.smart.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the kind of the active network for NetWorkStateReceiver.
 */
public class NetworkUtil {

    public static NetworkStateEnum getCurrentNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return NetworkStateEnum.NONE;
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkStateEnum.WIFI;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, also counts as MOBILE here.
        return NetworkStateEnum.MOBILE;
    }
}
