/*
 * Broadcast receiver that re-reads the network state on each broadcast and passes it to the
 * listener given at construction, but only when it differs from the last state delivered.
 */
package com.hs.smart.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private NetWorkChangeListener netWorkChangeListener;
    private NetworkStateEnum currentNetworkState;

    public NetWorkStateReceiver(NetWorkChangeListener netWorkChangeListener) {
        this.netWorkChangeListener = netWorkChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStateEnum networkStateEnum = NetworkUtil.getCurrentNetworkState(context);
        // currentNetworkState starts null, so the first non-null state is always reported. It is
        // only updated while a listener is set.
        if (netWorkChangeListener != null && currentNetworkState != networkStateEnum) {
            netWorkChangeListener.stateChanged(networkStateEnum);
            currentNetworkState = networkStateEnum;
        }
    }
}
