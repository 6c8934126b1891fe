package com.fenlenia.lsplat.basepush.bean;

/**
 * The customerContent JSON of a TPNS notification's activity URL, read with Gson. Every value is
 * kept as text, so both numbers and strings in the JSON are accepted.
 */
public class TpnsActivity {

    public Device device;
    public String msgId;
    public String timestamp;
    public String traceId;
    public String type;

    public static class Device {
        public String serialNumber;
        public String deviceName;
    }
}
