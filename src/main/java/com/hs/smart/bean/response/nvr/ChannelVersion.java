/*
 * Holds one channel's firmware version state: the current and new firmware strings, the update and
 * upgrade status codes, upgrade info and an upgrading flag. Only the two firmware strings have
 * getters and appear in toString, so the other fields have no accessor in this class.
 */
package com.hs.smart.bean.response.nvr;

import java.io.Serializable;

public class ChannelVersion implements Serializable {
    private int channel;
    /**
     * 设备当前固件版本
     */
    private String currentfirmware;
    /**
     * 新固件版本信息, 为空表示无新固件版本
     */
    private String newfirmware;
    private int updateStatus;//0: 无新版本 1有新版本
    private int upgradeStatus;//0:不在升级 1:正在升级 2:升级完成 3:升级失败  4.未知状态
    private String upgradeInfo;
    private boolean isChUpgrading; //通道正在升级中
    public String getCurrentfirmware(){
        return currentfirmware;
    }
    public String getNewfirmware(){
        return newfirmware;
    }

    @Override
    public String toString() {
        return "ChannelVersion{" +
                "currentfirmware='" + currentfirmware + '\'' +
                ", newfirmware='" + newfirmware + '\'' +
                '}';
    }
}
