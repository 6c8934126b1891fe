// Stand-in for the app's cloud service (not reachable from here): friends and device shares.
// Friendships (by account, by QR token, by user search), shares of devices and channels with their
// permissions (to friends, by account, by QR token), what each side sees of them, and the share
// messages the receiving account gets. A share made by one account is seen by the other.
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ShareApi {

    static final int NOT_REGISTERED = 2034;
    static final int SHARE_LIMIT = 2035;
    static final int NOT_FRIENDS = 2036;
    static final int BAD_TOKEN = 2037;
    static final int SELF = 2038;

    static final int MAX_SHARES_PER_CHANNEL = 10;
    static final List<String> SUPPORTED_PERMISSIONS = Arrays.asList("1", "2", "3", "4");
    static final List<String> DEFAULT_PERMISSIONS = Arrays.asList("1");
    private static final long TOKEN_LIFETIME = 30 * 60;

    private ShareApi() {
    }

    static void register() {
        on("consumer/lp-friend/add-friend-by-account", ShareApi::addFriendByAccount);
        on("consumer/lp-friend/add-friend-by-qr-code", ShareApi::addFriendByToken);
        on("consumer/lp-friend/get-friend-list", ShareApi::friendList);
        on("consumer/lp-friend/set-friend-nick-name", ShareApi::nameFriend);
        on("consumer/lp-friend/delete-friend", ShareApi::deleteFriend);
        on("consumer/lp-friend/get-qr-code-token", ShareApi::friendToken);
        on("consumer/lp-friend/set-friend-device-permission", ShareApi::setPermission);
        on("consumer/lp-friend/delete-friend-share-device", ShareApi::deleteShare);
        on("consumer/user/search-user", ShareApi::searchUser);
        on("consumer/user/build-relationship-whit-user", x -> {
            CloudState.Account other = STATE.accounts.get(x.str("user_id"));
            if (other == null) return fail(NOT_REGISTERED, "The user does not exist");
            if (other == x.user) return fail(SELF, "You cannot add yourself");
            befriend(x.user, other);
            return ok("");
        });
        on("consumer/user/send-register-invito", x -> {
            STATE.invitations.add(new String[]{x.user.userId, x.str("type"), x.str("account")});
            return ok("");
        });

        on("consumer/lp-device-share/get-channel-list", ShareApi::shareableChannels);
        on("consumer/lp-device-share/share-device-to-friend", ShareApi::shareToFriends);
        on("consumer/lp-device-share/get-share-device-qr-code-token", ShareApi::shareToken);
        on("consumer/lp-device/get-share-device-token", ShareApi::shareTokenForChannels);
        on("consumer/lp-device-share/bind-share-device-with-token", ShareApi::acceptShareToken);
        on("consumer/lp-device-share/share-device", ShareApi::shareByAccount);
        on("consumer/lp-device-share/check-account", x -> ok(obj("is_register", STATE.accountByName(x.str("account")) != null ? 1 : 0)));
        on("consumer/lp-device-share/get-share-channel-list", ShareApi::sharingChannels);
        on("consumer/lp-device-share/get-active-share-stats", ShareApi::sharingDevices);
        on("consumer/lp-device-share/get-received-share-list", ShareApi::receivedDevices);
        on("consumer/lp-device-share/get-share-channel-info", ShareApi::channelShareDetail);
        on("consumer/lp-device-share/delete-all-friend-channel-relation", ShareApi::unshareChannel);
        on("consumer/lp-device-share/delete-share-device", ShareApi::deleteShares);
        on("consumer/lp-device-share/get-active-share-list", ShareApi::deviceShareUsers);
        on("consumer/lp-device-share/get-share-detail", ShareApi::shareDetail);
        on("consumer/lp-device-share/get-share-device-message", ShareApi::messages);
        on("consumer/lp-device-share/check-share-device-message", x -> {
            for (CloudState.ShareMessage m : STATE.shareMessages) {
                if (m.toUserId.equals(x.user.userId) && !m.read) return ok(obj("have_message", 1));
            }
            return ok(obj("have_message", 0));
        });
        on("consumer/lp-device-share/set-share-message-is-read", x -> {
            CloudState.ShareMessage m = message(x);
            if (m == null) return fail(CloudExchange.FAILED, "The message does not exist");
            m.read = true;
            return ok("");
        });
        on("consumer/lp-device-share/delete-share-message", x -> {
            CloudState.ShareMessage m = message(x);
            if (m == null) return fail(CloudExchange.FAILED, "The message does not exist");
            STATE.shareMessages.remove(m);
            return ok("");
        });
        on("consumer/lp-device-share/get-shared-friend-list", x -> sharedFriends(x, false));
        on("consumer/lp-device-share/get-hub-shared-friend-list", x -> sharedFriends(x, true));
    }

    // ---- friends ----

    private static String displayName(CloudState.Account a) {
        return a.nickName != null ? a.nickName : a.userName;
    }

    private static String address(CloudState.Account a) {
        return a.mail != null ? a.mail : a.phone != null ? a.phone : a.userName;
    }

    /** Friends both ways; returns the user's side. */
    static CloudState.Friendship befriend(CloudState.Account user, CloudState.Account other) {
        CloudState.Friendship mine = STATE.friendship(user.userId, other.userId);
        if (mine == null) {
            mine = friendship(user.userId, other.userId);
            STATE.friendships.add(mine);
        }
        if (STATE.friendship(other.userId, user.userId) == null) STATE.friendships.add(friendship(other.userId, user.userId));
        return mine;
    }

    private static CloudState.Friendship friendship(String userId, String friendId) {
        CloudState.Friendship f = new CloudState.Friendship();
        f.ufId = STATE.newId();
        f.userId = userId;
        f.friendUserId = friendId;
        f.time = now();
        return f;
    }

    private static CloudState.Friendship ownFriendship(CloudExchange x) {
        String ufId = x.str("uf_id");
        for (CloudState.Friendship f : STATE.friendships) {
            if (f.ufId.equals(ufId) && f.userId.equals(x.user.userId)) return f;
        }
        return null;
    }

    private static JsonObject friendJson(CloudState.Friendship f) {
        CloudState.Account friend = STATE.accounts.get(f.friendUserId);
        JsonArray shares = new JsonArray();
        for (CloudState.Share s : STATE.shares) {
            if (s.ownerId.equals(f.userId) && s.friendId.equals(f.friendUserId)) shares.add(shareInfo(s));
        }
        return obj("uf_id", f.ufId, "user_id", f.userId, "friend_user_id", f.friendUserId,
                "friend_nick_name", f.nickName != null ? f.nickName : displayName(friend),
                "friend_mail", address(friend), "share_num", shares.size(), "share_list", shares,
                "friend_avatar_url", friend.avatarUrl == null ? "" : friend.avatarUrl);
    }

    private static CloudExchange.Reply addFriendByAccount(CloudExchange x) {
        CloudState.Account other = STATE.accountByName(x.str("account"));
        if (other == null) return fail(NOT_REGISTERED, "This account is not registered");
        if (other == x.user) return fail(SELF, "You cannot add yourself");
        if (STATE.friendship(x.user.userId, other.userId) != null) return fail(CloudExchange.FAILED, "You are already friends");
        befriend(x.user, other);
        return ok(new JsonObject());
    }

    private static CloudExchange.Reply friendToken(CloudExchange x) {
        String token = UUID.randomUUID().toString().replace("-", "");
        STATE.friendTokens.put(token, x.user.userId + "|" + now());
        return ok(obj("token", token));
    }

    private static CloudExchange.Reply addFriendByToken(CloudExchange x) {
        String value = STATE.friendTokens.get(x.str("token", ""));
        if (value == null) return fail(BAD_TOKEN, "The QR code is invalid");
        String[] parts = value.split("\\|");
        if (now() - Long.parseLong(parts[1]) > TOKEN_LIFETIME) return fail(BAD_TOKEN, "The QR code has expired");
        CloudState.Account other = STATE.accounts.get(parts[0]);
        if (other == null) return fail(NOT_REGISTERED, "The account no longer exists");
        if (other == x.user) return fail(SELF, "You cannot add yourself");
        befriend(x.user, other);
        return ok(new JsonObject());
    }

    private static CloudExchange.Reply friendList(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (CloudState.Friendship f : STATE.friendships) {
            if (f.userId.equals(x.user.userId) && STATE.accounts.containsKey(f.friendUserId)) list.add(friendJson(f));
        }
        return ok(list);
    }

    private static CloudExchange.Reply nameFriend(CloudExchange x) {
        CloudState.Friendship f = ownFriendship(x);
        if (f == null) return fail(NOT_FRIENDS, "The friend does not exist");
        f.nickName = x.str("nick_name");
        return ok("");
    }

    /** Ends the friendship both ways, with every share between the two. */
    private static CloudExchange.Reply deleteFriend(CloudExchange x) {
        CloudState.Friendship f = ownFriendship(x);
        if (f == null) return fail(NOT_FRIENDS, "The friend does not exist");
        String a = f.userId;
        String b = f.friendUserId;
        STATE.friendships.removeIf(o -> o.userId.equals(a) && o.friendUserId.equals(b) || o.userId.equals(b) && o.friendUserId.equals(a));
        for (CloudState.Share s : new ArrayList<>(STATE.shares)) {
            if (s.ownerId.equals(a) && s.friendId.equals(b) || s.ownerId.equals(b) && s.friendId.equals(a)) removeShare(s);
        }
        return ok("");
    }

    private static CloudExchange.Reply searchUser(CloudExchange x) {
        String q = x.str("user_name", "").toLowerCase();
        JsonArray list = new JsonArray();
        if (!q.isEmpty()) {
            for (CloudState.Account a : STATE.accounts.values()) {
                if (a == x.user) continue;
                if (a.userName.toLowerCase().contains(q) || a.mail != null && a.mail.toLowerCase().contains(q)
                        || a.phone != null && a.phone.contains(q)) {
                    list.add(obj("user_id", a.userId, "user_name", a.userName, "nick_name", displayName(a)));
                }
            }
        }
        return ok(obj("list", list));
    }

    // ---- shares ----

    private static JsonObject shareInfo(CloudState.Share s) {
        CloudState.Device d = STATE.devices.get(s.deviceId);
        CloudState.Channel c = d == null ? null : DeviceApi.channel(d, s.channel);
        CloudState.Account friend = STATE.accounts.get(s.friendId);
        CloudState.Account owner = STATE.accounts.get(s.ownerId);
        return obj("utr_id", s.utrId, "iot_id", d == null ? s.deviceId : DeviceApi.iotId(d, c), "icon", d == null ? "" : DeviceApi.icon(d),
                "device_id", s.deviceId, "channel", s.channel, "permission", s.permission,
                "channel_name", d == null ? "" : DeviceApi.channelName(d, c), "friend_mail", friend == null ? "" : address(friend),
                "share_time", (int) s.time,
                "master_user_info", owner == null ? null : obj("nick_name", displayName(owner), "mail", address(owner)));
    }

    private static int shareCount(String deviceId, int channel) {
        int n = 0;
        for (CloudState.Share s : STATE.shares) {
            if (s.deviceId.equals(deviceId) && s.channel == channel) n++;
        }
        return n;
    }

    /** The channels one can share of an owned device: -1 for a plain camera, else each channel. */
    private static List<Integer> channelNumbers(CloudState.Device d) {
        List<Integer> list = new ArrayList<>();
        if (d.channels.isEmpty()) {
            list.add(-1);
        } else {
            for (CloudState.Channel c : d.channels) list.add(c.index);
        }
        return list;
    }

    private static void message(CloudState.Share s, int type) {
        CloudState.ShareMessage m = new CloudState.ShareMessage();
        m.utrmId = STATE.newId();
        m.toUserId = s.friendId;
        m.fromUserId = s.ownerId;
        m.utrId = s.utrId;
        m.type = type;
        m.permission = new ArrayList<>(s.permission);
        m.deviceId = s.deviceId;
        m.channel = s.channel;
        m.time = now();
        STATE.shareMessages.add(m);
    }

    /** Makes or updates the share of one channel to one friend; null when the channel is full. */
    private static CloudState.Share share(CloudState.Account owner, CloudState.Account friend, CloudState.Device d,
                                          int channel, List<String> permission) {
        for (CloudState.Share s : STATE.shares) {
            if (s.ownerId.equals(owner.userId) && s.friendId.equals(friend.userId) && s.deviceId.equals(d.deviceId) && s.channel == channel) {
                s.permission = new ArrayList<>(permission);
                message(s, 2);
                return s;
            }
        }
        if (shareCount(d.deviceId, channel) >= MAX_SHARES_PER_CHANNEL) return null;
        CloudState.Share s = new CloudState.Share();
        s.utrId = STATE.newId();
        s.ownerId = owner.userId;
        s.friendId = friend.userId;
        s.deviceId = d.deviceId;
        s.channel = channel;
        s.permission = new ArrayList<>(permission);
        s.time = now();
        STATE.shares.add(s);
        message(s, 1);
        return s;
    }

    /** The app knows two kinds of share message (1 new share, 2 permissions changed): an ended share sends none. */
    static void removeShare(CloudState.Share s) {
        STATE.shares.remove(s);
    }

    private static CloudExchange.Reply shareableChannels(CloudExchange x) {
        String only = x.str("device_id");
        int page = Math.max(1, x.integer("page", 1));
        int size = Math.max(1, x.integer("size", 200));
        List<JsonObject> all = new ArrayList<>();
        for (CloudState.Device d : DeviceApi.visibleDevices(x.user.userId)) {
            if (!x.user.userId.equals(d.ownerId) || only != null && !only.isEmpty() && !only.equals(d.deviceId)) continue;
            for (int ch : channelNumbers(d)) {
                CloudState.Channel c = DeviceApi.channel(d, ch);
                int count = shareCount(d.deviceId, ch);
                all.add(obj("dc_id", d.deviceId + "_" + ch, "dr_id", d.bindId, "user_id", d.ownerId, "device_id", d.deviceId,
                        "iot_id", DeviceApi.iotId(d, c), "channel", ch, "channel_name", DeviceApi.channelName(d, c),
                        "channel_only_name", c == null ? null : c.name, "permission", SUPPORTED_PERMISSIONS,
                        "icon", DeviceApi.icon(d), "share_num", count, "is_limit", count >= MAX_SHARES_PER_CHANNEL ? 1 : 0,
                        "device_status", 1));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        return ok(list);
    }

    private static List<String> permissionsOf(JsonObject item) {
        List<String> p = CloudExchange.strings(item.get("permission"));
        return p.isEmpty() ? DEFAULT_PERMISSIONS : p;
    }

    private static CloudExchange.Reply shareToFriends(CloudExchange x) {
        List<CloudState.Account> friends = new ArrayList<>();
        for (String id : x.strings("friend_user_ids")) {
            CloudState.Account f = STATE.accounts.get(id);
            if (f == null || STATE.friendship(x.user.userId, id) == null) return fail(NOT_FRIENDS, "You are not friends with this user");
            friends.add(f);
        }
        JsonArray devices = x.array("device_list");
        for (JsonElement e : devices) {
            JsonObject item = e.getAsJsonObject();
            CloudState.Device d = DeviceApi.owned(x, item.get("device_id").getAsString());
            if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can share it");
            for (CloudState.Account f : friends) {
                if (share(x.user, f, d, item.has("channel") ? item.get("channel").getAsInt() : -1, permissionsOf(item)) == null) {
                    return fail(SHARE_LIMIT, "The channel is shared with too many friends");
                }
            }
        }
        return ok(obj("friend_nun", friends.size(), "channel_num", devices.size()));
    }

    /** The scanner (QRActivity) knows a device-share code by its "BV_SHARE=" start and sends it back whole. */
    private static String newShareToken(CloudExchange x, List<JsonObject> items) {
        String token = "BV_SHARE=" + UUID.randomUUID().toString().replace("-", "");
        List<JsonObject> stored = new ArrayList<>();
        stored.add(obj("owner", x.user.userId, "time", now()));
        stored.addAll(items);
        STATE.shareTokens.put(token, stored);
        return token;
    }

    private static CloudExchange.Reply shareToken(CloudExchange x) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : x.array("device_list")) {
            JsonObject item = e.getAsJsonObject();
            if (DeviceApi.owned(x, item.get("device_id").getAsString()) == null) {
                return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can share it");
            }
            items.add(item.deepCopy());
        }
        if (items.isEmpty()) return fail(CloudExchange.FAILED, "Choose a device to share");
        return ok(obj("token", newShareToken(x, items)));
    }

    private static CloudExchange.Reply shareTokenForChannels(CloudExchange x) {
        CloudState.Device d = DeviceApi.owned(x, x.str("device_id"));
        if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can share it");
        List<Integer> channels = x.ints("channels");
        if (channels.isEmpty()) channels = channelNumbers(d);
        List<JsonObject> items = new ArrayList<>();
        for (int ch : channels) items.add(obj("device_id", d.deviceId, "channel", ch, "permission", DEFAULT_PERMISSIONS));
        return ok(obj("token", newShareToken(x, items)));
    }

    private static CloudExchange.Reply acceptShareToken(CloudExchange x) {
        List<JsonObject> stored = STATE.shareTokens.get(x.str("token", ""));
        if (stored == null) return fail(BAD_TOKEN, "The QR code is invalid");
        JsonObject head = stored.get(0);
        if (now() - head.get("time").getAsLong() > TOKEN_LIFETIME) return fail(BAD_TOKEN, "The QR code has expired");
        CloudState.Account owner = STATE.accounts.get(head.get("owner").getAsString());
        if (owner == null) return fail(NOT_REGISTERED, "The sharing account no longer exists");
        if (owner == x.user) return fail(SELF, "You cannot share a device with yourself");
        befriend(x.user, owner);
        for (JsonObject item : stored.subList(1, stored.size())) {
            CloudState.Device d = STATE.devices.get(item.get("device_id").getAsString());
            if (d == null || !owner.userId.equals(d.ownerId)) continue;
            if (share(owner, x.user, d, item.has("channel") ? item.get("channel").getAsInt() : -1, permissionsOf(item)) == null) {
                return fail(SHARE_LIMIT, "The channel is shared with too many friends");
            }
        }
        return ok("");
    }

    private static CloudExchange.Reply shareByAccount(CloudExchange x) {
        CloudState.Device d = DeviceApi.owned(x, x.str("device_id"));
        if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can share it");
        CloudState.Account friend = STATE.accountByName(x.str("name"));
        if (friend == null) return fail(NOT_REGISTERED, "The account is not registered");
        if (friend == x.user) return fail(SELF, "You cannot share a device with yourself");
        List<Integer> channels = x.ints("channels");
        if (channels.isEmpty()) channels = channelNumbers(d);
        CloudState.Friendship f = befriend(x.user, friend);
        for (int ch : channels) {
            if (share(x.user, friend, d, ch, DEFAULT_PERMISSIONS) == null) {
                return fail(SHARE_LIMIT, "The channel is shared with too many friends");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        list.add(friendJson(f));
        return ok(obj("list", list));
    }

    private static CloudState.Device ownedParam(CloudExchange x) {
        return DeviceApi.owned(x, x.str("device_id"));
    }

    private static CloudExchange.Reply sharingChannels(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (CloudState.Device d : DeviceApi.visibleDevices(x.user.userId)) {
            if (!x.user.userId.equals(d.ownerId)) continue;
            for (int ch : channelNumbers(d)) {
                int count = shareCount(d.deviceId, ch);
                if (count == 0) continue;
                CloudState.Channel c = DeviceApi.channel(d, ch);
                list.add(obj("dr_id", d.bindId, "device_id", d.deviceId, "iot_id", DeviceApi.iotId(d, c), "channel", ch,
                        "channel_name", DeviceApi.channelName(d, c), "channel_only_name", c == null ? null : c.name,
                        "icon", DeviceApi.icon(d), "share_num", count, "is_limit", count >= MAX_SHARES_PER_CHANNEL ? 1 : 0,
                        "permission", SUPPORTED_PERMISSIONS, "selectedPermission", new ArrayList<String>()));
            }
        }
        return ok(list);
    }

    private static CloudExchange.Reply sharingDevices(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (CloudState.Device d : DeviceApi.visibleDevices(x.user.userId)) {
            if (!x.user.userId.equals(d.ownerId)) continue;
            int count = STATE.sharesOf(d.deviceId).size();
            if (count == 0) continue;
            list.add(obj("device_id", d.deviceId, "device_name", d.name, "share_num", count, "icon", DeviceApi.icon(d),
                    "device_model", d.model));
        }
        return ok(list);
    }

    private static CloudExchange.Reply receivedDevices(CloudExchange x) {
        Map<String, List<String>> byDevice = new LinkedHashMap<>();
        for (CloudState.Share s : STATE.sharesTo(x.user.userId, null)) {
            byDevice.computeIfAbsent(s.deviceId, k -> new ArrayList<>()).add(s.utrId);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<String>> e : byDevice.entrySet()) {
            CloudState.Device d = STATE.devices.get(e.getKey());
            CloudState.Account owner = STATE.accounts.get(d.ownerId);
            list.add(obj("device_id", d.deviceId, "device_name", d.name, "icon", DeviceApi.icon(d),
                    "master_user_info", obj("nick_name", displayName(owner), "mail", address(owner)), "utr_ids", e.getValue()));
        }
        return ok(list);
    }

    private static CloudExchange.Reply channelShareDetail(CloudExchange x) {
        CloudState.Device d = ownedParam(x);
        if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can see its shares");
        int ch = x.integer("channel", -1);
        JsonArray friends = new JsonArray();
        for (CloudState.Share s : STATE.sharesOf(d.deviceId)) {
            if (s.channel != ch) continue;
            CloudState.Account f = STATE.accounts.get(s.friendId);
            friends.add(obj("utr_id", s.utrId, "friend_user_id", f.userId, "friend_nick_name", displayName(f),
                    "friend_mail", address(f), "friend_avatar_url", f.avatarUrl == null ? "" : f.avatarUrl, "permission", s.permission));
        }
        return ok(obj("device_id", d.deviceId, "channel", ch, "share_num", friends.size(),
                "max_share_num", MAX_SHARES_PER_CHANNEL, "friend_list", friends));
    }

    private static CloudExchange.Reply unshareChannel(CloudExchange x) {
        CloudState.Device d = ownedParam(x);
        if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can change its shares");
        int ch = x.integer("channel", -1);
        for (CloudState.Share s : STATE.sharesOf(d.deviceId)) {
            if (s.channel == ch) removeShare(s);
        }
        return ok("");
    }

    private static CloudExchange.Reply deleteShares(CloudExchange x) {
        for (String utrId : x.strings("utr_ids")) {
            CloudState.Share s = STATE.share(utrId);
            if (s != null && (s.ownerId.equals(x.user.userId) || s.friendId.equals(x.user.userId))) removeShare(s);
        }
        return ok("");
    }

    private static CloudExchange.Reply deviceShareUsers(CloudExchange x) {
        CloudState.Device d = ownedParam(x);
        if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can see its shares");
        Map<String, List<CloudState.Share>> byFriend = new LinkedHashMap<>();
        for (CloudState.Share s : STATE.sharesOf(d.deviceId)) byFriend.computeIfAbsent(s.friendId, k -> new ArrayList<>()).add(s);
        JsonArray users = new JsonArray();
        for (Map.Entry<String, List<CloudState.Share>> e : byFriend.entrySet()) {
            CloudState.Account f = STATE.accounts.get(e.getKey());
            Set<String> perms = new LinkedHashSet<>();
            List<String> utrIds = new ArrayList<>();
            for (CloudState.Share s : e.getValue()) {
                perms.addAll(s.permission);
                utrIds.add(s.utrId);
            }
            users.add(obj("user_id", f.userId, "nick_name", displayName(f), "avatar_url", f.avatarUrl == null ? "" : f.avatarUrl,
                    "mail", address(f), "share_channel_count", e.getValue().size(), "share_permission_count", perms.size(),
                    "utr_ids", utrIds));
        }
        int used = STATE.sharesOf(d.deviceId).size();
        int max = MAX_SHARES_PER_CHANNEL * channelNumbers(d).size();
        return ok(obj("share_info", obj("max_share_num", max, "share_num", used), "share_user_list", users));
    }

    private static CloudExchange.Reply shareDetail(CloudExchange x) {
        String deviceId = x.str("device_id");
        JsonArray list = new JsonArray();
        for (String utrId : x.strings("utr_ids")) {
            CloudState.Share s = STATE.share(utrId);
            if (s == null || !s.deviceId.equals(deviceId)) continue;
            if (!s.ownerId.equals(x.user.userId) && !s.friendId.equals(x.user.userId)) continue;
            list.add(shareInfo(s));
        }
        return ok(obj("share_list", list));
    }

    private static CloudExchange.Reply setPermission(CloudExchange x) {
        CloudState.Share s = STATE.share(x.str("utr_id", ""));
        if (s == null || !s.ownerId.equals(x.user.userId)) return fail(CloudExchange.FAILED, "The share does not exist");
        s.permission = x.strings("permission");
        message(s, 2);
        return ok("");
    }

    /** The owner stops a share, or the friend gives it back (without a channel: every channel of the device). */
    private static CloudExchange.Reply deleteShare(CloudExchange x) {
        CloudState.Share s = STATE.share(x.str("utr_id", ""));
        if (s == null && x.str("utr_id") == null && x.intOrNull("channel") == null) {
            List<CloudState.Share> given = STATE.sharesTo(x.user.userId, x.str("device_id", ""));
            if (given.isEmpty()) return fail(CloudExchange.FAILED, "The share does not exist");
            for (CloudState.Share o : given) removeShare(o);
            return ok("");
        }
        if (s == null) {
            String deviceId = x.str("device_id");
            int ch = x.integer("channel", -1);
            for (CloudState.Share o : STATE.shares) {
                if (o.deviceId.equals(deviceId) && o.channel == ch
                        && (o.friendId.equals(x.user.userId) || o.ownerId.equals(x.user.userId))) {
                    s = o;
                    break;
                }
            }
        }
        if (s == null || !s.ownerId.equals(x.user.userId) && !s.friendId.equals(x.user.userId)) {
            return fail(CloudExchange.FAILED, "The share does not exist");
        }
        removeShare(s);
        return ok("");
    }

    private static CloudState.ShareMessage message(CloudExchange x) {
        String id = x.str("utr_id", x.str("utrm_id", ""));
        for (CloudState.ShareMessage m : STATE.shareMessages) {
            if (m.toUserId.equals(x.user.userId) && (m.utrmId.equals(id))) return m;
        }
        return null;
    }

    private static CloudExchange.Reply messages(CloudExchange x) {
        List<CloudState.ShareMessage> mine = new ArrayList<>();
        for (CloudState.ShareMessage m : STATE.shareMessages) {
            if (m.toUserId.equals(x.user.userId)) mine.add(0, m);
        }
        int page = Math.max(1, x.integer("page", 1));
        int size = Math.max(1, x.integer("size", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            CloudState.ShareMessage m = mine.get(i);
            CloudState.Device d = STATE.devices.get(m.deviceId);
            CloudState.Account from = STATE.accounts.get(m.fromUserId);
            list.add(obj("utrm_id", m.utrmId, "utr_id", m.utrId, "user_id", m.fromUserId, "type", m.type,
                    "permission", m.permission,
                    // shown as it comes (the list and the detail bind it to a text view)
                    "share_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date(m.time * 1000)),
                    "friend_mail", from == null ? "" : address(from),
                    "channel_name", d == null ? "" : DeviceApi.channelName(d, DeviceApi.channel(d, m.channel)),
                    "icon", d == null ? "" : DeviceApi.icon(d), "is_read", m.read ? "1" : "0"));
        }
        return ok(list);
    }

    private static CloudExchange.Reply sharedFriends(CloudExchange x, boolean asFriends) {
        CloudState.Device d = ownedParam(x);
        if (d == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "Only the device's owner can see its shares");
        Set<String> ids = new LinkedHashSet<>();
        for (CloudState.Share s : STATE.sharesOf(d.deviceId)) ids.add(s.friendId);
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            CloudState.Account f = STATE.accounts.get(id);
            if (asFriends) {
                CloudState.Friendship fs = STATE.friendship(x.user.userId, id);
                if (fs != null) list.add(friendJson(fs));
            } else {
                list.add(obj("user_id", f.userId, "user_name", displayName(f)));
            }
        }
        return ok(obj("list", list));
    }
}
