/*
 * Public-field, Serializable message record whose numeric values arrive as strings. Accessors turn
 * them into booleans and numbers, using 0 or the current time when the text is not all digits.
 */
package com.hs.smart.bean.response.ownmessage;

import java.io.Serializable;

public class OwnMessageBean implements Serializable {
    public String area_id;
    public String content;
    public String device_name;
    public String alarm_time;
    public String pic;
    public String type;
    public String is_read;
    public String device_id;
    public String is_master;
    public String channel;
    public String am_id;
    public String iot_id;
    private String videoUrl;
    public boolean selected;
    public boolean hasDelete = false;
    public boolean areContentsTheSame = true;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * is_master must be non-null, or equals throws NullPointerException. Any value other than "0"
     * counts as master, including "" and "2". isRead applies the same rule to is_read.
     */
    public boolean isMaster() {
        return !is_master.equals("0");
    }

    public boolean isRead() {
        return !is_read.equals("0");
    }


    public void setRead(boolean read) {
        if (read) {
            is_read = "1";
        } else {
            is_read = "0";
        }
    }

    public int getType() {
        if (isNumeric(type)) {
            return Integer.parseInt(type);
        }
        return 0;
    }


    public long getBeginTime() {
        // Digits only, in seconds, scaled to milliseconds with a long multiply. For example, "120"
        // becomes 120000. A digit string beyond int range makes parseInt throw
        // NumberFormatException.
        if (isNumeric(alarm_time)) {
            return Integer.parseInt(alarm_time) * 1000L;
        }
        return System.currentTimeMillis();
    }

    /**
     * Scans from the last character backwards. A sign or space fails the check, so "-1" makes
     * getType and getAmid return 0.
     */
    private boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public int getAmid() {
        if (isNumeric(am_id)) {
            return Integer.parseInt(am_id);
        }
        return 0;
    }

}
