package com.hs.smart.bean.response.nvr;

import java.util.List;

/**
 * On-screen display settings of one NVR channel. Each value is an index into the list of options
 * the camera offers next to it (positions, rotations, mirror modes).
 */
public class NVRImageConfigurationBean {
    public int cameraNamePostion;
    public List<Integer> cameraNamePostionList;
    public int timePostion;
    public List<Integer> timePostionList;
    public int rotateAngle;
    public List<Integer> rotateAngleList;
    public int mirrorMode;
    public List<Integer> mirrorModeList;
    public boolean logoEnable;

    public void setCameraNamePostion(int cameraNamePostion) {
        this.cameraNamePostion = cameraNamePostion;
    }

    public void setTimePostion(int timePostion) {
        this.timePostion = timePostion;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setLogoEnable(boolean logoEnable) {
        this.logoEnable = logoEnable;
    }
}
