/*
 * Simulates a device upgrade for VersionCell. ensureUpgradeSubmit records a start time and reports
 * success at once. getUpgradeProgress reports a step equal to elapsed milliseconds divided by 500,
 * and switches to SUCCEEDED once step exceeds 110, which takes at least 55.5 seconds.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import com.aliyun.iot.ilop.mellaza.page.business.VersionCell;
import com.hs.smart.bean.response.DeviceUpgradeProgress;
import com.hs.smart.util.GsonUtil;

public class MockUpgradeUtil {

    private long startTime = 0L;

    public static MockUpgradeUtil getInstance() {
        if (mInstance == null) {
            synchronized (MockUpgradeUtil.class) {
                if (mInstance == null) {
                    mInstance = new MockUpgradeUtil();
                }
            }
        }
        return mInstance;
    }

    public void ensureUpgradeSubmit(String deviceId,String version,VersionCell callback) {
        startTime = System.currentTimeMillis();
        callback.onCheckSuccess(deviceId,true,"");
    }

    public void getUpgradeProgress(String deviceId,String version,VersionCell callback) {
        DeviceUpgradeProgress progress = new DeviceUpgradeProgress();
        // Integer division: 1,200 ms elapsed gives step 2.
        progress.step = (int)((System.currentTimeMillis() - startTime) / 500);
        if (progress.step > 110) {
            progress.setStatus("SUCCEEDED");
        } else {
            progress.setStatus("UPGRADING");
        }
        callback.onCheckSuccess(deviceId,true,GsonUtil.objToJson(progress));
    }
    private static MockUpgradeUtil mInstance;
}
