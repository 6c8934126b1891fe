// Stand-in for the vendor device platform / player SDK com.xc.p2pVideo (a JNI library with no public artifact): only the members this app calls.
package com.xc.p2pVideo;

import android.opengl.GLSurfaceView;

import com.xc.hdscreen.view.GLPlayView;

/**
 * The JNI bridge of the device platform. In the real SDK each call goes to native code that talks
 * to the cloud platform and the devices and answers later through NativeHandler's handler. This
 * stand-in opens no connection at all (the platform address given to JniAppInit is never
 * contacted): StandInPlatform plays the platform and the devices in memory and answers through the
 * same handler messages. The last two int arguments of most calls (low-power device flag,
 * reconnect flag) change nothing here.
 */
public class NativeMediaPlayer {

    /**
     * The native library's own console-output switch. The stand-in prints through
     * JniEnableDebugLog only.
     */
    public static int isCanShowLog = 0;

    private static final NativeMediaPlayer instance = new NativeMediaPlayer();

    private NativeMediaPlayer() {
    }

    public static NativeMediaPlayer getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- platform

    /**
     * Hands the Java message classes to the native layer.
     */
    public static void JniInitClassToJni() {
    }

    public static void JniEnableDebugLog(int enable) {
        StandInPlatform.debugLog = enable != 0;
    }

    /**
     * Logs in to the platform at ip:port as deviceId. The answer comes as "login" messages:
     * progress, then code 0 with percent 100.
     */
    public static int JniAppInit(String ip, int port, String deviceId, String version, String name, int isTls) {
        StandInPlatform.logRequest("login " + deviceId + " (tls " + isTls + ")");
        StandInPlatform.login(deviceId, true);
        return 0;
    }

    /**
     * Logs in again under another user name.
     */
    public static void JniChangeLoginUserName(String userName) {
        StandInPlatform.logRequest("login " + userName);
        StandInPlatform.login(userName, false);
    }

    /**
     * Logs out; every device session closes.
     */
    public static void JniAppExit() {
        StandInPlatform.logout();
    }

    /**
     * Frees the native players.
     */
    public static void JniAppClassExist() {
        StandInPlatform.closeAllPlayers();
    }

    // ---------------------------------------------------------------- device commands

    /**
     * A JSON command (cmd_get_param, cmd_set_param, cmd_get_stream_info, cmd_ptz_control...) to
     * a device through the platform, answered with 7827 messages.
     */
    public static void JniSendJsonReqToPlatformV2Iml(String deviceId, String json, int lowPower, int reconnect) {
        StandInPlatform.platformRequest(deviceId, json);
    }

    /**
     * A JSON command to a device on the LAN; opening its session is answered with session_status.
     */
    public static void JniSendLocalJsonReqToPlatformV2(String deviceId, String json) {
        StandInPlatform.localRequest(deviceId, json);
    }

    public static void JniDeleteDevSession(String deviceId) {
        StandInPlatform.closeSession(deviceId);
    }

    public static void JniDeleteDevLocalSession(String deviceId) {
        StandInPlatform.closeSession(deviceId);
    }

    // ---------------------------------------------------------------- LAN search and WiFi setup

    /**
     * {"devices":[{device_id, DEVICE_TYPE, dev_local_ip, dev_local_port}...]}, or "" when no
     * device was found.
     */
    public static String JniGetLocalDevices() {
        return StandInPlatform.localDevicesJson();
    }

    /**
     * Empties the list of found devices; the next search finds the devices still on the LAN.
     */
    public static void JniDeleteAllLocalDevices() {
    }

    /**
     * Gives a device the WiFi to join. ipPort is the device's LAN address; type 1 also broadcasts
     * the settings until JniStopBroadcastWifiInfo.
     */
    public static void JniSendWifiInfo(String ssid, String bssid, String password, String randomCode,
                                       String ipPort, String userId, int type) {
        StandInPlatform.wifiInfo(ssid, bssid, randomCode, ipPort, userId, type);
    }

    public static void JniStopBroadcastWifiInfo() {
    }

    // ---------------------------------------------------------------- live video

    /**
     * Creates the native player playId drawing into view.
     */
    public int NativeCreateMediaPlayer(GLSurfaceView view, int mode, String url, String deviceId, int channel,
                                       int subChannel, int lens, int playId, int stream, String account,
                                       String privateName, String privatePwd, String extra, int flag1, int flag2) {
        StandInPlatform.registerPlayer(playId, deviceId, channel, stream);
        return 0;
    }

    /**
     * Draws the player's frames into the view from now on (see GLRenderer).
     */
    public static void drawFrame(GLPlayView view) {
        view.getPlayGLRenderer().draw();
    }

    /**
     * cmd_play_live_video for player playerId. Answered with live_playing_percent, the frame size
     * (7826) and the first frame (7650).
     */
    public static void JniVideoPlayIml(String deviceId, String playerId, String json, String aiPath, int lowPower, int reconnect) {
        int id;
        try {
            id = Integer.parseInt(playerId.trim());
        } catch (RuntimeException e) {
            return;
        }
        StandInPlatform.playLive(deviceId, id, json);
    }

    public static void JniCloseVideoPlayIml(int playerId, String json, int lowPower, int reconnect) {
        StandInPlatform.logRequest(json);
        StandInPlatform.closePlayer(playerId);
    }

    /**
     * Stops one stream and plays another on the same channel.
     */
    public static void JniVideoStreamExchangeIml(String deviceId, String stopJson, String playJson, int lowPower, int channel, int reconnect) {
        StandInPlatform.logRequest(stopJson);
        StandInPlatform.exchangeStream(deviceId, channel, playJson);
    }

    public static void JniOpenAudio(int playId, String json, int lowPower, int reconnect) {
        StandInPlatform.ack("live_audio_status", json, null);
    }

    public static void JniCloseAudio(int playId, String json, int lowPower, int reconnect) {
        StandInPlatform.logRequest(json);
    }

    /**
     * Opens the intercom; answered with voice_talk_status.
     */
    public static void JniOpenVoiceTalk(int playId, String json, int sampleRate, int lowPower, int reconnect) {
        StandInPlatform.ack("voice_talk_status", json, null);
    }

    public static void JniCloseVoiceTalk(int playId, String json, int lowPower, int reconnect) {
        StandInPlatform.logRequest(json);
    }

    public static void JniPTZCmdControl(String deviceId, String json, int lowPower, int reconnect) {
        StandInPlatform.ack("ptz_status", json, deviceId);
    }

    // ---------------------------------------------------------------- snapshots and recording

    /**
     * Saves the player's current picture as an image at path. 0 on success.
     */
    public static int JniGetCapture(String path, int playId) {
        return StandInPlatform.capture(path, playId);
    }

    /**
     * Starts writing the player's raw H.264 stream to path.
     */
    public static void JniVideoPlayerStartRecord(int playId, String path) {
        StandInPlatform.startRecord(playId, path);
    }

    public static void JniVideoPlayerStopRecord(int playId) {
        StandInPlatform.stopRecord(playId);
    }

    /**
     * Packs a raw H.264 file into an MP4 file. 0 on success.
     */
    public static int JniToMp4File(String h264Path, String mp4Path, int playId) {
        return StandInPlatform.toMp4(h264Path, mp4Path);
    }

    // ---------------------------------------------------------------- playback

    /**
     * cmd_start_record_search: answered with record_search listing the segments.
     */
    public static void JniGetRecordSearchReqIml(String deviceId, String json, int playerId, int lowPower, int reconnect) {
        StandInPlatform.recordSearch(deviceId, playerId, json);
    }

    /**
     * cmd_play_record_stream: answered with record_playing_percent, 7826, 7650 and the position
     * (4615).
     */
    public static void JniPlayRecordStreamIml(int playerId, String json, int lowPower, int reconnect) {
        StandInPlatform.playRecord(playerId, json);
    }

    public static void JniSkipRecordStreamIml(int playId, String json, int lowPower, int reconnect, int seek) {
        StandInPlatform.skipRecord(playId, json);
    }

    public static void JniRecordVideoPauseIml(int playId, String json, int lowPower, int reconnect) {
        StandInPlatform.ack("pause_record", json, null);
    }

    public static void JniRecordVideoResumeIml(int playId, String json, int lowPower, int reconnect) {
        StandInPlatform.ack("resume_record", json, null);
    }

    public static void JniRecordVideoVariableSpeedIml(int playId, String json, int lowPower, int reconnect) {
        StandInPlatform.ack("variable_record", json, null);
    }

    public static void JniStopRecordStream(int playerId, String json, int lowPower, int reconnect) {
        StandInPlatform.logRequest(json);
        StandInPlatform.closePlayer(playerId);
    }
}
