/*
 * One commodity with its cycle values, free flag and a list of CloudServicePackagePrice entries
 * holding its prices.
 */
package com.hs.smart.bean.response;

import java.util.List;

public class CommodityListItemChildItem {
    public String c_id;
    public String commodity_name;
    public int service_cycle;
    public String commodity_des;
    public boolean free;
    public int life_cycle;
    public String google_id;
    public List<CloudServicePackagePrice> prices;
}
