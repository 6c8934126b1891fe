package com.hs.smart.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered by BaseActivity for CONNECTIVITY_ACTION; every change is passed to the activity as the
 * NetUtil code of the new network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetEvevt evevt;

    public NetBroadcastReceiver(NetEvevt evevt) {
        this.evevt = evevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetUtil.getNetWorkState(context);
            if (evevt != null) {
                evevt.onNetChange(netWorkState);
            }
        }
    }

    /**
     * 网络状态变化回调
     */
    public interface NetEvevt {
        void onNetChange(int networkState);
    }
}
