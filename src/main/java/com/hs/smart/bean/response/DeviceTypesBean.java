package com.hs.smart.bean.response;

/**
 * A device model offered when adding a device: its picture (small), model name and description.
 */
public class DeviceTypesBean {
    public String small;
    private String device_model;
    private String model_description;

    public String getDevice_model() {
        return device_model;
    }

    public String getModel_description() {
        return model_description;
    }
}
