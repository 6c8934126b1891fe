/*
 * Holds the string keys that name events passed over the app's event bus: device renaming,
 * language switching and cloud file or M3U8 download results.
 */
package com.aliyun.iot.ilop.mellaza.eventbus;

/**
 *
 * eventebus 事件传递常量
 *
 */
public class EventConstants {
    public static final String REFRESH_DEVICE_NAME = "refresh_device_name";
    /***
     *  切换语言后，刷新页面
     */
    public static final String LANGUAGE_REFRESH = "language_refresh";
    //下载文件
    public static final String EVENT_DOWNLOAD_CLOUD_FILE = "event_download_cloud_file";
    public static final String EVENT_DOWNLOAD_M3U8_SUCCESS = "EVENT_DOWNLOAD_M3U8_SUCCESS";
}
