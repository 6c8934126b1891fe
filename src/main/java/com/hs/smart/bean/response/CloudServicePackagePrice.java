/*
 * One price entry for a cloud service package; price is text, while currency and life_cycle are
 * ints.
 */
package com.hs.smart.bean.response;

public class CloudServicePackagePrice {
    public String c_id;
    public int currency;

    public int life_cycle;
    public String price;
    public String ad_position;
    public String advertisement;

    public String description;
}
