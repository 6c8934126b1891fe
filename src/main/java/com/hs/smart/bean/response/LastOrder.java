/*
 * End time, order type and expiry flag of a past order; is_expired is boxed, so it may be null.
 */
package com.hs.smart.bean.response;

public class LastOrder {
    public long end_time;
    public Boolean is_expired;
    public int order_type;
}
