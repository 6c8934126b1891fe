// Stand-in for the app's cloud service (not reachable from here): devices and what hangs on them.
// Devices the cloud knows of (added by a test as a device reporting itself), binding by serial or by
// the pairing token, unbinding, names, pinning, NVR and hub channels, online status, the device and
// hub configs the app sets and reads back, alarm voices, firmware upgrades, and device groups.
package standin.cloud;

import static standin.cloud.CloudExchange.fail;
import static standin.cloud.CloudExchange.obj;
import static standin.cloud.CloudExchange.ok;
import static standin.cloud.CloudStandIn.STATE;
import static standin.cloud.CloudStandIn.now;
import static standin.cloud.CloudStandIn.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class DeviceApi {

    static final int NO_SUCH_DEVICE = 2001;
    static final int NOT_YOUR_DEVICE = 2002;
    static final int ALREADY_BOUND = 2027;
    static final int WRONG_DEVICE_PASSWORD = 2141;
    static final int NO_SUCH_GROUP = 2201;

    /** The firmware release the cloud offers for every model. */
    static final String NEWEST_FIRMWARE = "V1.1.0";
    static final int FIRMWARE_ID = 1;
    static final String FIRMWARE_NOTES = "V1.1.0: steadier Wi-Fi reconnection, faster motion alerts, fixes.";
    /** Seconds an upgrade takes: downloading to 100 %, then installing. */
    static final int DOWNLOAD_SECONDS = 5;
    static final int INSTALL_SECONDS = 2;

    private DeviceApi() {
    }

    static void register() {
        on("consumer/lp-device/get-device-list", DeviceApi::deviceList);
        on("consumer/lp-device/get-all-devices", DeviceApi::deviceList);
        on("consumer/lp-device/get-device-channel-list", DeviceApi::channelLists);
        on("consumer/lp-device/get-device-details", x -> details(x, false));
        on("consumer/lp-device/get-hub-channel-details", x -> details(x, true));
        on("consumer/lp-device/bind-device", DeviceApi::bind);
        // the app reads these two answers' data as a string
        on("consumer/lp-device/bind-fg-device", x -> bind(x, ""));
        on("consumer/lp-device/bind-smart-hub", x -> bind(x, ""));
        on("consumer/lp-device/bind-smart-hub-channel", DeviceApi::bindHubChannels);
        on("consumer/lp-device/break-device", DeviceApi::unbindRequest);
        on("consumer/lp-device/break-smart-hub-channel", DeviceApi::unbindHubChannels);
        on("consumer/lp-device/check-device-is-bind", DeviceApi::checkBound);
        on("consumer/lp-device/get-device-status", DeviceApi::status);
        on("consumer/lp-device/get-device-info", DeviceApi::simpleInfo);
        on("consumer/lp-device/set-device-name", DeviceApi::rename);
        on("consumer/lp-device/topping-device", DeviceApi::pin);
        on("consumer/lp-device/set-hub-password", DeviceApi::hubPassword);
        on("consumer/lp-device/get-device-config", x -> getConfig(x, "device-config"));
        on("consumer/lp-device/set-device-config", x -> setConfig(x, "device-config"));
        on("consumer/lp-device/get-smart-hub-config", x -> getConfig(x, "smart-hub-config"));
        on("consumer/lp-device/set-smart-hub-config", x -> setConfig(x, "smart-hub-config"));
        on("consumer/lp-device/get-smart-hub-channel-config", x -> getConfig(x, "smart-hub-channel-config"));
        on("consumer/lp-device/set-smart-hub-channel-config", x -> setConfig(x, "smart-hub-channel-config"));
        on("consumer/lp-device/get-upgrade-details", x -> ok(obj("detail_content", FIRMWARE_NOTES, "fp_id", FIRMWARE_ID,
                "version", NEWEST_FIRMWARE)));
        on("consumer/lp-device/confirm-upgrade-device", DeviceApi::startUpgrade);
        on("consumer/lp-device/get-upgrade-step", DeviceApi::upgradeStep);
        on("consumer/lp-device/get-alarm-voice-list", DeviceApi::voiceList);
        on("consumer/lp-device/set-alarm-voice-name", DeviceApi::renameVoice);
        on("consumer/lp-device/delete-alarm-voice", DeviceApi::deleteVoice);
        on("common/audio/upload-alarm-voice", DeviceApi::uploadVoice);
        on("consumer/lp-device/get-voice-list", x -> ok(voiceLanguages()));
        on("consumer/lp-device/get-iccid-source", DeviceApi::iccidSource);
        on("common/device/get-device-iot-id", x -> {
            CloudState.Device d = visible(x, x.str("device_id"));
            return d == null ? fail(NO_SUCH_DEVICE, "The device does not exist") : ok(obj("iot_id", d.deviceId));
        });
        on("common/device/get-device-iccid", x -> {
            CloudState.Device d = visible(x, x.str("device_id"));
            return d == null ? fail(NO_SUCH_DEVICE, "The device does not exist")
                    : ok(obj("device_id", d.deviceId, "iccid", d.iccid));
        });

        on("consumer/lp-device-cate/get-user-device-cate-list", DeviceApi::groupList);
        on("consumer/lp-device-cate/save-device-cate", DeviceApi::addGroup);
        on("consumer/lp-device-cate/update-device-cate", DeviceApi::updateGroup);
        on("consumer/lp-device-cate/delete-device-cate", DeviceApi::deleteGroup);
        on("consumer/lp-device-cate/change-device-cate-order", DeviceApi::sortGroups);
    }

    // ---- devices reporting themselves (for CloudStandIn's test calls) ----

    static CloudState.Device known(String deviceId, String model, int channels) {
        CloudState.Device d = STATE.devices.get(deviceId);
        if (d == null) {
            d = new CloudState.Device();
            d.deviceId = deviceId;
            STATE.devices.put(deviceId, d);
        }
        d.model = model == null ? "IPC" : model;
        d.productModel = d.model + "-" + (deviceId.length() > 4 ? deviceId.substring(deviceId.length() - 4) : deviceId);
        d.statusTime = now();
        if (isModel(d, "4g")) d.iccid = "8986" + String.format("%016d", Math.abs((long) deviceId.hashCode()));
        if (isModel(d, "nvr")) {
            d.channels.clear();
            for (int i = 0; i < channels; i++) {
                CloudState.Channel c = new CloudState.Channel();
                c.index = i;
                c.name = "Channel " + (i + 1);
                d.channels.add(c);
            }
        }
        return d;
    }

    static void bindFromDevice(String deviceId, String userId, String token) {
        CloudState.Device d = STATE.devices.get(deviceId);
        if (d == null) d = known(deviceId, "IPC", 0);
        if (d.ownerId == null) {
            d.ownerId = userId;
            d.bindId = STATE.newId();
            d.boundAt = now();
            d.name = defaultName(d);
        }
        d.pairSign = token;
        d.online = true;
    }

    static void setOnline(String deviceId, boolean online) {
        CloudState.Device d = STATE.deviceOrHub(deviceId);
        if (d == null) throw new IllegalArgumentException("unknown device " + deviceId);
        CloudState.Channel c = STATE.channelBySerial(d, deviceId);
        if (c != null) c.online = online; else d.online = online;
        d.statusTime = now();
    }

    // ---- views of devices ----

    static boolean isModel(CloudState.Device d, String kind) {
        return d.model != null && d.model.toLowerCase(Locale.ROOT).contains(kind);
    }

    private static String defaultName(CloudState.Device d) {
        String id = d.deviceId;
        return d.model + " " + (id.length() > 4 ? id.substring(id.length() - 4) : id);
    }

    /** The device if the user owns it or has a share of it. */
    static CloudState.Device visible(CloudExchange x, String deviceId) {
        CloudState.Device d = STATE.deviceOrHub(deviceId);
        if (d == null || d.ownerId == null) return null;
        if (d.ownerId.equals(x.user.userId) || !STATE.sharesTo(x.user.userId, d.deviceId).isEmpty()) return d;
        return null;
    }

    static CloudState.Device owned(CloudExchange x, String deviceId) {
        CloudState.Device d = STATE.deviceOrHub(deviceId);
        return d != null && x.user.userId.equals(d.ownerId) ? d : null;
    }

    static List<CloudState.Device> visibleDevices(String userId) {
        List<CloudState.Device> list = new ArrayList<>();
        for (CloudState.Device d : STATE.devices.values()) {
            if (d.ownerId == null) continue;
            if (d.ownerId.equals(userId) || !STATE.sharesTo(userId, d.deviceId).isEmpty()) list.add(d);
        }
        list.sort(Comparator.comparingLong((CloudState.Device d) -> -d.pinnedAt).thenComparingLong(d -> d.boundAt));
        return list;
    }

    static String ownerName(CloudState.Device d) {
        CloudState.Account owner = d.ownerId == null ? null : STATE.accounts.get(d.ownerId);
        if (owner == null) return "";
        return owner.nickName != null ? owner.nickName : owner.userName;
    }

    static String icon(CloudState.Device d) {
        return CloudStandIn.url("static/device/" + d.model.toLowerCase(Locale.ROOT) + ".png");
    }

    static String iotId(CloudState.Device d, CloudState.Channel c) {
        if (c == null) return d.deviceId;
        return c.serial != null ? c.serial : d.deviceId + "_" + (c.index + 1);
    }

    static int channelNo(CloudState.Channel c) {
        return c == null ? -1 : c.index;
    }

    static String channelName(CloudState.Device d, CloudState.Channel c) {
        return c == null ? d.name : c.name;
    }

    static CloudState.Channel channel(CloudState.Device d, int index) {
        for (CloudState.Channel c : d.channels) {
            if (c.index == index) return c;
        }
        return null;
    }

    /** The permissions a viewer has on a channel (-1: the whole device); the owner has them all (live 1, playback 2, messages 3, alarm 4, talk 5, PTZ 6). */
    static List<String> permissions(CloudState.Device d, String viewerId, Integer channel) {
        if (viewerId.equals(d.ownerId)) return java.util.Arrays.asList("1", "2", "3", "4", "5", "6");
        Set<String> perms = new LinkedHashSet<>();
        for (CloudState.Share s : STATE.sharesTo(viewerId, d.deviceId)) {
            if (channel == null || s.channel == channel) perms.addAll(s.permission);
        }
        return new ArrayList<>(perms);
    }

    private static JsonObject versionInfo(String firmware, boolean upgrading) {
        int upgradeStatus = upgrading ? 2 : firmware.compareTo(NEWEST_FIRMWARE) < 0 ? 1 : 0;
        return obj("firmware_version", firmware, "newest_firmware_version", NEWEST_FIRMWARE,
                "cur_soft_version", firmware, "new_soft_version", NEWEST_FIRMWARE,
                "upgrade_status", upgradeStatus, "need_force_upgrade", 0, "fp_id", FIRMWARE_ID, "battery_level", 100);
    }

    private static JsonObject capability(CloudState.Device d) {
        JsonObject cap = obj("BDSupport", 1, "intercomSupport", 1, "supportedRecordingTypes", 1 | 2 | 4 | 8,
                "alarmSoundSupport", 1, "hibernateSupport", 0, "hibernateStatus", 0, "ch_ota", 1,
                "fillLightCapability", 1 | 2); // night vision: infrared and full colour, not smart (dual light)
        if (d.sleeping && !com.xc.p2pVideo.StandInPlatform.hasSession(d.deviceId)) { // woken by a session
            cap.addProperty("hibernateSupport", 1);
            cap.addProperty("hibernateStatus", 1);
        }
        if (isModel(d, "ptz")) {
            cap.addProperty("ptzSupport", 1);
            cap.addProperty("presetPointsSupport", 1);
        }
        return cap;
    }

    /** A device as the app's LongSeDevice reads it, seen by the given user. */
    static JsonObject deviceJson(CloudState.Device d, String viewerId) {
        boolean own = viewerId.equals(d.ownerId);
        JsonObject o = obj(
                "device_id", d.deviceId,
                "iot_id", d.deviceId,
                "dr_id", d.bindId,
                "device_name", d.name,
                "device_model", d.model,
                "product_model", d.productModel,
                "status", d.online ? 1 : 0,
                "status_time", d.statusTime,
                "activate_status", 1,
                "is_support_bluetooth", 0,
                "is_master", own ? 1 : 0,
                "device_owner", ownerName(d),
                "share_permission", permissions(d, viewerId, null),
                "local_user", d.localUser,
                "local_pwd", d.localPwd,
                "pictur_info", obj("icon", icon(d), "small_icon", icon(d), "config_icon", icon(d), "status_icon", icon(d)),
                "version_info", versionInfo(d.firmware, STATE.upgrades.containsKey(d.deviceId + "|-1")),
                "capability", capability(d),
                "device_info_extend", obj("dev_type", 1, "cam_lens_num", 1,
                        "network_method", isModel(d, "4g") ? 4 : 1, "cur_network_method", isModel(d, "4g") ? 4 : 1,
                        "wifi_signal", d.online ? 80 : 0, "is_battery_powered", 0, "iccid", d.iccid, "storage_capacity", disks(d)),
                "can_use_cloud_storage", own ? 1 : 0,
                "use_cloud_storage", CloudServiceApi.cloudStatus(d.deviceId, null),
                "cloud_replay", CloudServiceApi.cloudStatus(d.deviceId, null) == 1 ? 1 : 0,
                "cloud_storage_info", obj("can_claim_free_package", STATE.freeClaimed.contains(d.ownerId) ? 0 : 1),
                "cate_id", groupOf(viewerId, d.deviceId),
                "shadow", obj("surveillanceSetup", obj("armingEnable", arming(d))));
        if (d.upgradeRequired) o.getAsJsonObject("version_info").addProperty("need_force_upgrade", 1);
        if (isModel(d, "nvr") || isModel(d, "hub")) {
            o.add("master_capability", obj("dev_ota", 1));
            o.addProperty("master_status", d.online ? 1 : 0);
        } else { // a camera: its one channel is itself, channel 0
            JsonObject self = o.deepCopy();
            self.addProperty("channel", 0);
            JsonArray channels = new JsonArray();
            channels.add(self);
            o.add("device_list", channels);
        }
        return o;
    }

    /** The disks the device reports in its config's storageStatus (as a hub sends it), as device_info_extend lists them;
     *  once the device was told to format (action 9: that deviceIdx, or none / -1 for all) a disk reports all its space free. */
    private static JsonArray disks(CloudState.Device d) {
        JsonObject config = STATE.configs.get((isModel(d, "hub") ? "smart-hub-config|" : "device-config|") + d.deviceId);
        JsonElement status = config == null ? null : config.get("storageStatus");
        if (status == null || !status.isJsonObject() || !status.getAsJsonObject().has("device")) return null; // none reported
        JsonArray list = new JsonArray();
        String format = com.xc.p2pVideo.StandInPlatform.getConfig(d.deviceId, isModel(d, "hub") ? -1 : 0, "action:9");
        JsonElement wiped = format == null ? null : com.google.gson.JsonParser.parseString(format).getAsJsonObject().get("deviceIdx");
        for (JsonElement e : status.getAsJsonObject().getAsJsonArray("device")) {
            JsonObject disk = e.getAsJsonObject();
            int idx = disk.get("deviceIdx").getAsInt(), recording = disk.get("recordingStatus").getAsInt();
            boolean free = format != null && (wiped == null || wiped.isJsonNull() || wiped.getAsInt() == -1 || wiped.getAsInt() == idx);
            list.add(obj("storage_num", idx, "storage_type", disk.get("deviceType"), "storage_total", disk.get("totalCapacity"),
                    "storage_available", disk.get(free ? "totalCapacity" : "surplusCapacity"), "storage_status", recording == 1 || recording == 2 ? 1 : 3));
        }
        return list;
    }

    /** The arming switch the device reports: as last set through its config, armed until then. */
    private static int arming(CloudState.Device d) {
        JsonObject config = STATE.configs.get("device-config|" + d.deviceId);
        JsonElement setup = config == null ? null : config.get("surveillanceSetup");
        JsonElement arming = setup != null && setup.isJsonObject() ? setup.getAsJsonObject().get("armingEnable") : null;
        return arming == null || arming.isJsonNull() ? 1 : arming.getAsInt();
    }

    /** One NVR channel or hub camera as a LongSeDevice. */
    static JsonObject channelJson(CloudState.Device d, CloudState.Channel c, String viewerId) {
        boolean hub = c.serial != null;
        return obj(
                "device_id", hub ? c.serial : d.deviceId,
                "iot_id", iotId(d, c),
                "channel", c.index,
                "dr_id", d.bindId,
                "device_name", c.name,
                "name", c.name,
                "device_model", "IPC",
                "product_model", d.productModel,
                "status", d.online && c.online ? 1 : 0,
                "master_status", d.online ? 1 : 0,
                "is_master", viewerId.equals(d.ownerId) ? 1 : 0,
                "device_owner", ownerName(d),
                "share_permission", permissions(d, viewerId, c.index),
                "pictur_info", obj("icon", icon(d), "small_icon", icon(d)),
                "version_info", versionInfo(c.firmware, STATE.upgrades.containsKey(d.deviceId + "|" + c.index)),
                "capability", capability(d),
                "can_use_cloud_storage", viewerId.equals(d.ownerId) ? 1 : 0,
                "use_cloud_storage", CloudServiceApi.cloudStatus(d.deviceId, c.index),
                "cloud_replay", CloudServiceApi.cloudStatus(d.deviceId, c.index) == 1 ? 1 : 0);
    }

    /** The channels the viewer may see: all for the owner, the shared ones for a friend. */
    static List<CloudState.Channel> visibleChannels(CloudState.Device d, String viewerId) {
        if (viewerId.equals(d.ownerId)) return d.channels;
        List<CloudState.Channel> list = new ArrayList<>();
        for (CloudState.Channel c : d.channels) {
            for (CloudState.Share s : STATE.sharesTo(viewerId, d.deviceId)) {
                if (s.channel == c.index) {
                    list.add(c);
                    break;
                }
            }
        }
        return list;
    }

    private static CloudExchange.Reply deviceList(CloudExchange x) {
        int page = Math.max(1, x.integer("page", 1));
        int size = Math.max(1, x.integer("size", 100));
        List<CloudState.Device> all = visibleDevices(x.user.userId);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(deviceJson(all.get(i), x.user.userId));
        }
        return ok(list);
    }

    private static CloudExchange.Reply channelLists(CloudExchange x) {
        JsonArray result = new JsonArray();
        for (String id : x.strings("device_ids")) {
            CloudState.Device d = visible(x, id);
            if (d == null) continue;
            JsonArray channels = new JsonArray();
            for (CloudState.Channel c : visibleChannels(d, x.user.userId)) channels.add(channelJson(d, c, x.user.userId));
            result.add(obj("device_id", d.deviceId, "channel_list", channels));
        }
        return ok(result);
    }

    private static CloudExchange.Reply details(CloudExchange x, boolean hubChannel) {
        String id = x.str("device_id");
        CloudState.Device d = visible(x, id);
        // a device nobody has bound yet: the pairing pages read how it connects (Wi-Fi or 4G) before binding it
        if (d == null && !hubChannel && STATE.devices.get(id) != null && STATE.devices.get(id).ownerId == null) d = STATE.devices.get(id);
        if (d == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        CloudState.Channel c = STATE.channelBySerial(d, id);
        if (hubChannel || c != null) {
            if (c == null) return fail(NO_SUCH_DEVICE, "The camera is not a channel of a hub");
            return ok(channelJson(d, c, x.user.userId));
        }
        JsonObject o = deviceJson(d, x.user.userId);
        if (o.has("device_list")) return ok(o); // a camera, with its own channel
        JsonArray channels = new JsonArray();
        for (CloudState.Channel ch : visibleChannels(d, x.user.userId)) channels.add(channelJson(d, ch, x.user.userId));
        o.add("device_list", channels);
        return ok(o);
    }

    // ---- binding ----

    private static CloudExchange.Reply bind(CloudExchange x) {
        return bind(x, new JsonObject());
    }

    private static CloudExchange.Reply bind(CloudExchange x, Object data) {
        String id = x.str("device_id");
        CloudState.Device d = id == null ? null : STATE.devices.get(id);
        if (d == null) return fail(NO_SUCH_DEVICE, "The device is not online or does not exist");
        if (d.ownerId != null) {
            return fail(ALREADY_BOUND, d.ownerId.equals(x.user.userId) ? "You have already added this device"
                    : "The device is already bound to another account");
        }
        d.ownerId = x.user.userId;
        d.bindId = STATE.newId();
        d.bindType = x.integer("bind_type", 0);
        d.boundAt = now();
        if (x.str("local_user") != null) d.localUser = x.str("local_user");
        if (x.str("local_pwd") != null) d.localPwd = x.str("local_pwd");
        String name = x.str("device_name");
        d.name = name == null || name.isEmpty() ? defaultName(d) : name;
        if (x.str("sign") != null) d.pairSign = x.str("sign");
        return ok(data);
    }

    private static CloudExchange.Reply bindHubChannels(CloudExchange x) {
        CloudState.Device hub = owned(x, x.str("device_id"));
        if (hub == null) return fail(NOT_YOUR_DEVICE, "The hub is not bound to your account");
        for (String serial : x.strings("ch_sns")) {
            if (STATE.channelBySerial(hub, serial) != null) continue;
            int index = 0;
            while (channel(hub, index) != null) index++;
            CloudState.Channel c = new CloudState.Channel();
            c.index = index;
            c.serial = serial;
            c.name = "Camera " + (serial.length() > 4 ? serial.substring(serial.length() - 4) : serial);
            hub.channels.add(c);
        }
        return ok("");
    }

    private static CloudExchange.Reply unbindHubChannels(CloudExchange x) {
        CloudState.Device hub = owned(x, x.str("device_id"));
        if (hub == null) return fail(NOT_YOUR_DEVICE, "The hub is not bound to your account");
        List<String> serials = x.strings("ch_sns");
        for (CloudState.Channel c : new ArrayList<>(hub.channels)) {
            if (c.serial != null && serials.contains(c.serial)) {
                hub.channels.remove(c);
                STATE.shares.removeIf(s -> s.deviceId.equals(hub.deviceId) && s.channel == c.index);
            }
        }
        return ok("");
    }

    static void unbind(CloudState.Device d) {
        STATE.dropDeviceRelations(d.deviceId);
        d.ownerId = null;
        d.bindId = null;
        d.pinnedAt = 0;
        d.pairSign = null;
        if (isModel(d, "hub")) d.channels.clear();
    }

    /** The owner unbinds the device; a friend it was shared with only drops the share. */
    private static CloudExchange.Reply unbindRequest(CloudExchange x) {
        String id = x.str("device_id");
        CloudState.Device d = visible(x, id);
        if (d == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        if (x.user.userId.equals(d.ownerId)) {
            unbind(d);
        } else {
            STATE.shares.removeIf(s -> s.deviceId.equals(d.deviceId) && s.friendId.equals(x.user.userId));
            for (CloudState.Group g : STATE.groups) {
                if (g.userId.equals(x.user.userId)) g.deviceIds.remove(d.deviceId);
            }
        }
        return ok("");
    }

    private static CloudExchange.Reply checkBound(CloudExchange x) {
        String token = x.str("token");
        for (CloudState.Device d : STATE.devices.values()) {
            if (token != null && token.equals(d.pairSign) && x.user.userId.equals(d.ownerId)) {
                return ok(obj("bind_status", 1, "device_id", d.deviceId));
            }
        }
        return ok(obj("bind_status", 0, "device_id", null));
    }

    private static CloudExchange.Reply status(CloudExchange x) {
        String id = x.str("device_id");
        CloudState.Device d = STATE.deviceOrHub(id);
        if (d == null) return fail(NO_SUCH_DEVICE, "The device does not exist");
        CloudState.Channel c = STATE.channelBySerial(d, id);
        boolean online = d.online && (c == null || c.online);
        return ok(obj("status", online ? 1 : 0));
    }

    /** What the pairing pages ask of a device before binding it (also read as a LongSeDevice). */
    private static CloudExchange.Reply simpleInfo(CloudExchange x) {
        String id = x.str("device_id");
        CloudState.Device d = id == null ? null : STATE.devices.get(id);
        if (d == null) return fail(NO_SUCH_DEVICE, "The device is not online or does not exist");
        JsonObject o = obj(
                "device_id", d.deviceId,
                "iot_id", d.deviceId,
                "device_name", d.name,
                "device_owner", ownerName(d),
                "device_user_id", d.ownerId,
                "master_status", d.online ? 1 : 0,
                "status", d.online ? 1 : 0,
                "is_bind", d.ownerId != null,
                "bind_type", d.ownerId == null ? null : d.bindType,
                "device_picture", obj("icon", icon(d), "small_icon", icon(d)),
                "pictur_info", obj("icon", icon(d), "small_icon", icon(d)),
                "device_model", d.model,
                "product_model", d.productModel,
                "activate_status", 1,
                "is_support_bluetooth", 0,
                "is_set_local_pwd", d.localPwd != null ? 1 : 0);
        return ok(o);
    }

    private static CloudExchange.Reply rename(CloudExchange x) {
        String id = x.str("device_id");
        String name = x.str("device_name");
        if (name == null || name.trim().isEmpty()) return fail(CloudExchange.FAILED, "Please enter a name");
        CloudState.Device d = owned(x, id);
        if (d == null) return fail(NOT_YOUR_DEVICE, "Only the device's owner can rename it");
        CloudState.Channel c = STATE.channelBySerial(d, id);
        Integer channel = x.intOrNull("channel");
        if (c == null && channel != null) c = channel(d, channel);
        if (c != null) c.name = name; else d.name = name;
        return ok("");
    }

    private static CloudExchange.Reply pin(CloudExchange x) {
        CloudState.Device d = visible(x, x.str("device_id"));
        if (d == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        d.pinnedAt = System.currentTimeMillis();
        return ok("");
    }

    private static CloudExchange.Reply hubPassword(CloudExchange x) {
        CloudState.Device d = owned(x, x.str("device_id"));
        if (d == null) return fail(NOT_YOUR_DEVICE, "The hub is not bound to your account");
        String old = x.str("old_password");
        if (d.localPwd != null && !d.localPwd.equals(old)) return fail(WRONG_DEVICE_PASSWORD, "The old password is wrong");
        d.localPwd = x.str("new_password");
        return ok("");
    }

    // ---- configs: what the app sets is merged into what the cloud keeps, and read back ----

    private static CloudExchange.Reply getConfig(CloudExchange x, String stem) {
        String id = x.str("device_id");
        if (visible(x, id) == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        JsonObject config = STATE.configs.get(stem + "|" + id);
        return ok(obj("device_id", id, "config", config == null ? new JsonObject() : config.deepCopy()));
    }

    private static CloudExchange.Reply setConfig(CloudExchange x, String stem) {
        String id = x.str("device_id");
        CloudState.Device d = visible(x, id);
        if (d == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        JsonObject incoming = x.object("config");
        if (incoming == null) return fail(CloudExchange.FAILED, "The config is missing");
        JsonObject config = STATE.configs.computeIfAbsent(stem + "|" + id, k -> new JsonObject());
        merge(config, incoming);
        return ok("");
    }

    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    // ---- firmware upgrades ----

    private static String upgradeKey(CloudExchange x, CloudState.Device d) {
        Integer channel = x.intOrNull("channel");
        CloudState.Channel c = STATE.channelBySerial(d, x.str("device_id"));
        if (c != null) channel = c.index;
        return d.deviceId + "|" + (channel == null ? -1 : channel);
    }

    private static CloudExchange.Reply startUpgrade(CloudExchange x) {
        CloudState.Device d = owned(x, x.str("device_id"));
        if (d == null) return fail(NOT_YOUR_DEVICE, "Only the device's owner can upgrade it");
        if (!d.online) return fail(CloudExchange.FAILED, "The device is offline");
        String key = upgradeKey(x, d);
        CloudState.Upgrade u = new CloudState.Upgrade();
        u.deviceId = d.deviceId;
        u.channel = Integer.parseInt(key.substring(key.indexOf('|') + 1));
        u.started = System.currentTimeMillis();
        u.oudId = STATE.newId();
        STATE.upgrades.put(key, u);
        return ok("");
    }

    private static CloudExchange.Reply upgradeStep(CloudExchange x) {
        CloudState.Device d = visible(x, x.str("device_id"));
        if (d == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        CloudState.Upgrade u = STATE.upgrades.get(upgradeKey(x, d));
        if (u == null) return ok(obj("upgrade_info", null));
        long elapsed = (System.currentTimeMillis() - u.started) / 1000;
        int percent = (int) Math.min(100, elapsed * 100 / DOWNLOAD_SECONDS);
        int complete = elapsed >= DOWNLOAD_SECONDS + INSTALL_SECONDS ? 1 : 2;
        if (complete == 1) {
            CloudState.Channel c = u.channel < 0 ? null : channel(d, u.channel);
            if (c != null) c.firmware = NEWEST_FIRMWARE; else d.firmware = NEWEST_FIRMWARE;
            STATE.upgrades.remove(d.deviceId + "|" + u.channel);
        }
        String desc = complete == 1 ? "Upgrade finished" : percent < 100 ? "Downloading the firmware" : "Installing";
        return ok(obj("upgrade_info", obj(
                "oud_id", u.oudId,
                "upgrade_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date(u.started)),
                "complete_status", complete,
                "upgrade_step", percent,
                "upgrade_desc", desc,
                "upgrade_status", complete,
                "upgrade_progress", percent)));
    }

    // ---- alarm voices ----

    private static JsonObject voiceJson(CloudState.CustomVoice v) {
        return obj("dav_id", v.davId, "name", v.name, "url", CloudStandIn.url("files/" + v.fileId));
    }

    private static CloudExchange.Reply voiceList(CloudExchange x) {
        String id = x.str("device_id");
        if (visible(x, id) == null) return fail(NO_SUCH_DEVICE, "The device does not exist or is not yours");
        JsonArray list = new JsonArray();
        for (CloudState.CustomVoice v : STATE.voices) {
            if (v.deviceId.equals(id)) list.add(voiceJson(v));
        }
        return ok(obj("list", list));
    }

    private static CloudState.CustomVoice voice(CloudExchange x) {
        int davId = x.integer("dav_id", -1);
        for (CloudState.CustomVoice v : STATE.voices) {
            if (v.davId == davId && owned(x, v.deviceId) != null) return v;
        }
        return null;
    }

    private static CloudExchange.Reply renameVoice(CloudExchange x) {
        CloudState.CustomVoice v = voice(x);
        if (v == null) return fail(CloudExchange.FAILED, "The alarm sound does not exist");
        v.name = x.str("name");
        return ok("");
    }

    private static CloudExchange.Reply deleteVoice(CloudExchange x) {
        CloudState.CustomVoice v = voice(x);
        if (v == null) return fail(CloudExchange.FAILED, "The alarm sound does not exist");
        STATE.voices.remove(v);
        STATE.uploads.remove(v.fileId);
        return ok("");
    }

    private static CloudExchange.Reply uploadVoice(CloudExchange x) {
        String id = x.str("device_id");
        if (owned(x, id) == null) return fail(NOT_YOUR_DEVICE, "The device is not bound to your account");
        CloudExchange.Part file = x.files.get("Filedata");
        if (file == null || file.bytes.length == 0) return fail(CloudExchange.FAILED, "The sound file is missing");
        CloudState.CustomVoice v = new CloudState.CustomVoice();
        v.davId = STATE.newIntId();
        v.deviceId = id;
        v.name = x.str("name", file.fileName);
        v.fileId = PageApi.store(file, ".aac");
        STATE.voices.add(v);
        return ok(voiceJson(v));
    }

    private static JsonArray voiceLanguages() {
        JsonArray list = new JsonArray();
        String[][] languages = {{"en", "Warning, you have entered a monitored area"}, {"zh", "警告，您已进入监控区域"},
                {"ja", "警告、監視エリアに入りました"}};
        for (String[] l : languages) {
            List<JsonObject> audio = new ArrayList<>();
            audio.add(obj("id", 1, "content", l[1]));
            list.add(obj("language", l[0], "source_url", CloudStandIn.url("static/voice/" + l[0] + ".aac"), "audio_config", audio));
        }
        return list;
    }

    private static CloudExchange.Reply iccidSource(CloudExchange x) {
        String iccid = x.str("iccid");
        for (CloudState.Device d : STATE.devices.values()) {
            if (iccid != null && iccid.equals(d.iccid)) {
                return ok(obj("iccid", iccid, "source", 1, "deviceId", d.deviceId,
                        "url", CloudStandIn.url("mobile/pages/recharge/home/index?iccid=" + iccid)));
            }
        }
        return fail(NO_SUCH_DEVICE, "No device has this SIM card");
    }

    // ---- groups ----

    static String groupOf(String userId, String deviceId) {
        for (CloudState.Group g : STATE.groups) {
            if (g.userId.equals(userId) && g.deviceIds.contains(deviceId)) return g.cateId;
        }
        return null;
    }

    private static List<CloudState.Group> groupsOf(String userId) {
        List<CloudState.Group> list = new ArrayList<>();
        for (CloudState.Group g : STATE.groups) {
            if (g.userId.equals(userId)) list.add(g);
        }
        list.sort(Comparator.comparingInt(g -> g.order));
        return list;
    }

    private static JsonObject groupJson(CloudState.Group g, boolean withIds) {
        return obj("cate_id", g.cateId, "cate_name", g.name, "order_num", String.valueOf(g.order),
                "device_num", g.deviceIds.size(), "device_ids", withIds ? g.deviceIds : new ArrayList<String>());
    }

    private static CloudState.Group group(CloudExchange x) {
        String id = x.str("cate_id");
        for (CloudState.Group g : STATE.groups) {
            if (g.cateId.equals(id) && g.userId.equals(x.user.userId)) return g;
        }
        return null;
    }

    /** Keeps only the ids of devices the user can see. */
    private static List<String> visibleIds(CloudExchange x, List<String> ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            if (visible(x, id) != null && !list.contains(id)) list.add(id);
        }
        return list;
    }

    private static CloudExchange.Reply groupList(CloudExchange x) {
        boolean withIds = !x.param.has("need_device_ids") || x.bool("need_device_ids");
        JsonArray list = new JsonArray();
        for (CloudState.Group g : groupsOf(x.user.userId)) {
            g.deviceIds.removeIf(id -> visible(x, id) == null);
            list.add(groupJson(g, withIds));
        }
        return ok(list);
    }

    private static CloudExchange.Reply addGroup(CloudExchange x) {
        String name = x.str("cate_name");
        if (name == null || name.trim().isEmpty()) return fail(CloudExchange.FAILED, "Please enter a group name");
        for (CloudState.Group g : groupsOf(x.user.userId)) {
            if (g.name.equals(name)) return fail(CloudExchange.FAILED, "A group with this name already exists");
        }
        CloudState.Group g = new CloudState.Group();
        g.cateId = STATE.newId();
        g.userId = x.user.userId;
        g.name = name;
        g.order = groupsOf(x.user.userId).size();
        g.deviceIds.addAll(visibleIds(x, x.strings("device_ids")));
        STATE.groups.add(g);
        return ok(groupJson(g, true));
    }

    private static CloudExchange.Reply updateGroup(CloudExchange x) {
        CloudState.Group g = group(x);
        if (g == null) return fail(NO_SUCH_GROUP, "The group does not exist");
        String name = x.str("cate_name");
        if (name != null && !name.trim().isEmpty()) g.name = name;
        if (x.param.has("device_ids")) {
            g.deviceIds.clear();
            g.deviceIds.addAll(visibleIds(x, x.strings("device_ids")));
        }
        return ok("");
    }

    private static CloudExchange.Reply deleteGroup(CloudExchange x) {
        CloudState.Group g = group(x);
        if (g == null) return fail(NO_SUCH_GROUP, "The group does not exist");
        STATE.groups.remove(g);
        List<CloudState.Group> rest = groupsOf(x.user.userId);
        for (int i = 0; i < rest.size(); i++) rest.get(i).order = i;
        return ok("");
    }

    /** The new order: the listed groups first, in the given order, then any not listed. */
    private static CloudExchange.Reply sortGroups(CloudExchange x) {
        List<String> ids = x.strings("cate_ids");
        List<CloudState.Group> mine = groupsOf(x.user.userId);
        mine.sort(Comparator.comparingInt(g -> ids.contains(g.cateId) ? ids.indexOf(g.cateId) : ids.size() + g.order));
        for (int i = 0; i < mine.size(); i++) mine.get(i).order = i;
        return ok("");
    }
}
