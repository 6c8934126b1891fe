/*
 * Runs a bound, sticky Android service that can notify a registered listener when this app's
 * traffic away from Wi-Fi grows by 200 MiB. onCreate makes the binder and schedules
 * timeWorkRunnable on a one-thread executor, first after 1 s and then every 2 s. Clients bind,
 * take the instance from SystemEventBinder.getService, and register a context and listener with
 * setFlowNotifyListener. flowCompute adds up the app's received and sent bytes and, when the
 * cached "flow_open" flag is true and Wi-Fi is off, compares the total with the last stored
 * baseline. onDestroy shuts the executor down.
 */
package com.hs.smart.iotplayers.player.action;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.IBinder;

import com.hs.smart.log.LogUtils;
import com.hs.smart.util.NetUtils;
import com.hs.smart.util.StringCacheUtil;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SystemEventService extends Service {

    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);

    private SystemEventBinder binder;

    private Context context;
    private FlowNotifyListener flowNotifyListener;

    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes; the product fits in an int before it is widened to
     * long.
     */
    private static final long MAX_FLOW = 200 * 1024 * 1024;

    @Override
    public void onCreate() {
        LogUtils.d("devuser --- SystemEventService --- onCreate");
        binder = new SystemEventBinder();
        if (scheduledThreadPoolExecutor == null) {
            scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        }
        scheduledThreadPoolExecutor.scheduleAtFixedRate(timeWorkRunnable, 1, 2, TimeUnit.SECONDS);
    }

    public class SystemEventBinder extends Binder {

        public SystemEventService getService() {
            return SystemEventService.this;
        }
    }


    /**
     * flowCompute returns at once until both the context and the listener are set.
     */
    public void setFlowNotifyListener(Context context, FlowNotifyListener flowNotifyListener) {
        this.context = context;
        this.flowNotifyListener = flowNotifyListener;
    }

    private final Runnable timeWorkRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Example: with the "flow_use" baseline at its default of 0 and 250 MiB counted, the
     * difference exceeds MAX_FLOW. 262,144,000 is then stored as the new baseline and notifyFlow
     * fires once, and it won't fire again until another 200 MiB accrue. Any exception, such as a
     * non-numeric cached value, is printed and swallowed.
     */
    public void flowCompute() {
        try {
            if (context == null) return;
            if (flowNotifyListener == null) return;
            int uid = context.getApplicationInfo().uid;
            long bytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
            boolean flowIsOpen = Boolean.parseBoolean(StringCacheUtil.getInstance().queryCache("flow_open", "false"));
            long flowLastUseFlow = Long.parseLong(StringCacheUtil.getInstance().queryCache("flow_use", "0"));
            if (flowIsOpen) {
                if (NetUtils.isWifiConnected(context)) return;
                if (bytes - flowLastUseFlow >= MAX_FLOW) {
                    StringCacheUtil.getInstance().addCache("flow_use", String.valueOf(bytes));
                    flowNotifyListener.notifyFlow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("devuser --- SystemEventService --- onDestroy");
        if (scheduledThreadPoolExecutor != null) {
            scheduledThreadPoolExecutor.shutdown();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    public interface FlowNotifyListener {
        void notifyFlow();
    }
}
