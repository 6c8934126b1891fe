// Part of the stand-in for the vendor device platform / player SDK com.xc.p2pVideo (no public artifact).
package com.xc.p2pVideo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenlenia.lsplat.btv.player.NativeHandler;
import com.fenlenia.lsplat.btv.player.bean.FrameSize;
import com.fenlenia.lsplat.btv.player.bean.ImageInfo;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.fenlenia.lsplat.btv.player.bean.PostCurrTime;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory device platform behind the NativeMediaPlayer stand-in. Nothing here opens a
 * connection: the cloud platform, the devices and the LAN are simulated, and every answer reaches
 * the app the way the native library sends it, as a message to NativeHandler's handler (7827 with a
 * JniResponseBean for JSON replies, 7826 frame size, 7650 first frame, 4615 playback position,
 * 7524 snapshot written).
 *
 * <p>Devices: every device id is an online device unless setOnline(id, false) was called. A
 * request to a device without an open session first opens one and reports session_status (code 0,
 * or 400 when offline). Device JSON commands (cmd_get_param / cmd_set_param) are answered from an
 * in-memory store keyed by device id, channel and command key, so a value set is the value read
 * back:
 * <ul>
 * <li>httpSDKParam requests (DeviceRequestWork, NVRSettingController): the key is
 * httpSDKParam.url. "get", "search" and "getList" return the stored JSON as httpSDKParam.data.data
 * (a small default, {} for most URLs, until something was stored); "set" merges the sent data
 * into the stored object (an array of per-channel objects is updated by its "channel" field);
 * "add", "modify" and "delete" change the list held in the stored object (such as userList).</li>
 * <li>controlParam requests (HsDeviceRequest): the key is "action:N" with N the action number;
 * cmd_set_param stores controlParam.data, cmd_get_param returns it (default {}).</li>
 * </ul>
 * Playback searches return the recordings given with setRecordings, or else a 10-minute segment
 * at the start of every past hour of the searched window.
 *
 * <p>A test drives the device through the public static methods: reset, putConfig / getConfig,
 * setOnline, addLanDevice, setRecordings, getRequests, isLoggedIn, getLoginUser.
 */
public final class StandInPlatform {

    private static final String TAG = "StandInPlatform";

    static final int MSG_PLAY_PROGRESS = 4615;
    static final int MSG_CAPTURE_OK = 7524;
    static final int MSG_PLAY_STARTED = 7650;
    static final int MSG_FRAME_SIZE = 7826;
    static final int MSG_JSON = 7827;

    static final int FRAME_WIDTH = 1280;
    static final int FRAME_HEIGHT = 720;

    private static final int CODE_OK = 0;
    /**
     * "Failed to get device info": what the platform answers for a device that is not online.
     */
    private static final int CODE_DEVICE_UNREACHABLE = 400;
    private static final int CONN_TYPE_P2P = 1;
    private static final long HOUR = 60L * 60 * 1000;
    private static final long SEGMENT_LENGTH = 10L * 60 * 1000;

    private static final int SESSION_FAILED = 0;
    private static final int SESSION_OPENED = 1;
    private static final int SESSION_READY = 2;

    private static final String[] MATCH_KEYS = {"channel", "userId", "id", "username", "name"};

    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("/api/channel/priview-channel-alarm", "[]");
        DEFAULTS.put("/api/system/language", "{\"language\":0,\"languageList\":[0,1]}");
        DEFAULTS.put("/api/system/user-manager-app", "{\"userList\":[{\"userId\":1,\"username\":\"admin\",\"userLevel\":0}]}");
        DEFAULTS.put("/api/upgrade/upgrade-process", "{\"process\":100}");
        DEFAULTS.put("/api/network/interfaces", "{\"networkCardList\":[]}");
        DEFAULTS.put("/api/storage/disk-manager", "{\"diskInfo\":[]}");
        DEFAULTS.put("action:4", "{\"wifiList\":[]}");
        DEFAULTS.put("action:13", "{\"cameraList\":[]}");
    }

    private static final Gson GSON = new Gson();
    private static final Object LOCK = new Object();

    private static final Map<String, JsonElement> configs = new HashMap<>();
    private static final Set<String> sessions = new HashSet<>();
    private static final Set<String> offline = new HashSet<>();
    private static final Map<String, JsonObject> lanDevices = new LinkedHashMap<>();
    private static final Map<String, List<long[]>> recordings = new HashMap<>();
    private static final List<String> requests = new ArrayList<>();
    private static final Map<Integer, int[]> playerChannels = new HashMap<>();
    private static final Map<Integer, String> playerDevices = new HashMap<>();
    private static final Map<Integer, File> recordFiles = new HashMap<>();
    private static boolean loggedIn = false;
    private static String loginUser;
    static volatile boolean debugLog = false;

    private StandInPlatform() {
    }

    // ---------------------------------------------------------------- test API

    /**
     * Forgets everything: stored settings, sessions, offline marks, LAN devices, recordings,
     * players, the request log and the login.
     */
    public static void reset() {
        synchronized (LOCK) {
            configs.clear();
            sessions.clear();
            offline.clear();
            lanDevices.clear();
            recordings.clear();
            requests.clear();
            playerChannels.clear();
            playerDevices.clear();
            recordFiles.clear();
            loggedIn = false;
            loginUser = null;
        }
    }

    /**
     * Stores a setting as if the device had it: key is an httpSDKParam url such as
     * "/api/storage/record", or "action:N" for an HsDeviceRequest action.
     */
    public static void putConfig(String deviceId, int channel, String key, String json) {
        synchronized (LOCK) {
            configs.put(configKey(deviceId, channel, key), JsonParser.parseString(json));
        }
    }

    /**
     * The stored setting as JSON text, or null when nothing was stored under the key yet.
     */
    public static String getConfig(String deviceId, int channel, String key) {
        synchronized (LOCK) {
            JsonElement value = configs.get(configKey(deviceId, channel, key));
            return value == null ? null : value.toString();
        }
    }

    /**
     * An offline device answers every request with session_status 400; taking it offline closes
     * its session.
     */
    public static void setOnline(String deviceId, boolean online) {
        synchronized (LOCK) {
            if (online) {
                offline.remove(deviceId);
            } else {
                offline.add(deviceId);
                sessions.remove(deviceId);
            }
        }
    }

    /**
     * A device that LAN searches (JniGetLocalDevices) find and that accepts a local session and
     * WiFi settings at ip:port.
     */
    public static void addLanDevice(String deviceId, String deviceType, String ip, int port) {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", deviceId);
        device.addProperty("DEVICE_TYPE", deviceType);
        device.addProperty("dev_local_ip", ip);
        device.addProperty("dev_local_port", port);
        synchronized (LOCK) {
            lanDevices.put(deviceId, device);
        }
    }

    /**
     * The recordings of a device channel (0-based, as the playback requests send it): each
     * segment is {start, end} or {start, end, fileType} in milliseconds since the epoch.
     */
    public static void setRecordings(String deviceId, int channel, long[][] segments) {
        List<long[]> list = new ArrayList<>();
        for (long[] segment : segments) {
            list.add(segment.clone());
        }
        synchronized (LOCK) {
            recordings.put(deviceId + "|" + channel, list);
        }
    }

    /**
     * Every JSON request the app sent to the platform, oldest first.
     */
    public static List<String> getRequests() {
        synchronized (LOCK) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * Whether the app holds a session with the device; opening one wakes a sleeping battery camera.
     */
    public static boolean hasSession(String deviceId) {
        synchronized (LOCK) {
            return sessions.contains(deviceId);
        }
    }

    public static boolean isLoggedIn() {
        synchronized (LOCK) {
            return loggedIn;
        }
    }

    /**
     * The user name of the last platform login, or null.
     */
    public static String getLoginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    // ---------------------------------------------------------------- platform login

    /**
     * Logs in at once: one progress report (code 200, 50%) and then success (code 0, 100%).
     */
    static void login(String user, boolean withProgress) {
        synchronized (LOCK) {
            loggedIn = true;
            loginUser = user;
        }
        if (withProgress) {
            postJson(loginReply(200, 50, user));
        }
        postJson(loginReply(CODE_OK, 100, user));
    }

    static void logout() {
        synchronized (LOCK) {
            loggedIn = false;
            sessions.clear();
        }
    }

    static void closeAllPlayers() {
        synchronized (LOCK) {
            playerChannels.clear();
            playerDevices.clear();
        }
    }

    private static JsonObject loginReply(int code, int percent, String user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "login");
        reply.addProperty("code", code);
        reply.addProperty("percent", percent);
        reply.addProperty("user", user);
        return reply;
    }

    // ---------------------------------------------------------------- sessions

    static void closeSession(String deviceId) {
        synchronized (LOCK) {
            sessions.remove(deviceId);
        }
    }

    /**
     * READY when the session was already open; OPENED after reporting it opened now; FAILED after
     * reporting the device unreachable.
     */
    private static int openSession(String deviceId, int channel) {
        boolean opened;
        synchronized (LOCK) {
            if (deviceId == null || offline.contains(deviceId)) {
                opened = false;
            } else if (sessions.contains(deviceId)) {
                return SESSION_READY;
            } else {
                sessions.add(deviceId);
                opened = true;
            }
        }
        postJson(reply("session_status", opened ? CODE_OK : CODE_DEVICE_UNREACHABLE, deviceId, channel));
        return opened ? SESSION_OPENED : SESSION_FAILED;
    }

    // ---------------------------------------------------------------- device JSON commands

    /**
     * A JSON command to a device through the platform (JniSendJsonReqToPlatformV2Iml).
     */
    static void platformRequest(String deviceId, String json) {
        JsonObject request = parseRequest(json);
        if (request == null) {
            return;
        }
        int channel = channelOf(request);
        if (openSession(deviceId, channel) == SESSION_FAILED) {
            return;
        }
        String cmd = string(request, "cmd");
        JsonObject reply;
        if ("cmd_get_param".equals(cmd) || "cmd_set_param".equals(cmd)) {
            reply = paramReply(deviceId, channel, request, "cmd_get_param".equals(cmd));
        } else if ("cmd_get_stream_info".equals(cmd)) {
            reply = streamReply("stream_info", deviceId, channel, 0);
        } else if ("cmd_ptz_control".equals(cmd)) {
            reply = reply("ptz_status", CODE_OK, deviceId, channel);
        } else {
            reply = reply(cmd != null && cmd.startsWith("cmd_") ? cmd.substring(4) : String.valueOf(cmd), CODE_OK, deviceId, channel);
        }
        postJson(reply);
    }

    private static JsonObject paramReply(String deviceId, int channel, JsonObject request, boolean get) {
        JsonObject reply = request.deepCopy();
        reply.addProperty("type", get ? "get_param" : "set_param");
        reply.addProperty("code", CODE_OK);
        reply.addProperty("device_id", deviceId);
        reply.addProperty("channel_id", channel);
        if (request.has("httpSDKParam") && request.get("httpSDKParam").isJsonObject()) {
            JsonObject http = request.getAsJsonObject("httpSDKParam").deepCopy();
            JsonElement value = applyHttpSdk(deviceId, channel, string(http, "url"), string(http, "action"), http.get("data"));
            JsonObject result = new JsonObject();
            result.addProperty("code", CODE_OK);
            if (value != null) {
                result.add("data", value);
            }
            http.add("data", result);
            reply.add("httpSDKParam", http);
        } else if (request.has("controlParam") && request.get("controlParam").isJsonObject()) {
            JsonObject control = request.getAsJsonObject("controlParam").deepCopy();
            String key = "action:" + actionOf(control);
            JsonElement data = control.get("data");
            synchronized (LOCK) {
                String storeKey = configKey(deviceId, channel, key);
                if (get) {
                    control.add("data", current(storeKey, key).deepCopy());
                } else {
                    if (data != null && !data.isJsonNull()) {
                        configs.put(storeKey, data.deepCopy());
                    }
                    control.add("data", new JsonObject());
                }
            }
            control.addProperty("code", CODE_OK);
            reply.add("controlParam", control);
        }
        return reply;
    }

    /**
     * The value to send back for reading actions, null for the others.
     */
    private static JsonElement applyHttpSdk(String deviceId, int channel, String url, String action, JsonElement data) {
        String key = url == null ? "" : url;
        String storeKey = configKey(deviceId, channel, key);
        synchronized (LOCK) {
            JsonElement stored = current(storeKey, key);
            if ("get".equals(action) || "search".equals(action) || "getList".equals(action)) {
                return stored.deepCopy();
            }
            if ("process".equals(action)) {
                // a disk format's progress: the stand-in's formats finish at once
                return JsonParser.parseString("{\"process\":100}");
            }
            if (data == null || data.isJsonNull()) {
                return null;
            }
            JsonArray list = listOf(stored);
            if ("set".equals(action)) {
                if (stored.isJsonArray() && data.isJsonObject()) {
                    upsert(stored.getAsJsonArray(), data.getAsJsonObject());
                } else if (stored.isJsonObject() && data.isJsonObject()) {
                    merge(stored.getAsJsonObject(), data.getAsJsonObject());
                } else {
                    stored = data.deepCopy();
                }
            } else if ("modify".equals(action) && data.isJsonObject()) {
                if (list != null) {
                    upsert(list, data.getAsJsonObject());
                } else if (stored.isJsonObject()) {
                    merge(stored.getAsJsonObject(), data.getAsJsonObject());
                }
            } else if ("add".equals(action) && data.isJsonObject() && list != null) {
                JsonObject item = data.getAsJsonObject().deepCopy();
                if (!item.has("userId") && containsKey(list, "userId")) {
                    item.addProperty("userId", maxInt(list, "userId") + 1);
                }
                list.add(item);
            } else if ("delete".equals(action) && data.isJsonObject() && list != null) {
                remove(list, data.getAsJsonObject());
            } else {
                // update, format...: acknowledged without changing the settings.
                return null;
            }
            configs.put(storeKey, stored);
            return null;
        }
    }

    /**
     * The stored value, or the default for the key (stored from now on, so later changes build on
     * it).
     */
    private static JsonElement current(String storeKey, String key) {
        JsonElement stored = configs.get(storeKey);
        if (stored == null) {
            String def = DEFAULTS.get(key);
            stored = JsonParser.parseString(def != null ? def : "{}");
            configs.put(storeKey, stored);
        }
        return stored;
    }

    private static JsonArray listOf(JsonElement stored) {
        if (stored.isJsonArray()) {
            return stored.getAsJsonArray();
        }
        if (stored.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : stored.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return entry.getValue().getAsJsonArray();
                }
            }
        }
        return null;
    }

    /**
     * A new value such as "newEmail" is what the device then holds as its current one, so it is
     * also stored as "currentEmail".
     */
    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            target.add(entry.getKey(), entry.getValue().deepCopy());
            if (entry.getKey().matches("new[A-Z].*")) {
                target.add("current" + entry.getKey().substring(3), entry.getValue().deepCopy());
            }
        }
    }

    private static String matchKey(JsonObject item) {
        for (String key : MATCH_KEYS) {
            if (item.has(key) && item.get(key).isJsonPrimitive()) {
                return key;
            }
        }
        return null;
    }

    private static boolean matches(JsonElement element, JsonObject item, String key) {
        return element.isJsonObject() && element.getAsJsonObject().has(key)
                && element.getAsJsonObject().get(key).getAsString().equals(item.get(key).getAsString());
    }

    /**
     * Merges item into the element with the same key value, or appends it.
     */
    private static void upsert(JsonArray list, JsonObject item) {
        String key = matchKey(item);
        if (key != null) {
            for (JsonElement element : list) {
                if (matches(element, item, key)) {
                    merge(element.getAsJsonObject(), item);
                    return;
                }
            }
        }
        list.add(item.deepCopy());
    }

    private static void remove(JsonArray list, JsonObject item) {
        String key = matchKey(item);
        if (key == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (matches(list.get(i), item, key)) {
                list.remove(i);
            }
        }
    }

    private static boolean containsKey(JsonArray list, String key) {
        for (JsonElement element : list) {
            if (element.isJsonObject() && element.getAsJsonObject().has(key)) {
                return true;
            }
        }
        return false;
    }

    private static int maxInt(JsonArray list, String key) {
        int max = 0;
        for (JsonElement element : list) {
            if (element.isJsonObject() && element.getAsJsonObject().has(key)) {
                try {
                    max = Math.max(max, element.getAsJsonObject().get(key).getAsInt());
                } catch (RuntimeException ignored) {
                }
            }
        }
        return max;
    }

    /**
     * The action number of a controlParam: its numeric member other than code.
     */
    private static String actionOf(JsonObject control) {
        for (Map.Entry<String, JsonElement> entry : control.entrySet()) {
            if (!"code".equals(entry.getKey()) && entry.getValue().isJsonPrimitive()
                    && entry.getValue().getAsJsonPrimitive().isNumber()) {
                return entry.getValue().getAsString();
            }
        }
        return "0";
    }

    // ---------------------------------------------------------------- LAN devices and WiFi setup

    /**
     * {"devices":[...]} of the LAN devices, or "" while there are none (the app then searches
     * again).
     */
    static String localDevicesJson() {
        JsonArray devices = new JsonArray();
        synchronized (LOCK) {
            for (JsonObject device : lanDevices.values()) {
                devices.add(device.deepCopy());
            }
        }
        if (devices.size() == 0) {
            return "";
        }
        JsonObject result = new JsonObject();
        result.add("devices", devices);
        return result.toString();
    }

    /**
     * A command to a LAN device (JniSendLocalJsonReqToPlatformV2): a session opens when the
     * device named by deviceId, or by the request's dev_local_ip and dev_local_port, is on the LAN.
     */
    static void localRequest(String deviceId, String json) {
        JsonObject request = parseRequest(json);
        JsonObject device = findLanDevice(deviceId, request);
        String replyId = request != null && request.has("device_id") ? string(request, "device_id") : deviceId;
        postJson(reply("session_status", device != null ? CODE_OK : CODE_DEVICE_UNREACHABLE, replyId, 0));
    }

    /**
     * The device at ipPort takes the WiFi settings, keeps them under its "wifi_config" key and
     * acknowledges with ap_wifi_config_res. Nothing answers when no LAN device is at that address.
     */
    static void wifiInfo(String ssid, String bssid, String randomCode, String ipPort, String userId, int type) {
        JsonObject device = null;
        synchronized (LOCK) {
            for (JsonObject candidate : lanDevices.values()) {
                String address = string(candidate, "dev_local_ip") + ":" + string(candidate, "dev_local_port");
                if (address.equals(ipPort)) {
                    device = candidate;
                    break;
                }
            }
            if (device != null) {
                JsonObject wifi = new JsonObject();
                wifi.addProperty("ssid", ssid);
                wifi.addProperty("bssid", bssid);
                wifi.addProperty("random_code", randomCode);
                wifi.addProperty("user_id", userId);
                wifi.addProperty("type", type);
                configs.put(configKey(string(device, "device_id"), 0, "wifi_config"), wifi);
            }
        }
        logRequest("wifi " + ssid + " -> " + ipPort);
        if (device != null) {
            postJson(reply("ap_wifi_config_res", CODE_OK, string(device, "device_id"), 0));
        }
    }

    private static JsonObject findLanDevice(String deviceId, JsonObject request) {
        String ipPort = request == null ? null
                : string(request, "dev_local_ip") + ":" + string(request, "dev_local_port");
        synchronized (LOCK) {
            for (JsonObject device : lanDevices.values()) {
                String address = string(device, "dev_local_ip") + ":" + string(device, "dev_local_port");
                if (string(device, "device_id").equals(deviceId) || address.equals(ipPort) || address.equals(deviceId)) {
                    return device;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- live video

    /**
     * True while the player plays a stream (live or recorded): its view has pictures to draw.
     */
    public static boolean isShowingPictures(int playerId) {
        synchronized (LOCK) {
            return playerChannels.containsKey(playerId);
        }
    }

    static void registerPlayer(int playerId, String deviceId, int channel, int stream) {
        synchronized (LOCK) {
            playerDevices.put(playerId, deviceId);
            playerChannels.put(playerId, new int[]{channel, stream});
        }
    }

    /**
     * Starts a live stream. While the session is only being opened the request is dropped: the
     * player sends it again when it sees session_status 0.
     */
    static void playLive(String deviceId, int playerId, String json) {
        JsonObject request = parseRequest(json);
        if (request == null) {
            return;
        }
        int channel = firstInt(request, "channels", 0);
        int stream = firstInt(request, "stream_type", 0);
        if (openSession(deviceId, channel) != SESSION_READY) {
            return;
        }
        registerPlayer(playerId, deviceId, channel, stream);
        postJson(streamReply("live_playing_percent", deviceId, channel, stream));
        startPicture(playerId);
    }

    static void closePlayer(int playerId) {
        synchronized (LOCK) {
            playerChannels.remove(playerId);
            playerDevices.remove(playerId);
        }
    }

    /**
     * Switches the running stream of the device channel to the stream of playJson.
     */
    static void exchangeStream(String deviceId, int channel, String playJson) {
        JsonObject request = parseRequest(playJson);
        if (request == null) {
            return;
        }
        int stream = firstInt(request, "stream_type", 0);
        synchronized (LOCK) {
            for (Map.Entry<Integer, int[]> entry : playerChannels.entrySet()) {
                if (entry.getValue()[0] == channel && deviceId != null && deviceId.equals(playerDevices.get(entry.getKey()))) {
                    entry.getValue()[1] = stream;
                }
            }
        }
        postJson(streamReply("live_playing_percent", deviceId, channel, stream));
    }

    /**
     * Answers a player command about its device channel (audio, talk, PTZ, playback control).
     */
    static void ack(String type, String json, String deviceIdIfAbsent) {
        JsonObject request = parseRequest(json);
        if (request == null) {
            return;
        }
        String deviceId = request.has("device_id") ? string(request, "device_id") : deviceIdIfAbsent;
        int channel = request.has("channel_id") ? intOf(request.get("channel_id"), 0) : 0;
        postJson(reply(type, CODE_OK, deviceId, channel));
    }

    // ---------------------------------------------------------------- playback

    static void recordSearch(String deviceId, int playerId, String json) {
        JsonObject request = parseRequest(json);
        if (request == null) {
            return;
        }
        int channel = request.has("channel_id") ? intOf(request.get("channel_id"), 0) : 0;
        if (openSession(deviceId, channel) != SESSION_READY) {
            return;
        }
        long start = longOf(request.get("start_time"));
        long end = longOf(request.get("end_time"));
        int fileType = request.has("file_type") ? intOf(request.get("file_type"), 0) : 0;
        JsonArray times = new JsonArray();
        for (long[] segment : segments(deviceId, channel, start, end)) {
            JsonObject time = new JsonObject();
            time.addProperty("start_time", segment[0]);
            time.addProperty("end_time", segment[1]);
            time.addProperty("file_type", segment.length > 2 ? (int) segment[2] : fileType);
            times.add(time);
        }
        registerPlayer(playerId, deviceId, channel, 0);
        JsonObject reply = reply("record_search", CODE_OK, deviceId, channel);
        reply.add("record_times", times);
        postJson(reply);
    }

    /**
     * The stored recordings overlapping [start, end], or generated ones: a segment at the start of
     * every hour of the window that has begun, as a camera recording motion would leave.
     */
    private static List<long[]> segments(String deviceId, int channel, long start, long end) {
        List<long[]> result = new ArrayList<>();
        List<long[]> stored;
        synchronized (LOCK) {
            stored = recordings.get(deviceId + "|" + channel);
            stored = stored == null ? null : new ArrayList<>(stored);
        }
        if (stored != null) {
            for (long[] segment : stored) {
                if (segment.length >= 2 && segment[1] > start && segment[0] < end) {
                    result.add(segment);
                }
            }
            return result;
        }
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (long t = calendar.getTimeInMillis(); t < end && t + SEGMENT_LENGTH <= now; t += HOUR) {
            if (t + SEGMENT_LENGTH > start) {
                result.add(new long[]{t, t + SEGMENT_LENGTH});
            }
        }
        return result;
    }

    /**
     * Plays a recorded segment: stream report, picture start and the position at its start time.
     */
    static void playRecord(int playerId, String json) {
        JsonObject request = parseRequest(json);
        if (request == null) {
            return;
        }
        String deviceId = string(request, "device_id");
        int channel = request.has("channel_id") ? intOf(request.get("channel_id"), 0) : 0;
        if (openSession(deviceId, channel) != SESSION_READY) {
            return;
        }
        int stream = request.has("stream_id") ? intOf(request.get("stream_id"), 0) : 0;
        registerPlayer(playerId, deviceId, channel, stream);
        postJson(streamReply("record_playing_percent", deviceId, channel, stream));
        startPicture(playerId);
        post(MSG_PLAY_PROGRESS, playerId, new PostCurrTime(playerId, String.valueOf(longOf(request.get("start_time")))));
    }

    /**
     * Jumps within the playback: the position report moves to the requested start time.
     */
    static void skipRecord(int playerId, String json) {
        JsonObject request = parseRequest(json);
        if (request == null) {
            return;
        }
        post(MSG_PLAY_PROGRESS, playerId, new PostCurrTime(playerId, String.valueOf(longOf(request.get("start_time")))));
    }

    // ---------------------------------------------------------------- snapshots and recordings

    /**
     * Writes a PNG frame of the player to path and reports it with 7524. 0 on success, -1 when the
     * file cannot be written.
     */
    static int capture(String path, int playId) {
        if (path == null || !StandInMedia.writeFramePng(new File(path), FRAME_WIDTH / 2, FRAME_HEIGHT / 2, playId)) {
            return -1;
        }
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setPath(path);
        imageInfo.setFileName(new File(path).getName());
        imageInfo.setPlayerId(playId);
        imageInfo.setWidth(FRAME_WIDTH / 2);
        imageInfo.setHeight(FRAME_HEIGHT / 2);
        post(MSG_CAPTURE_OK, playId, imageInfo);
        return 0;
    }

    /**
     * The raw stream file starts with the stream headers and a key frame.
     */
    static void startRecord(int playId, String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        file.delete();
        if (StandInMedia.append(file, StandInMedia.h264Header())) {
            synchronized (LOCK) {
                recordFiles.put(playId, file);
            }
        }
    }

    /**
     * Closes the raw stream file with one more frame.
     */
    static void stopRecord(int playId) {
        File file;
        synchronized (LOCK) {
            file = recordFiles.remove(playId);
        }
        if (file != null) {
            StandInMedia.append(file, StandInMedia.h264Frame());
        }
    }

    static int toMp4(String h264Path, String mp4Path) {
        if (h264Path == null || mp4Path == null) {
            return -1;
        }
        return StandInMedia.writeMp4(new File(h264Path), new File(mp4Path)) ? 0 : -1;
    }

    // ---------------------------------------------------------------- messages

    /**
     * Frame size, then first frame: what a decoder reports once pictures arrive.
     */
    private static void startPicture(int playerId) {
        post(MSG_FRAME_SIZE, playerId, new FrameSize(playerId, FRAME_WIDTH, FRAME_HEIGHT));
        post(MSG_PLAY_STARTED, playerId, null);
    }

    private static JsonObject reply(String type, int code, String deviceId, int channel) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.addProperty("code", code);
        reply.addProperty("device_id", deviceId);
        reply.addProperty("channel_id", channel);
        return reply;
    }

    /**
     * A stream report: reached over P2P, all three streams offered, stream playing.
     */
    private static JsonObject streamReply(String type, String deviceId, int channel, int stream) {
        JsonObject reply = reply(type, CODE_OK, deviceId, channel);
        reply.addProperty("percent", 100);
        reply.addProperty("conn_type", CONN_TYPE_P2P);
        reply.addProperty("HD", 1);
        reply.addProperty("BD", 1);
        reply.addProperty("fluent", 1);
        reply.addProperty("high_ppd_ch", 0);
        reply.addProperty("stream_id", stream);
        reply.addProperty("dev_liveplay_code", 0);
        return reply;
    }

    private static final String[] BEAN_KEYS = {"type", "code", "device_id", "channel_id", "conn_type", "percent",
            "fluent", "HD", "BD", "high_ppd_ch", "stream_id", "dev_liveplay_code", "record_times"};

    /**
     * Sends a JSON reply as message 7827; the bean is filled from the reply's own fields and keeps
     * the whole text as its jsonData.
     */
    private static void postJson(JsonObject reply) {
        JsonObject header = new JsonObject();
        for (String key : BEAN_KEYS) {
            JsonElement value = reply.get(key);
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if ("record_times".equals(key) ? value.isJsonArray() : value.isJsonPrimitive()) {
                header.add(key, value);
            }
        }
        JniResponseBean bean;
        try {
            bean = GSON.fromJson(header, JniResponseBean.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "reply not readable: " + reply, e);
            return;
        }
        String text = reply.toString();
        bean.setJsonData(text);
        if (debugLog) {
            Log.d(TAG, "reply " + text);
        }
        post(MSG_JSON, 0, bean);
    }

    private static void post(int what, int arg1, Object obj) {
        Handler handler = NativeHandler.getInstance().getHandler();
        Message message = handler.obtainMessage(what, arg1, 0, obj);
        handler.sendMessage(message);
    }

    // ---------------------------------------------------------------- JSON helpers

    static void logRequest(String text) {
        synchronized (LOCK) {
            requests.add(text);
        }
        if (debugLog) {
            Log.d(TAG, "request " + text);
        }
    }

    private static JsonObject parseRequest(String json) {
        logRequest(json);
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            Log.e(TAG, "request is not JSON: " + json);
            return null;
        }
    }

    private static String configKey(String deviceId, int channel, String key) {
        return deviceId + "|" + channel + "|" + key;
    }

    /**
     * The request's channel: "channel" (what the app's request queue is keyed on), else
     * "channel_id", else 0.
     */
    private static int channelOf(JsonObject request) {
        if (request.has("channel")) {
            return intOf(request.get("channel"), 0);
        }
        if (request.has("channel_id")) {
            return intOf(request.get("channel_id"), 0);
        }
        return 0;
    }

    private static int firstInt(JsonObject request, String key, int def) {
        JsonElement value = request.get(key);
        if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
            return intOf(value.getAsJsonArray().get(0), def);
        }
        return value == null ? def : intOf(value, def);
    }

    private static int intOf(JsonElement value, int def) {
        try {
            return value != null && value.isJsonPrimitive() ? value.getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long longOf(JsonElement value) {
        try {
            return value != null && value.isJsonPrimitive() ? value.getAsLong() : 0L;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
