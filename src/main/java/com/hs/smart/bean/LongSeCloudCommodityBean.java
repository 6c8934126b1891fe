/*
 * Holds a cloud-storage commodity response: the present and last orders, a catalogue split into
 * stream and event groups, and a self-storage flag. Each group is a list of Event entries that
 * nest SubCommodity items, each with its Price options. It is plain public data with no logic.
 */
package com.hs.smart.bean;

import java.util.List;

public class LongSeCloudCommodityBean {

    public Order present_order;
    public Order last_order;
    public Commodity commodity_list;
    public boolean self_cloud_storage;

    public static class Order {

        public String commodity_name;
        public int commodity_type;
        public int end_time;
        public boolean is_expired;
        public boolean is_free;
        public int life_cycle;
        public int order_type;
        public int service_cycle;
        public int start_time;
    }

    public static class Commodity {
        public List<Event> stream;
        public List<Event> event;
    }

    public static class Event {

        private List<SubCommodity> list;
        public String sub_title;
        public String title;
    }

    public static class SubCommodity {
        public String commodity_name;

        public boolean free;
        public List<Price> prices;
        public String c_id;
    }

    public static class Price {
        public String currency;
        public String description;
        public String life_cycle;
        /**
         * Price and life cycle are strings here, unlike the int fields of Order, so any numeric
         * use needs parsing first.
         */
        public String price;
        public String advertisement;
        public String c_id;
        public String ad_position;
    }
}
