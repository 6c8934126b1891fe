package com.hs.smart.bean.response;

/**
 * One device share record: the device name and the share status (-1 pending, 0 accepted,
 * 1 refused, 2 cancelled, 3 expired, 4 occupied, 5 deleted, 6 unbound).
 */
public class ShareMessageBean {
    public String deviceName;
    public int status;
}
