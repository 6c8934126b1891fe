package com.hs.smart.bean.response;

/**
 * Whether a device comes with its own cloud storage, and its current cloud order.
 */
public class StorageSupportBean {
    public boolean self_cloud_storage;
    public PresentOrder present_order;
}
