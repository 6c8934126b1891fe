/*
 * Changes single camera settings for one device. Each setter first writes the new value into the
 * config held by the base class, when the needed nested objects exist. It then builds a fresh
 * CameraSettings carrying only that one field and passes it through commitCameraSetting to the
 * inherited commitConfig. The held config therefore reflects the change at once, while the object
 * sent stays sparse. printBinary is a separate bit test on an int flag word.
 */
package com.xc.sv360.devicesetting.viewmodel;

import android.util.Log;

import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;

public class CameraConfigModel extends BaseSetConfigViewModel {

    private static final String TAG = "CameraConfigModel";

    /**
     * Returns whether bit index of number is set, scanning from bit 20 downward, stopping and
     * logging at the matching position. For example, number 5 (binary 101) gives true for index 2
     * and false for index 1. An index outside 0–20 never matches, so the result is false.
     */
    public boolean printBinary(int number,int index) {
        boolean result = false;
        for (int i = 20; i >= 0; i--) {
            int bit = (number & (1 << i)) != 0 ? 1 : 0;
            result = (i==index)&&(bit==1);
            if (i == index) {
                Log.d(TAG, "current i= "+i+" result = "+result+" number = "+number);
                return result;
            }
        }
        return result;
    }

    public void setStatusLightsSwitch(boolean statusLights) {
        // The local update is skipped when no config or camera settings are held, but the change
        // is still committed; every setter below follows this order.
        if (getDeviceConfig() != null && getDeviceConfig().getCameraSettings() != null) {
            getDeviceConfig().getCameraSettings().setStatusLights(statusLights ? 1 : 0);
        }

        // A fresh object means only statusLights is set in the request; true is sent as 1 and
        // false as 0.
        CameraSettings cameraSettings = new CameraSettings();
        cameraSettings.setStatusLights(statusLights ? 1 : 0);
        commitCameraSetting(cameraSettings);
    }

    public void setTrackSwitch(boolean value) {
        // This setter also needs the auto-tracking sub-object; the request wraps a new
        // AutoTrackingConfig that holds just the enable flag.
        if (getDeviceConfig()!=null&&getDeviceConfig().getCameraSettings() != null
            && getDeviceConfig().getCameraSettings().getAutoTrackingConfig() != null){
            getDeviceConfig().getCameraSettings().getAutoTrackingConfig().setAutoTrackingEnable(value ? 1 : 0);
        }
        CameraSettings cameraSettings = new CameraSettings();
        CameraSettings.AutoTrackingConfig autoTrackingConfig = new CameraSettings.AutoTrackingConfig();
        autoTrackingConfig.setAutoTrackingEnable(value ? 1 : 0);
        cameraSettings.setAutoTrackingConfig(autoTrackingConfig);
        commitCameraSetting(cameraSettings);
    }

    /**
     * Same pattern for the tracking type, which is sent as the caller's int without change.
     */
    public void setAutoTrackingType(int autoTrackingType) {
        if (getDeviceConfig()!=null&&getDeviceConfig().getCameraSettings() != null
                && getDeviceConfig().getCameraSettings().getAutoTrackingConfig() != null){
            getDeviceConfig().getCameraSettings().getAutoTrackingConfig().setAutoTrackingType(autoTrackingType);
        }
        CameraSettings cameraSettings = new CameraSettings();
        CameraSettings.AutoTrackingConfig autoTrackingConfig = new CameraSettings.AutoTrackingConfig();
        autoTrackingConfig.setAutoTrackingType(autoTrackingType);
        cameraSettings.setAutoTrackingConfig(autoTrackingConfig);
        commitCameraSetting(cameraSettings);
    }

    public void setScreenFlipping(boolean value) {
        if (getDeviceConfig()!=null&&getDeviceConfig().getCameraSettings() != null){
            getDeviceConfig().getCameraSettings().setScreenFlipping(value ? 1 : 0);
        }
        CameraSettings cameraSettings = new CameraSettings();
        cameraSettings.setScreenFlipping(value ? 1 : 0);
        commitCameraSetting(cameraSettings);
    }

    public void setFillLightMode(int fillLightMode) {

        if (getDeviceConfig()!=null&&getDeviceConfig().getCameraSettings() != null){
            getDeviceConfig().getCameraSettings().setFillLightMode(fillLightMode);
        }
        CameraSettings cameraSettings = new CameraSettings();
        cameraSettings.setFillLightMode(fillLightMode);
        commitCameraSetting(cameraSettings);
    }

    public void setIntercomMode(int intercomMode) {
        if (getDeviceConfig()!=null&&getDeviceConfig().getCameraSettings() != null){
            getDeviceConfig().getCameraSettings().setIntercomMode(intercomMode);
        }
        CameraSettings cameraSettings = new CameraSettings();
        cameraSettings.setIntercomMode(intercomMode);
        commitCameraSetting(cameraSettings);
    }

    public void setInputVoice(int inputVoice){
        // The check stops at VolumeControl. The request nests a new InputAudio inside a new
        // VolumeControl, so only the input volume is sent.
        if (getDeviceConfig() != null&&getDeviceConfig().getCameraSettings() != null
            && getDeviceConfig().getCameraSettings().getVolumeControl() != null){
            getDeviceConfig().getCameraSettings().getVolumeControl().getInputAudio().setVolume(inputVoice);
        }

        CameraSettings cameraSettings = new CameraSettings();
        CameraSettings.InputAudio inputAudio = new CameraSettings.InputAudio();
        inputAudio.setVolume(inputVoice);
        CameraSettings.VolumeControl volumeControl = new CameraSettings.VolumeControl();
        volumeControl.setInputAudio(inputAudio);
        cameraSettings.setVolumeControl(volumeControl);
        commitCameraSetting(cameraSettings);
    }

    /**
     * Mirrors setInputVoice for the output side, filling only OutputAudio in the request.
     */
    public void setOutPutVoice(int outPutVoice){
        if (getDeviceConfig() != null&&getDeviceConfig().getCameraSettings() != null
                && getDeviceConfig().getCameraSettings().getVolumeControl() != null){
            getDeviceConfig().getCameraSettings().getVolumeControl().getOutputAudio().setVolume(outPutVoice);
        }

        CameraSettings cameraSettings = new CameraSettings();
        CameraSettings.OutputAudio outputAudio = new CameraSettings.OutputAudio();
        outputAudio.setVolume(outPutVoice);
        CameraSettings.VolumeControl volumeControl = new CameraSettings.VolumeControl();
        volumeControl.setOutputAudio(outputAudio);
        cameraSettings.setVolumeControl(volumeControl);
        commitCameraSetting(cameraSettings);
    }

    /**
     * The PIR level is stored and sent as the detection sensitivity of a new PirSettings object.
     */
    public void setPirLevel(int pirLevel) {

        if (getDeviceConfig() != null&&getDeviceConfig().getCameraSettings() != null
                && getDeviceConfig().getCameraSettings().getPirSettings() != null){
            getDeviceConfig().getCameraSettings().getPirSettings().setDetectionSensitivity(pirLevel);
        }

        CameraSettings cameraSettings = new CameraSettings();
        CameraSettings.PirSettings pirSettings = new CameraSettings.PirSettings();
        pirSettings.setDetectionSensitivity(pirLevel);
        cameraSettings.setPirSettings(pirSettings);
        commitCameraSetting(cameraSettings);
    }

    /**
     * Every setter ends here, so each commit carries an HsDeviceConfig whose only filled section
     * is the camera settings.
     */
    private void commitCameraSetting(CameraSettings cameraSettings) {
        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setCameraSettings(cameraSettings);
        commitConfig(hsDeviceConfig);
    }
}
