package com.hs.smart.bean.response;

/**
 * One user found by search-user.
 */
public class ContactBean {
    public String user_id;
}
