package com.hs.smart.bean.response;

/**
 * One recording of an alarm message: its playback address and file name.
 */
public class VodBean {
    public String vodUrl;
    public String fileName;
}
