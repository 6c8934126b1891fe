/*
 * The present order: commodity name, end time, cycle values, commodity type and a free flag.
 */
package com.hs.smart.bean.response;

public class PresentOrder {
    public String commodity_name;
    public long end_time;

    public int life_cycle;

    public int commodity_type;

    public boolean is_free;

    public int service_cycle;
}
