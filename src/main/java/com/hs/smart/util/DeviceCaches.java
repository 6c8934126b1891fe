/*
 * Process-wide in-memory cache, reached through getInstance, that holds the device list plus
 * per-message lookups, unread-message results, scan and Wi-Fi state and one device config. Devices
 * form a two-level tree: top-level entries in mDeviceBeans, and parents whose children come from
 * getDeviceList or getDevice_list. Every lookup and update walks exactly those two levels.
 * updateDeviceList replaces the list contents in place, and clear resets the list, most message
 * caches and the version counter.
 */
package com.hs.smart.util;

import android.text.TextUtils;
import android.util.LruCache;

import com.hs.smart.bean.HsDeviceInfoExtend;
import com.hs.smart.bean.HsUnReadMessageResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.common.HsScanResult;
import com.hs.smart.bean.device.config.HsDeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DeviceCaches {

    /**
     * Created lazily by getInstance on first use and never reset afterwards.
     */
    private static DeviceCaches INSTANCE;
    private Boolean refreshLocalList = false;
    private HsScanResult scanResultCode = null;

    private String mDeviceSSid;
    private int mDeviceWifiLevel;
    /**
     * Counter bumped by increaseVersion and reset to 0 by clear; it starts at 0.
     */
    private int mVersion = 0;

    public void setCacheSSid(String ssId) {
        mDeviceSSid = ssId;
    }

    public String getCacheSSid() {
        return mDeviceSSid;
    }

    public void setCacheWifiLevel(int mDeviceWifiLevel) {
        this.mDeviceWifiLevel = mDeviceWifiLevel;
    }

    public int getCacheWifiLevel() {
        return mDeviceWifiLevel;
    }

    private DeviceCaches() {
    }

    public void increaseVersion() {
        mVersion++;
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the outer test from each building an instance.
     */
    public static DeviceCaches getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceCaches.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceCaches();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Single slot, not keyed by device: addDeviceConfigCache overwrites it, and
     * getDeviceConfigFromCache returns it for any device code.
     */
    private HsDeviceConfig mCurrentDeviceConfig = null;
    /**
     * Top-level devices; children hang off each entry's own list. getDeviceList returns this same
     * object, so it is the one list every caller reads and mutates.
     */
    public List<LongSeDevice> mDeviceBeans = new ArrayList<>();

    //未读消息缓存
    public Map<String, HsUnReadMessageResult> mUnReadMessageCacheMap = new HashMap<>();

    /**
     * Android LruCache counts each entry as size 1 by default, so 65536 / 128 caps each of these
     * three caches at 512 entries, evicting the least recently used beyond that.
     */
    public LruCache<String, String> mMessagePictureCache = new LruCache<String, String>(65536 / 128);
    public LruCache<String, String> mMessageVideoUrlCache = new LruCache<>(65536 / 128);
    public LruCache<String, String> mMessageFileNameCache = new LruCache<>(65536 / 128);

    /**
     * Leaves mMessagePictureCache, the config slot, scan result, SSID, Wi-Fi level and refresh
     * flag untouched.
     */
    public void clear() {
        mDeviceBeans.clear();
        mMessageFileNameCache.evictAll();
        mMessageVideoUrlCache.evictAll();
        mUnReadMessageCacheMap.clear();
        mVersion = 0;
    }


    public List<LongSeDevice> getDeviceList() {
        return mDeviceBeans;
    }

    public void setRefreshLocal(boolean refresh) {
        refreshLocalList = refresh;
    }

    public boolean isRefreshLocalList() {
        return refreshLocalList;
    }


    /**
     * Only top-level entries are searched, and only the first one with a matching device ID is set
     * to status 0.
     */
    public void setDeviceOffLine(String deviceId) {
        for (LongSeDevice bean : mDeviceBeans) {
            if (Objects.equals(bean.getDeviceId(), deviceId)) {
                bean.setDeviceStatus(0);
                break;
            }
        }
    }

    /**
     * A device counts only if it is not shared and, when it is an NVR, has at least one child. For
     * example, one own NVR with no children plus one shared camera yields false; adding an own
     * plain camera yields true.
     */
    public boolean hasBindShelfDevice() {
        boolean hasBind = false;
        //遍历本地的设备列表，查找非共享设备；Nvr设备需要下面已有子设备才算已绑定
        for (LongSeDevice device : mDeviceBeans) {
            if (!device.isShare() && (!device.isNvr() || !device.getDeviceList().isEmpty())) {
                hasBind = true;
            }
        }
        return hasBind;
    }

    /**
     * Both ID and channel must match, and a null channel never matches. Top-level entries compare
     * getChannel while children compare getChannelNo. Children of every top-level entry are
     * searched even when their parent's ID differs, and the first hit in list order wins.
     */
    public LongSeDevice getDeviceByChannel(String deviceId, Integer channel) {

        for (LongSeDevice deviceBean : mDeviceBeans) {

            if (Objects.equals(deviceBean.getDeviceId(), deviceId)) {
                if (channel != null && channel == deviceBean.getChannel()) {
                    return deviceBean;
                }
            }
            List<LongSeDevice> device_list = deviceBean.getDevice_list();
            if (!device_list.isEmpty()) {

                for (LongSeDevice deviceBeanIPC : device_list) {
                    if (Objects.equals(deviceBeanIPC.getDeviceId(), deviceId)) {
                        if (null != channel && deviceBeanIPC.getChannelNo() == channel) {
                            return deviceBeanIPC;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds the parent by ID, then returns its first child whose channel number equals channel. A
     * null channel or an unknown parent gives null.
     */
    public LongSeDevice getChannelOfParentDevice(String parentDeviceId, Integer channel) {
        for (LongSeDevice deviceBean : mDeviceBeans) {
            if (Objects.equals(deviceBean.getDeviceId(), parentDeviceId)) {
                List<LongSeDevice> deviceList = deviceBean.getDeviceList();
                if (deviceList != null && !deviceList.isEmpty()) {
                    for (LongSeDevice deviceBeanIPC : deviceBean.getDevice_list()) {
                        if (channel != null && deviceBeanIPC.getChannelNo() == channel) {
                            return deviceBeanIPC;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null or empty ID returns null. Otherwise each top-level entry is checked before its
     * children, so a top-level match wins over a child with the same unique ID.
     */
    public LongSeDevice getDeviceByUniqueId(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) return null;
        for (LongSeDevice device : mDeviceBeans) {
            if (device.getUniqueId().equals(uniqueId)) {
                return device;
            }
            if (device.getDevice_list().size() > 0) {
                for (LongSeDevice deviceBean : device.getDevice_list()) {
                    if (deviceBean.getUniqueId().equals(uniqueId)) {
                        return deviceBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears and refills the same list object rather than assigning a new one, so references
     * obtained from getDeviceList keep seeing the current devices.
     */
    public void updateDeviceList(List<LongSeDevice> deviceBeans) {
        mDeviceBeans.clear();
        mDeviceBeans.addAll(deviceBeans);
    }

    /**
     * Keyed by event ID; returns null when the entry is absent or evicted.
     */
    public String getMessageVideoUrl(String eventId) {
        return mMessageVideoUrlCache.get(eventId);
    }

    public void cacheMessageVideoUrl(String eventId, String videoUrl) {
        mMessageVideoUrlCache.put(eventId, videoUrl);
    }


    /**
     * Keyed by picture URL and filled by cacheMessageFileNameUrl.
     */
    public String getMessageFileName(String pictureUrl) {
        return mMessageFileNameCache.get(pictureUrl);
    }

    public void cacheMessageFileNameUrl(String pictureUrl, String fileUrl) {
        mMessageFileNameCache.put(pictureUrl, fileUrl);
    }


    /**
     * A plain device is removed from the top level via isSameDevice, first match only. An NVR
     * child is instead removed from its parent's child list by unique ID, every matching entry,
     * and only when getParentDevice is set. Removing through the iterator keeps the loops from
     * throwing ConcurrentModificationException.
     */
    public void removeDevice(LongSeDevice removeDevice) {
        if (removeDevice != null && this.mDeviceBeans != null && mDeviceBeans.size() != 0) {
            if (!removeDevice.isNvrIPC()) {
                Iterator<LongSeDevice> it = this.mDeviceBeans.iterator();
                while (it.hasNext()) {
                    if (it.next().isSameDevice(removeDevice)) {
                        it.remove();
                        break;
                    }
                }
            } else {
                LongSeDevice parentDevice = removeDevice.getParentDevice();
                if (parentDevice != null) {
                    Iterator<LongSeDevice> childIterator = parentDevice.getDeviceList().iterator();
                    while (childIterator.hasNext()) {
                        if (childIterator.next().getUniqueId().equals(removeDevice.getUniqueId())) {
                            childIterator.remove();
                        }
                    }

                }
            }

        }
    }

    /**
     * Removes the first top-level entry with this unique ID, or else the first matching child of
     * an NVR entry. Children of non-NVR entries are not searched.
     */
    public void removeDevice(String deviceUniqueId) {
        if (!TextUtils.isEmpty(deviceUniqueId) && this.mDeviceBeans != null && this.mDeviceBeans.size() != 0) {
            Iterator<LongSeDevice> it = this.mDeviceBeans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                LongSeDevice device = it.next();
                if (device.getUniqueId().equals(deviceUniqueId)) {
                    it.remove();
                    break;
                } else if (device.isNvr()) {

                    Iterator<LongSeDevice> childIterator = device.getDeviceList().iterator();
                    while (childIterator.hasNext()) {
                        if (childIterator.next().getUniqueId().equals(deviceUniqueId)) {
                            childIterator.remove();
                            return;
                        }
                    }

                }
            }

        }
    }

    public String getDeviceNickName(LongSeDevice deviceBean) {
        return deviceBean.getDeviceNickName();
    }

    public LongSeDevice getParentDevice(LongSeDevice deviceBean) {
        return deviceBean.getParentDevice();
    }

    /**
     * Matches on device ID at the top level and among children, skipping children that report
     * isNvrIPC.
     */
    public LongSeDevice getDeviceBeanByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        for (LongSeDevice deviceBean : mDeviceBeans) {
            if (deviceBean.getDeviceId().equals(deviceId)) {
                return deviceBean;
            }
            if (!deviceBean.getDeviceList().isEmpty()) {
                for (LongSeDevice deviceBeanIPC : deviceBean.getDeviceList()) {
                    if (!deviceBeanIPC.isNvrIPC() && deviceBeanIPC.getDeviceId().equals(deviceId)) {
                        return deviceBeanIPC;
                    }
                }
            }
        }
        return null;

    }

    /**
     * Compares the argument against getUniqueId at both levels, checking the top-level entry
     * first.
     */
    public LongSeDevice getDeviceBeanByIotId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        for (LongSeDevice deviceBean : mDeviceBeans) {
            if (deviceBean.getUniqueId().equals(deviceId)) {
                return deviceBean;
            }
            if (!deviceBean.getDeviceList().isEmpty()) {
                for (LongSeDevice deviceBeanIPC : deviceBean.getDeviceList()) {
                    if (deviceBeanIPC.getUniqueId().equals(deviceId)) {
                        return deviceBeanIPC;
                    }
                }
            }
        }
        return null;
    }


    /**
     * For each device and ID pair, an NVR entry updates only its matching children while any other
     * entry updates itself, so an NVR's own cloud_replay is never changed. Enabled maps to 1,
     * otherwise 0.
     */
    public void setDeviceCloudState(List<String> uniqueIdList, boolean enabled) {
        for (LongSeDevice deviceBean : mDeviceBeans) {
            for (String uniqueId : uniqueIdList) {
                if (deviceBean.isNvr()) {
                    for (LongSeDevice deviceBeanIPC : deviceBean.getDeviceList()) {
                        if (deviceBeanIPC.getUniqueId().equals(uniqueId)) {
                            if (enabled) {
                                deviceBeanIPC.setCloud_replay(1);
                            } else {
                                deviceBeanIPC.setCloud_replay(0);
                            }
                        }
                    }
                } else {
                    if (deviceBean.getUniqueId().equals(uniqueId)) {
                        if (enabled) {
                            deviceBean.setCloud_replay(1);
                        } else {
                            deviceBean.setCloud_replay(0);
                        }
                    }
                }
            }
        }
    }


    public HsScanResult getScanResultCode() {
        return scanResultCode;
    }

    public void setScanResultCode(HsScanResult scanResultCode) {
        this.scanResultCode = scanResultCode;
    }


    public void addDeviceConfigCache(HsDeviceConfig config) {
        mCurrentDeviceConfig = config;
    }

    /**
     * deviceCode is not consulted. It returns the single cached config, or else a fresh
     * HsDeviceConfig that is not stored, so each call made with nothing cached gets a new object.
     */
    public HsDeviceConfig getDeviceConfigFromCache(String deviceCode) {
        if (mCurrentDeviceConfig != null) {
            return mCurrentDeviceConfig;
        }
        return new HsDeviceConfig();
    }

    /**
     * Every top-level match gets the new notification type and its children are skipped. For other
     * entries, each child with that device ID is updated, and entries whose device_info_extend is
     * null are left unchanged.
     */
    public void setMessageNotificationType(String deviceId, int messageNotification) {
        for (LongSeDevice deviceBean : mDeviceBeans) {
            if (Objects.equals(deviceBean.getDeviceId(), deviceId) || deviceBean.getDeviceId().equals(deviceId)) {
                HsDeviceInfoExtend deviceInfoExtend = deviceBean.getDevice_info_extend();
                if (deviceInfoExtend != null) {
                    deviceInfoExtend.setNotification_type(messageNotification);
                }
                continue;
            }
            List<LongSeDevice> children = deviceBean.getDeviceList();
            if (children == null || children.isEmpty()) {
                continue;
            }
            for (LongSeDevice deviceBeanIPC : children) {
                if (Objects.equals(deviceBeanIPC.getDeviceId(), deviceId) || deviceBeanIPC.getDeviceId().equals(deviceId)) {
                    HsDeviceInfoExtend deviceInfoExtend = deviceBeanIPC.getDevice_info_extend();
                    if (deviceInfoExtend != null) {
                        deviceInfoExtend.setNotification_type(messageNotification);
                    }
                }
            }
        }
    }

}
