/*
 * Edits motion-detection settings for a device. Each public setter changes the cached config
 * through one of the setCacheConfig overloads, turns the returned JSON back into an
 * HsDeviceConfig, hands it to setDeviceConfig and then calls commitIntelligentDetectionConfig.
 * Only the detection entry whose message push type matches is edited, and the rest of the cached
 * config is carried along as it was. The setters pass type codes to the second overload: 1 for the
 * switch, 2 for sensitivity and 3 for the area.
 */
package com.xc.sv360.devicesetting.viewmodel;

import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.IntelligentDetection;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GsonUtil;

import java.util.List;
import java.util.Map;

public class IntelligentDetectionModel extends BaseSetConfigViewModel {

    /**
     * 设置移动侦测配置
     *
     * @param cameraConfig    设置参数
     * @param deviceId        设备id
     * @param messagePushType 移动侦测模式 类型
     */
    public void setIntelligentDetectionConfig(IntelligentDetection.CameraConfig cameraConfig, String deviceId, int messagePushType) {
        // Converting to JSON and back gives setDeviceConfig an object built from the whole edited
        // cache state, so before the commit the held config is the full device config with this
        // edit applied.
        String json = setCacheConfig(cameraConfig, deviceId, messagePushType);
        setDeviceConfig(GsonUtil.jsonToObject(json, HsDeviceConfig.class));
        commitIntelligentDetectionConfig();
    }

    /**
     * 设置移动侦测开关
     *
     * @param value           开关值
     * @param deviceId        设备id
     * @param messagePushType 移动侦测模式 类型
     */
    public void setSwitchEnable(boolean value, String deviceId, int messagePushType) {
        String json = setCacheConfig(1, value, 0, null, deviceId, messagePushType);
        setDeviceConfig(GsonUtil.jsonToObject(json, HsDeviceConfig.class));
        commitIntelligentDetectionConfig();
    }

    /**
     * 设置移动侦测灵敏度
     *
     * @param value           灵敏度
     * @param deviceId        设备id
     * @param messagePushType 移动侦测模式 类型
     */
    public void setSensitivity(int value, String deviceId, int messagePushType) {
        // The switch argument true only fills the slot, because type 2 reads just the sensitivity.
        String json = setCacheConfig(2, true, value, null, deviceId, messagePushType);
        setDeviceConfig(GsonUtil.jsonToObject(json, HsDeviceConfig.class));
        commitIntelligentDetectionConfig();
    }

    /**
     * 设置移动侦测区域
     *
     * @param areaMap         区域数据
     * @param deviceId        设备id
     * @param messagePushType 移动侦测模式 类型
     */
    public void setArea(Map<Integer, int[]> areaMap, String deviceId, int messagePushType) {
        // Area updates are per lens: each lens takes the array stored under its own lens index in
        // areaMap.
        String json = setCacheConfig(3, true, 0, areaMap, deviceId, messagePushType);
        setDeviceConfig(GsonUtil.jsonToObject(json, HsDeviceConfig.class));
        commitIntelligentDetectionConfig();
    }

    /**
     * Edits only the first entry with the given push type and, within it, the first camera config
     * whose lens index matches, copying sensitivity, status and area from the argument. If nothing
     * matches, the JSON of the unchanged config is returned.
     */
    public String setCacheConfig(IntelligentDetection.CameraConfig cameraConfig, String deviceId, int messagePushType) {
        HsDeviceConfig hsDeviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        List<IntelligentDetection> intelligentDetections = hsDeviceConfig.getIntelligentDetection();
        for (IntelligentDetection item : intelligentDetections) {
            if (item.getMessagePushType() == messagePushType) {
                List<IntelligentDetection.CameraConfig> cameraConfigs = item.getCameraConfig();
                for (IntelligentDetection.CameraConfig config : cameraConfigs) {
                    if (config.getCamLensIndex() == cameraConfig.getCamLensIndex()) {
                        config.setDetectionSensitivity(cameraConfig.getDetectionSensitivity());
                        config.setDetectionStatus(cameraConfig.getDetectionStatus());
                        config.setDetectionArea(cameraConfig.getDetectionArea());
                        break;
                    }
                }
                // Leaves after the first matching push type even when no lens matched, so later
                // entries with the same type are not edited.
                break;
            }
        }

        return GsonUtil.objToJson(hsDeviceConfig);
    }

    public String setCacheConfig(int type, boolean value, int sensitivity, Map<Integer, int[]> areaMap, String deviceId, int messagePushType) {
        HsDeviceConfig hsDeviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        List<IntelligentDetection> intelligentDetections = hsDeviceConfig.getIntelligentDetection();
        for (IntelligentDetection item : intelligentDetections) {
            if (item.getMessagePushType() != messagePushType) continue;
            List<IntelligentDetection.CameraConfig> cameraConfigs = item.getCameraConfig();
            // Unlike the first overload, this applies the same change to every lens of the
            // matching entry; a type other than 1–3 changes nothing.
            for (IntelligentDetection.CameraConfig cameraConfig : cameraConfigs) {
                switch (type) {
                    case 1:
                        //侦测开关
                        cameraConfig.setDetectionStatus(value ? 1 : 0);
                        break;
                    case 2:
                        //侦测灵敏度
                        cameraConfig.setDetectionSensitivity(sensitivity);
                        break;
                    case 3:
                        //侦测区域
                        if (areaMap != null) {
                            // A lens whose index is missing from areaMap gets null. For example,
                            // with keys 0 and 1 and lenses 0, 1 and 2, lens 2's area becomes null.
                            // A null map leaves all areas as they were.
                            cameraConfig.setDetectionArea(areaMap.get(cameraConfig.getCamLensIndex()));
                        }
                        break;
                }
            }
            break;
        }

        return GsonUtil.objToJson(hsDeviceConfig);
    }
}
