/*
 * Keeps a DeviceTypesBean for each device name in shared preferences. It stores the bean as JSON
 * through SharePreferenceManager and parses it back with GsonUtil. Each method catches any
 * exception, prints it, and carries on.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import com.hs.smart.bean.response.DeviceTypesBean;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.SharePreferenceManager;

public class DeviceIconManager {
    public static DeviceTypesBean getDeviceIconByDeviceName(String deviceName) {

        try {
            String jsonString = SharePreferenceManager.getInstance().getDeviceTypeBean(deviceName);
            // Returns whatever GsonUtil parses from the stored string; on any exception the catch
            // prints the trace and the method falls through to null.
            return GsonUtil.jsonToObject(jsonString, DeviceTypesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setDeviceIconByDeviceName(String deviceName,DeviceTypesBean deviceTypesBean) {

        try {
            String jsonString = GsonUtil.objToJson(deviceTypesBean);
            SharePreferenceManager.getInstance().setDeviceTypeBean(deviceName,jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void removeDeviceIconByDeviceName(String deviceName) {

        try {
            SharePreferenceManager.getInstance().setDeviceTypeBean(deviceName,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
