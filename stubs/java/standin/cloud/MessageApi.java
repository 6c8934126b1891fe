// Stand-in for the app's cloud service (not reachable from here): alarm messages and the cloud
// recordings behind them. Devices report alarms (a test adds them with CloudStandIn.addAlarmMessage);
// an alarm of a device with cloud service in force also has a recorded clip. The app lists, reads,
// marks read and deletes them, and finds the days and clips that have recordings.
package standin.cloud;

import static standin.cloud.CloudExchange.fail;
import static standin.cloud.CloudExchange.obj;
import static standin.cloud.CloudExchange.ok;
import static standin.cloud.CloudStandIn.STATE;
import static standin.cloud.CloudStandIn.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class MessageApi {

    static final int NO_SUCH_MESSAGE = 3001;
    static final int NO_RECORDING = 3002;
    /** Length of the clip recorded for an alarm, in seconds. */
    static final int CLIP_SECONDS = 30;

    private MessageApi() {
    }

    static void register() {
        on("consumer/lp-device-alarm/get-alarm-list", x -> page(x, alarmFilter(x, false), false));
        // its "type" is a grouping mode (0 default, 2 by activity), not an alarm type
        on("consumer/lp-device-alarm/get-cloud-replay-list", x -> page(x, alarmFilter(x, true), false));
        on("consumer/lp-device-alarm/get-alarm-info", MessageApi::alarmInfo);
        on("consumer/lp-device-alarm/get-alarm-url", MessageApi::alarmVideo);
        on("consumer/lp-device-alarm/get-exist-date", MessageApi::recordDays);
        on("consumer/lp-device-alarm/del-alarm-message", MessageApi::delete);
        on("consumer/lp-device-alarm/check-alarm-message", MessageApi::unread);
        on("consumer/lp-device-alarm/get-device-latest-alarm-message", MessageApi::latest);
        on("consumer/cloud-storage/set-alarm-read", MessageApi::markRead);
        on("consumer/cloud-storage/get-alarm-list", x -> page(x, alarmFilter(x, false), true));
        on("consumer/cloud-storage/del-alarm", MessageApi::delete);
        on("consumer/cloud-storage/get-alarm-info", x -> {
            CloudState.Alarm a = visibleAlarm(x, x.str("am_id"));
            return a == null ? fail(NO_SUCH_MESSAGE, "The message does not exist") : ok(ownMessageJson(a, x.user.userId));
        });
        on("consumer/cloud-storage/get-alarm-url", x -> {
            CloudState.Alarm a = visibleAlarm(x, x.str("am_id"));
            if (a == null) return fail(NO_SUCH_MESSAGE, "The message does not exist");
            if (!a.video) return fail(NO_RECORDING, "This alarm has no cloud recording");
            return ok(obj("m3u8_address", clipUrl(a), "url", clipUrl(a)));
        });
        on("consumer/cloud-storage/search-record", MessageApi::searchRecord);
        on("consumer/cloud-storage/get-m3u8-by-slot-time", MessageApi::clipBySlot);
        on("consumer/cloud-storage/get-exist-date", x -> {
            CloudState.Device d = DeviceApi.visible(x, x.str("iot_id"));
            if (d == null) return fail(DeviceApi.NO_SUCH_DEVICE, "The device does not exist or is not yours");
            return ok(days(x, a -> a.deviceId.equals(d.deviceId) && a.video, x.integer("search_time", 0),
                    x.integer("time_zone_offset", 0)));
        });
    }

    // ---- alarms reported by devices ----

    static int addAlarm(String deviceId, int channel, int type, long time) {
        CloudState.Device d = STATE.deviceOrHub(deviceId);
        if (d == null) throw new IllegalArgumentException("unknown device " + deviceId);
        CloudState.Channel hubCamera = STATE.channelBySerial(d, deviceId);
        CloudState.Alarm a = new CloudState.Alarm();
        a.amId = STATE.newIntId();
        a.deviceId = d.deviceId;
        a.channel = hubCamera != null ? hubCamera.index : channel;
        a.type = type;
        a.time = time;
        a.video = CloudServiceApi.cloudStatus(d.deviceId, d.channels.isEmpty() ? null : a.channel) == 1;
        STATE.alarms.add(a);
        return a.amId;
    }

    static String typeName(int type) {
        switch (type) {
            case 1: return "Motion detection";
            case 2: return "Scheduled recording";
            case 4: return "Alarm input";
            case 8: return "Human detection";
            case 16: return "Vehicle detection";
            case 32: return "Non-motor vehicle detection";
            case 512: return "Pet detection";
            default: return "Alarm";
        }
    }

    static String picUrl(CloudState.Alarm a) {
        return CloudStandIn.url("files/alarm/" + a.amId + ".png");
    }

    static String clipUrl(CloudState.Alarm a) {
        return CloudStandIn.url("files/video/" + a.amId + ".m3u8");
    }

    /** The owner sees every alarm; a friend only those of channels shared with the message permission ("3"). */
    private static boolean canSee(CloudState.Alarm a, String userId) {
        CloudState.Device d = STATE.devices.get(a.deviceId);
        if (d == null || d.ownerId == null || a.deletedBy.contains(userId)) return false;
        if (userId.equals(d.ownerId)) return true;
        for (CloudState.Share s : STATE.sharesTo(userId, d.deviceId)) {
            if ((s.channel == a.channel || s.channel == -1) && s.permission.contains("3")) return true;
        }
        return false;
    }

    private static CloudState.Alarm visibleAlarm(CloudExchange x, String amId) {
        CloudState.Alarm a = STATE.alarm(amId);
        return a != null && canSee(a, x.user.userId) ? a : null;
    }

    private static String deviceIdOf(CloudState.Alarm a) {
        CloudState.Device d = STATE.devices.get(a.deviceId);
        CloudState.Channel c = d == null ? null : DeviceApi.channel(d, a.channel);
        return c != null && c.serial != null ? c.serial : a.deviceId;
    }

    private static JsonObject alarmJson(CloudState.Alarm a, String userId) {
        JsonObject o = obj("am_id", String.valueOf(a.amId), "device_id", deviceIdOf(a), "channel", a.channel,
                "pic", picUrl(a), "type", String.valueOf(a.type), "type_name", typeName(a.type),
                "alarm_time", String.valueOf(a.time), "is_read", a.readBy.contains(userId) ? "1" : "0",
                "have_videotape", a.video ? 1 : 0);
        if (a.video) {
            o.addProperty("ts_start_time", String.valueOf(a.time));
            o.addProperty("ts_end_time", String.valueOf(a.time + CLIP_SECONDS));
        }
        return o;
    }

    /** An alarm as the older message pages read it (OwnMessageBean). */
    private static JsonObject ownMessageJson(CloudState.Alarm a, String userId) {
        CloudState.Device d = STATE.devices.get(a.deviceId);
        return obj("am_id", String.valueOf(a.amId), "device_id", deviceIdOf(a), "iot_id", deviceIdOf(a),
                "device_name", d == null ? "" : DeviceApi.channelName(d, DeviceApi.channel(d, a.channel)),
                "channel", String.valueOf(a.channel), "alarm_time", String.valueOf(a.time), "pic", picUrl(a),
                "type", String.valueOf(a.type), "content", typeName(a.type), "is_read", a.readBy.contains(userId) ? "1" : "0",
                "is_master", d != null && userId.equals(d.ownerId) ? "1" : "0", "area_id", "");
    }

    /** The alarms a list request asks for: device (or hub camera), channels, types and the day from begin_time. */
    private static Predicate<CloudState.Alarm> alarmFilter(CloudExchange x, boolean videoOnly) {
        String deviceId = x.str("device_id");
        CloudState.Device d = deviceId == null || deviceId.isEmpty() ? null : STATE.deviceOrHub(deviceId);
        CloudState.Channel hubCamera = d == null ? null : STATE.channelBySerial(d, deviceId);
        List<Integer> channels = x.ints("channels");
        List<Integer> types = videoOnly ? new ArrayList<>() : x.ints("type");
        long begin = x.integer("begin_time", 0);
        Integer endParam = x.intOrNull("end_time");
        long end = endParam != null && endParam > 0 ? endParam : begin > 0 ? begin + 86400 : Long.MAX_VALUE;
        String userId = x.user.userId;
        return a -> canSee(a, userId)
                && (deviceId == null || deviceId.isEmpty() || d != null && a.deviceId.equals(d.deviceId))
                && (hubCamera == null || a.channel == hubCamera.index)
                && (channels.isEmpty() || channels.contains(a.channel))
                && (types.isEmpty() || types.contains(a.type) || types.contains(-1) || types.contains(0))
                && a.time >= begin && a.time < end
                && (!videoOnly || a.video);
    }

    private static List<CloudState.Alarm> select(Predicate<CloudState.Alarm> filter) {
        List<CloudState.Alarm> list = new ArrayList<>();
        for (CloudState.Alarm a : STATE.alarms) {
            if (filter.test(a)) list.add(a);
        }
        list.sort(Comparator.comparingLong((CloudState.Alarm a) -> -a.time).thenComparingInt(a -> -a.amId));
        return list;
    }

    private static CloudExchange.Reply page(CloudExchange x, Predicate<CloudState.Alarm> filter, boolean older) {
        List<CloudState.Alarm> all = select(filter);
        int page = Math.max(1, x.integer("page", 1));
        int size = Math.max(1, x.integer("page_count", 30));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(older ? ownMessageJson(all.get(i), x.user.userId) : alarmJson(all.get(i), x.user.userId));
        }
        return ok(obj("list", list, "current_page", page, "have_next_page", page * size < all.size() ? 1 : 0));
    }

    private static CloudExchange.Reply alarmInfo(CloudExchange x) {
        CloudState.Alarm a = visibleAlarm(x, x.str("am_id"));
        if (a == null) return fail(NO_SUCH_MESSAGE, "The message does not exist");
        return ok(alarmJson(a, x.user.userId));
    }

    private static CloudExchange.Reply alarmVideo(CloudExchange x) {
        CloudState.Alarm a = visibleAlarm(x, x.str("am_id"));
        if (a == null) return fail(NO_SUCH_MESSAGE, "The message does not exist");
        if (!a.video) return fail(NO_RECORDING, "This alarm has no cloud recording");
        List<JsonObject> lenses = new ArrayList<>();
        lenses.add(obj("cam_lens_id", 0, "m3u8_address", clipUrl(a)));
        return ok(obj("list", lenses, "amId", String.valueOf(a.amId)));
    }

    /** One character per day of the month of search_time (in the caller's zone): '1' where there are recordings. */
    private static Object days(CloudExchange x, Predicate<CloudState.Alarm> filter, int searchTime, int zoneOffset) {
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(Math.max(-18 * 3600, Math.min(18 * 3600, zoneOffset)));
        LocalDate month = Instant.ofEpochSecond(searchTime).atOffset(zone).toLocalDate().withDayOfMonth(1);
        char[] days = new char[month.lengthOfMonth()];
        java.util.Arrays.fill(days, '0');
        for (CloudState.Alarm a : STATE.alarms) {
            if (!filter.test(a) || !canSee(a, x.user.userId)) continue;
            LocalDate day = Instant.ofEpochSecond(a.time).atOffset(zone).toLocalDate();
            if (day.getYear() == month.getYear() && day.getMonth() == month.getMonth()) days[day.getDayOfMonth() - 1] = '1';
        }
        return new String(days);
    }

    private static CloudExchange.Reply recordDays(CloudExchange x) {
        CloudState.Device d = DeviceApi.visible(x, x.str("device_id"));
        if (d == null) return fail(DeviceApi.NO_SUCH_DEVICE, "The device does not exist or is not yours");
        List<Integer> channels = x.ints("channels");
        boolean alarms = x.integer("is_alarm_message", 1) == 1;
        int type = x.integer("type", 0);
        Predicate<CloudState.Alarm> filter = a -> a.deviceId.equals(d.deviceId)
                && (channels.isEmpty() || channels.contains(a.channel)) && (alarms || a.video) && (type <= 0 || a.type == type);
        return ok(obj("date_string", days(x, filter, x.integer("search_time", 0), x.integer("time_zone_offset", 0))));
    }

    private static CloudExchange.Reply delete(CloudExchange x) {
        for (String id : x.strings("am_ids")) {
            CloudState.Alarm a = visibleAlarm(x, id);
            if (a != null) a.deletedBy.add(x.user.userId);
        }
        return ok("");
    }

    private static CloudExchange.Reply markRead(CloudExchange x) {
        boolean read = x.integer("is_read", 1) != 2;
        for (String id : x.strings("am_ids")) {
            CloudState.Alarm a = visibleAlarm(x, id);
            if (a == null) continue;
            if (read) a.readBy.add(x.user.userId); else a.readBy.remove(x.user.userId);
        }
        return ok(new JsonArray());
    }

    private static List<CloudState.Alarm> deviceAlarms(CloudExchange x, String deviceId) {
        CloudState.Device d = DeviceApi.visible(x, deviceId);
        if (d == null) return new ArrayList<>();
        CloudState.Channel hubCamera = STATE.channelBySerial(d, deviceId);
        return select(a -> canSee(a, x.user.userId) && a.deviceId.equals(d.deviceId)
                && (hubCamera == null || a.channel == hubCamera.index));
    }

    private static CloudExchange.Reply unread(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (String id : x.strings("device_ids")) {
            boolean any = false;
            for (CloudState.Alarm a : deviceAlarms(x, id)) any |= !a.readBy.contains(x.user.userId);
            list.add(obj("device_id", id, "have_new_message", any ? 1 : 0));
        }
        return ok(list);
    }

    private static CloudExchange.Reply latest(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (String id : x.strings("device_ids")) {
            List<CloudState.Alarm> alarms = deviceAlarms(x, id);
            JsonObject info = null;
            if (!alarms.isEmpty()) {
                CloudState.Alarm a = alarms.get(0);
                boolean unread = false;
                for (CloudState.Alarm o : alarms) unread |= !o.readBy.contains(x.user.userId);
                info = obj("alarm_time", String.valueOf(a.time), "have_new_message", unread ? 1 : 0,
                        "type", String.valueOf(a.type), "type_name", typeName(a.type), "pic", picUrl(a));
            }
            list.add(obj("device_id", id, "alarm_info", info));
        }
        return ok(list);
    }

    // ---- recordings (the older cloud-storage pages) ----

    private static CloudExchange.Reply searchRecord(CloudExchange x) {
        CloudState.Device d = DeviceApi.visible(x, x.str("iot_id"));
        if (d == null) return fail(DeviceApi.NO_SUCH_DEVICE, "The device does not exist or is not yours");
        long begin = x.integer("begin_time", 0);
        long end = x.integer("end_time", Integer.MAX_VALUE);
        List<CloudState.Alarm> clips = select(a -> canSee(a, x.user.userId) && a.deviceId.equals(d.deviceId) && a.video
                && a.time + CLIP_SECONDS > begin && a.time < end);
        clips.sort(Comparator.comparingLong(a -> a.time));
        JsonArray list = new JsonArray();
        for (CloudState.Alarm a : clips) {
            list.add(obj("dcsm_id", String.valueOf(a.amId), "bj_types", String.valueOf(a.type),
                    "sys_slot_time", (int) a.time, "real_slot_time", (int) a.time,
                    "ts_start_time", (int) a.time, "ts_end_time", (int) a.time + CLIP_SECONDS,
                    "video_total_size", PageApi.CLIP_SEGMENT.length, "video_total_time", CLIP_SECONDS,
                    "video_thumb", picUrl(a), "record_type", a.type, "tags", typeName(a.type)));
        }
        return ok(list);
    }

    private static CloudExchange.Reply clipBySlot(CloudExchange x) {
        CloudState.Device d = DeviceApi.visible(x, x.str("iot_id"));
        if (d == null) return fail(DeviceApi.NO_SUCH_DEVICE, "The device does not exist or is not yours");
        long slot = x.integer("real_slot_time", 0);
        for (CloudState.Alarm a : STATE.alarms) {
            if (a.deviceId.equals(d.deviceId) && a.video && a.time == slot && canSee(a, x.user.userId)) {
                return ok(obj("m3u8_address", clipUrl(a)));
            }
        }
        return fail(NO_RECORDING, "There is no recording at this time");
    }
}
