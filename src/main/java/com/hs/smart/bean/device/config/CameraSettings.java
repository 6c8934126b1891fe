/*
 * Camera settings grouped into nested sections: PIR, standby screen, audio volume, auto tracking,
 * anti-flicker, call buttons and battery management, plus a few top-level integer switches. Scalar
 * fields are boxed so an absent value stays null, and most int getters turn null into a default,
 * usually 0, so callers never unbox null. Section getters return their object unchanged, which may
 * be null, so callers must check before drilling down.
 */
package com.hs.smart.bean.device.config;

import com.hs.smart.bean.device.config.aov.BatteryManage;

import java.util.List;

public class CameraSettings {

    private PirSettings pirSettings;
    private StandbyConfig standbyConfig;
    /**
     * These four switches are boxed; their getters return 0 when unset, and the int setters can't
     * restore null.
     */
    private Integer statusLights;
    private Integer screenFlipping;
    private Integer intercomMode;
    private Integer fillLightMode;
    private VolumeControl volumeControl;
    private AutoTrackingConfig autoTrackingConfig;
    private AntiFlickerConfig antiFlickerConfig;
    /**
     * Public and also exposed through getCallButton and setCallButton, which read and write this
     * same list reference.
     */
    public List<CallButton> callButton;

    /**
     * Type from the aov package; held and returned as is, possibly null.
     */
    private BatteryManage batteryManage;

    public void setPirSettings(PirSettings pirSettings) {
        this.pirSettings = pirSettings;
    }

    public PirSettings getPirSettings() {
        return pirSettings;
    }

    public StandbyConfig getStandbyConfig() {
        return standbyConfig;
    }

    public void setStandbyConfig(StandbyConfig standbyConfig) {
        this.standbyConfig = standbyConfig;
    }

    /**
     * Example: a settings object whose statusLights field was never set reports 0, the same as an
     * explicit 0.
     */
    public int getStatusLights() {
        if (statusLights == null) {
            return 0;
        }
        return statusLights;
    }

    public void setStatusLights(int statusLights) {
        this.statusLights = statusLights;
    }

    public int getScreenFlipping() {
        if (screenFlipping == null) {
            return 0;
        }
        return screenFlipping;
    }

    public void setScreenFlipping(int screenFlipping) {
        this.screenFlipping = screenFlipping;
    }

    public int getFillLightMode() {
        if (fillLightMode == null) {
            return 0;
        }
        return fillLightMode;
    }

    public void setFillLightMode(int fillLightMode) {
        this.fillLightMode = fillLightMode;
    }

    public int getIntercomMode() {
        if (intercomMode == null) {
            return 0;
        }
        return intercomMode;
    }

    public void setIntercomMode(int intercomMode) {
        this.intercomMode = intercomMode;
    }

    public VolumeControl getVolumeControl() {
        return volumeControl;
    }

    public void setVolumeControl(VolumeControl volumeControl) {
        this.volumeControl = volumeControl;
    }

    public AutoTrackingConfig getAutoTrackingConfig() {
        return autoTrackingConfig;
    }

    public void setAutoTrackingConfig(AutoTrackingConfig autoTrackingConfig) {
        this.autoTrackingConfig = autoTrackingConfig;
    }

    public AntiFlickerConfig getAntiFlickerConfig() {
        return antiFlickerConfig;
    }

    public void setAntiFlickerConfig(AntiFlickerConfig antiFlickerConfig) {
        this.antiFlickerConfig = antiFlickerConfig;
    }

    public List<CallButton> getCallButton() {
        return callButton;
    }

    public void setCallButton(List<CallButton> callButton) {
        this.callButton = callButton;
    }

    public BatteryManage getBatteryManage() {
        return batteryManage;
    }

    public void setBatteryManage(BatteryManage batteryManage) {
        this.batteryManage = batteryManage;
    }


    public static class PirSettings {
        /**
         * Unlike the other section getters, getDetectionSensitivity returns null as is, so callers
         * must check before unboxing.
         */
        private Integer detectionSensitivity = null;

        public Integer getDetectionSensitivity() {
            return detectionSensitivity;
        }

        public void setDetectionSensitivity(Integer detectionSensitivity) {
            this.detectionSensitivity = detectionSensitivity;
        }
    }

    public static class StandbyConfig {
        /**
         * A primitive int, so an absent value reads as 0 with no null state.
         */
        private int screenRestTime;
        /**
         * Stored and returned unchanged; null when absent.
         */
        private String wallpaperUrl;

        public int getScreenRestTime() {
            return screenRestTime;
        }

        public void setScreenRestTime(int screenRestTime) {
            this.screenRestTime = screenRestTime;
        }

        public String getWallpaperUrl() {
            return wallpaperUrl;
        }

        public void setWallpaperUrl(String wallpaperUrl) {
            this.wallpaperUrl = wallpaperUrl;
        }
    }


    /**
     * Either side may be null; the getters return the stored objects without creating defaults.
     */
    public static class VolumeControl {
        private InputAudio inputAudio;
        private OutputAudio outputAudio;

        public InputAudio getInputAudio() {
            return inputAudio;
        }

        public void setInputAudio(InputAudio inputAudio) {
            this.inputAudio = inputAudio;
        }

        public OutputAudio getOutputAudio() {
            return outputAudio;
        }

        public void setOutputAudio(OutputAudio outputAudio) {
            this.outputAudio = outputAudio;
        }
    }

    public static class AutoTrackingConfig {
        /**
         * Both getters return 0 for null, so an unset field reads the same as a stored 0.
         */
        private Integer autoTrackingEnable;
        private Integer autoTrackingType;

        public int getAutoTrackingEnable() {
            if (autoTrackingEnable == null) {
                return 0;
            }
            return autoTrackingEnable;
        }

        public void setAutoTrackingEnable(int autoTrackingEnable) {
            this.autoTrackingEnable = autoTrackingEnable;
        }

        public int getAutoTrackingType() {
            if (autoTrackingType == null) {
                return 0;
            }
            return autoTrackingType;
        }

        public void setAutoTrackingType(int autoTrackingType) {
            this.autoTrackingType = autoTrackingType;
        }
    }

    public static class AntiFlickerConfig {
        private Integer powerFrequency;
        /**
         * May be null; getAntiFlicker passes it through without a default.
         */
        private AntiFlicker antiFlicker;

        /**
         * The only getter here whose default isn't 0: null becomes 50, so an unset frequency reads
         * as 50 while a stored 60 stays 60.
         */
        public int getPowerFrequency() {
            if (powerFrequency == null) {
                return 50;
            }
            return powerFrequency;
        }

        public void setPowerFrequency(int powerFrequency) {
            this.powerFrequency = powerFrequency;
        }

        public AntiFlicker getAntiFlicker() {
            return antiFlicker;
        }

        public void setAntiFlicker(AntiFlicker antiFlicker) {
            this.antiFlicker = antiFlicker;
        }
    }

    public static class AntiFlicker {
        /**
         * All three getters return 0 for null; the values are passed through as stored, with no
         * range check.
         */
        private Integer antiFlickerLevelsSupport;
        private Integer antiFlickerEnable;
        private Integer antiFlickerLevel;

        public int getAntiFlickerLevelsSupport() {
            if (antiFlickerLevelsSupport == null) {
                return 0;
            }
            return antiFlickerLevelsSupport;
        }

        public void setAntiFlickerLevelsSupport(int antiFlickerLevelsSupport) {
            this.antiFlickerLevelsSupport = antiFlickerLevelsSupport;
        }

        public int getAntiFlickerEnable() {
            if (antiFlickerEnable == null) {
                return 0;
            }
            return antiFlickerEnable;
        }

        public void setAntiFlickerEnable(int antiFlickerEnable) {
            this.antiFlickerEnable = antiFlickerEnable;
        }

        public int getAntiFlickerLevel() {
            if (antiFlickerLevel == null) {
                return 0;
            }
            return antiFlickerLevel;
        }

        public void setAntiFlickerLevel(int antiFlickerLevel) {
            this.antiFlickerLevel = antiFlickerLevel;
        }
    }

    public static class CallButton {
        /**
         * userId is a list of strings for this key; getUserId returns the stored list itself, so
         * changes to it alter this object.
         */
        private String keyId;
        private List<String> userId;

        public String getKeyId() {
            return keyId;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public List<String> getUserId() {
            return userId;
        }

        public void setUserId(List<String> userId) {
            this.userId = userId;
        }
    }

    /**
     * Same shape as InputAudio: a boxed volume whose getter returns 0 when absent, with no
     * clamping on set.
     */
    public static class OutputAudio {
        private Integer volume;

        public int getVolume() {
            if (volume == null) {
                return 0;
            }
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    /**
     * Volume is stored exactly as given by setVolume; any range limit must be applied by callers.
     */
    public static class InputAudio {
        private Integer volume;

        public int getVolume() {
            if (volume == null) {
                return 0;
            }
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

}
