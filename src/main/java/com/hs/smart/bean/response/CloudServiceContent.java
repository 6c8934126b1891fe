/*
 * Groups a cloud-storage flag with the present order, last order and commodity list.
 */
package com.hs.smart.bean.response;

public class CloudServiceContent {
    public boolean self_cloud_storage;
    public PresentOrder present_order;
    public LastOrder last_order;
    public CommodityList commodity_list;
}
