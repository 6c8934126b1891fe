package com.hs.smart.bean.device.config;

import java.io.Serializable;
import java.util.List;

/**
 * Detection settings of one event type (messagePushType, an IntelligentDetectionType value), with
 * one CameraConfig per lens. Absent numbers read as 0.
 */
public class IntelligentDetection {

    private Integer messagePushType;
    // 是否支持布防区域设置 1 支持
    private Integer isSupportAreaConfig;
    private List<CameraConfig> cameraConfig;

    public int getMessagePushType() {
        if (messagePushType == null) {
            return 0;
        }
        return messagePushType;
    }

    public int getIsSupportAreaConfig() {
        if (isSupportAreaConfig == null) {
            return 0;
        }
        return isSupportAreaConfig;
    }

    public List<CameraConfig> getCameraConfig() {
        return cameraConfig;
    }

    /**
     * Detection of one lens. detectionStatus 1 on, detectionSensitivity 0 low, 1 medium, 2 high.
     * The area is a grid of areaHightWidth ("rows:cols"); detectionArea holds one number per row
     * whose bits are the armed cells of that row.
     */
    public static class CameraConfig implements Serializable {

        private Integer camLensIndex;
        private Integer detectionStatus;
        private Integer detectionSensitivity;
        private String areaHightWidth;
        private int[] detectionArea;

        public int getCamLensIndex() {
            if (camLensIndex == null) {
                return 0;
            }
            return camLensIndex;
        }

        public int getDetectionStatus() {
            if (detectionStatus == null) {
                return 0;
            }
            return detectionStatus;
        }

        public void setDetectionStatus(int detectionStatus) {
            this.detectionStatus = detectionStatus;
        }

        public int getDetectionSensitivity() {
            if (detectionSensitivity == null) {
                return 0;
            }
            return detectionSensitivity;
        }

        public void setDetectionSensitivity(int detectionSensitivity) {
            this.detectionSensitivity = detectionSensitivity;
        }

        public String getAreaHightWidth() {
            return areaHightWidth;
        }

        public int[] getDetectionArea() {
            return detectionArea;
        }

        public void setDetectionArea(int[] detectionArea) {
            this.detectionArea = detectionArea;
        }
    }
}
