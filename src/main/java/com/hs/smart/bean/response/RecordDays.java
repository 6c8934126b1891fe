package com.hs.smart.bean.response;

/**
 * Days of a month that have cloud recordings, as the server's date string.
 */
public class RecordDays {
    private String date_string;

    public String getDate_string() {
        return date_string;
    }
}
