/*
 * Generic request envelope for setting a device configuration: default header fields plus a param
 * holding a device id and a config payload of any type. Build a ConfigParam with setDevice_id and
 * setConfig, then attach it with setParam; param stays null until then.
 */
package com.hs.smart.bean.device.config;

public class ConfigSetParam<PARAM> {

    /**
     * Set once at construction from the clock in milliseconds, so two envelopes built in the same
     * millisecond share a request number unless one is reset.
     */
    private String requestNo = "" + System.currentTimeMillis();
    /**
     * Fixed defaults that callers can override with the setters.
     */
    private int appid = 166;
    private int liveTime = 30;
    private int pId = 20;
    private String type = "android";
    private String version = "21.2.23.0_demo";
    private ConfigParam<PARAM> param;

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(int liveTime) {
        this.liveTime = liveTime;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ConfigParam<PARAM> getParam() {
        return param;
    }

    public void setParam(ConfigParam<PARAM> param) {
        this.param = param;
    }

    public static class ConfigParam<CONFIG> {
        /**
         * The field is named device_id while its getter is getDeviceId, so field-based and
         * accessor-based readers see different names.
         */
        private String device_id;
        private CONFIG config;

        public String getDeviceId() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public CONFIG getConfig() {
            return config;
        }

        public void setConfig(CONFIG config) {
            this.config = config;
        }

    }

}
