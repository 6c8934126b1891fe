/*
 * Describes a device to the player layer. HSMediaPlayer reads only the platform, to choose the
 * player family, and passes the whole object to the inner player through setDevice before each
 * start. The other getters supply address, credentials, identity, channel, stream and
 * playback-window values.
 */
package com.fenlenia.lsplat.hsplayer;

public interface IDevice {

    int DEVICE_PLATFORM_BTV = 1;
    int DEVICE_PLATFORM_LV = 2;


    int DEVICE_TYPE_IPC = 1;
    int DEVICE_TYPE_NVR = 2;
    int DEVICE_TYPE_NVR_IPC = 3;
    int DEVICE_TYPE_XVR = 4;
    int DEVICE_TYPE_XVR_IPC = 5;
    int DEVICE_TYPE_IPC_VR = 9;
    int DEVICE_TYPE_AI = 16;
    int DEVICE_TYPE_LOWPOWER = 32;

    int hsPlayerDevicePlatform();

    String hsPlayerDeviceIP();

    int hsPlayerDevicePort();

    String hsPlayerDeviceAccount();

    String hsPlayerDevicePlatformId();

    String hsPlayerDeviceSerialNumber();


    int hsPlayerDeviceType();

    int hsPlayerDeviceChannel();

    String getBVPlatformLoginCertificate();

    String hsPlayerDevicePassword();

    int hsPlayerStream();

    int hsPlayLens();

    int hsPlayerPlaybackFileType();

    int hsPlaybackTimeZone();

    long hsPlaybackStartTime();

    long hsPlaybackEndTime();

    long hsPlaybackPlayTime();

    String hsPlaybackEventId();
}
