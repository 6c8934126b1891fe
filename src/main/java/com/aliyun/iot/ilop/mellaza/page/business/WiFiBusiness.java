/*
 * Maps Wi-Fi security into four int codes: none, WEP, PSK and EAP. The code can come from a saved
 * WifiConfiguration, from the saved config that matches the connected network, or from the
 * capability string of a scan result with a given SSID.
 */
package com.aliyun.iot.ilop.mellaza.page.business;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.hs.smart.log.LogUtils;

import java.util.List;

public class WiFiBusiness {
    /**
     * WiFi 无密码
     */
    public static final int SECURITY_NONE = 0;

    /**
     * WiFi WEP
     */
    public static final int SECURITY_WEP = 1;

    /**
     * WiFi PSK 加密
     */
    public static final int SECURITY_PSK = 2;

    /**
     * WiFi EAP 加密
     */
    public static final int SECURITY_EAP = 3;

    /**
     * 获取WiFi加密信息
     */
    public static int getSecurity(WifiConfiguration config) {
        // PSK is checked first, so a config that allows both PSK and EAP reports PSK. WEP is
        // reported only when the first WEP key slot is set.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }


    public static int getCUrrentSSIDSecur(WifiManager mWifiManager, WifiInfo connectionInfo) {
        int currentSecurity = SECURITY_NONE;
        {
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            for (WifiConfiguration existingConfig : existingConfigs) {
                String configSsid = existingConfig.SSID;
                // Quotes are stripped because Android reports SSIDs wrapped in double quotes, e.g.
                // "\"Home\"" becomes Home.
                configSsid = configSsid.replace("\"", "");


                String currentSsid = connectionInfo.getSSID();
                currentSsid = currentSsid.replace("\"", "");
                LogUtils.d("currentSSid is " + currentSsid);


                // Both the SSID and the network id must match. The first match wins, and no match
                // leaves SECURITY_NONE.
                if (currentSsid.equals(configSsid) && connectionInfo.getNetworkId() == existingConfig.networkId) {
                    currentSecurity = getSecurity(existingConfig);
                    LogUtils.d("当前网络安全性：" + currentSecurity);
                    return currentSecurity;
                }
            }
        }
        return currentSecurity;
    }

    // 从扫描结果中获取指定网络的加密类型
    public static int getCipherType(Context context, String SSID) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reads the last stored scan results; no new scan is started.
        List<ScanResult> existingConfigs = wifiManager.getScanResults();
        for (ScanResult existingConfig : existingConfigs) {
            LogUtils.i("scResult=" + existingConfig.SSID);
            if (TextUtils.isEmpty(existingConfig.SSID)) {
                continue;
            }
            // Exact, case-sensitive comparison with no quote stripping, so the caller must pass
            // the bare SSID.
            if (existingConfig.SSID.equals(SSID)) {
                String capabilities = existingConfig.capabilities;
                LogUtils.i("capabilities=" + capabilities);
                if (TextUtils.isEmpty(capabilities)) {
                    // A result with empty capabilities is skipped, so a later result with the same
                    // SSID can still decide.
                    continue;
                }
                // Any WPA mention maps to PSK, including WPA2 and WPA-EAP; e.g.
                // "[WPA2-PSK-CCMP][ESS]" gives SECURITY_PSK. This method never returns
                // SECURITY_EAP.
                if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                    LogUtils.i("wpa");
                    return SECURITY_PSK;
                } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                    LogUtils.i("wep");
                    return SECURITY_WEP;
                } else {
                    LogUtils.i("no");
                    return SECURITY_NONE;
                }
            }
        }
        // Returned when no scan result matches the SSID.
        return SECURITY_NONE;
    }
}
