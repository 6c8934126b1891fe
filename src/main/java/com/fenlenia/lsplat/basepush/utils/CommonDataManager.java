/*
 * Process-wide holder of push settings: the application context, account, notification icon,
 * do-not-disturb flag, channel name and a per-type list of init config strings. The receiver class
 * name is instead persisted through StringCache. setAppContext initialises StringCache, and the
 * receiver-name methods also initialise it themselves, so they work before setAppContext is
 * called. The in-memory fields last only as long as the process.
 */
package com.fenlenia.lsplat.basepush.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonDataManager {
    private static CommonDataManager manager;
    private Context appContext;
    private String account;
    private int notificationIcon;
    public static final String SAVE_RECEIVER_CLASS_NAME = "save_receiver_class_name";
    private HashMap<Integer, List<String>> initConfigMaps = new HashMap<>();
    private boolean isDisturb = false;
    private String channelName;

    /**
     * The icon stays 0 until setAppContext or setNotificationIcon assigns one.
     */
    private CommonDataManager() {
        notificationIcon = 0;
    }

    public static CommonDataManager getInstance() {
        if (manager == null) {
            synchronized (CommonDataManager.class) {
                if (manager == null) {
                    manager = new CommonDataManager();
                }
            }
        }
        return manager;
    }

    public void setAppContext(Context appContext) {
        StringCache.getInstance().init(appContext);
        this.appContext = appContext;
        try {
            // Needs appContext assigned on the line above, since getAppContext() supplies the
            // package name. If the lookup fails, the icon keeps its previous value.
            notificationIcon = appContext.getPackageManager().getApplicationInfo(getAppContext().getPackageName(), 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setAppContext(Context appContext, int icon) {
        StringCache.getInstance().init(appContext);
        this.appContext = appContext;
        notificationIcon = icon;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isDisturb() {
        return isDisturb;
    }

    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }

    public void setNotificationIcon(int icon) {
        this.notificationIcon = icon;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getNotificationIcon() {
        return this.notificationIcon;
    }

    /**
     * One list per type; a later call with the same type replaces the earlier list.
     */
    public void addNewPushInitData(int type, List<String> configDataS) {
        initConfigMaps.put(type, configDataS);
    }

    public List<String> getNewPushInitData(int type) {
        try {
            // An unknown type gives null from the map lookup, not an empty list.
            return initConfigMaps.get(type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveReceiverFullClassName(Context context, String fullClassName) {
        try {
            StringCache.getInstance().init(context);
            StringCache.getInstance().addCache(SAVE_RECEIVER_CLASS_NAME,
                    fullClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getReceiverFullClassName(Context context) {
        try {
            StringCache.getInstance().init(context);
            // Returns the empty default when nothing was saved, and any failure also ends in "".
            return StringCache.getInstance().queryCache(SAVE_RECEIVER_CLASS_NAME,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
