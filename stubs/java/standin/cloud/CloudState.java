// Stand-in for the app's cloud service (not reachable from here): the in-memory state that the
// stand-in server keeps of what the app and the tests send it. Nothing here is fixed data.
package standin.cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CloudState {

    /** A signed-up account (e-mail sign-up or a third-party sign-in). */
    static final class Account {
        String userId;
        String userName;      // the account name the user signs in with (e-mail, or "google:..."/"wechat:...")
        String password;      // as the app sends it (the app hashes it before sending)
        String mail;
        String phone;
        String phoneDistrict;
        String nickName;
        String country;
        String avatarUrl;
        int source;           // 0 own account, 1 WeChat, 2 Google
        String imei;          // phone terminal bound to the account, or null
        final Map<String, String> pushTokens = new LinkedHashMap<>(); // uuid -> FCM/TPNS token
        final Map<String, JsonObject> switches = new LinkedHashMap<>(); // user-level shadow switches
    }

    static final class Session {
        String sessionId;
        String userId;        // null for a guest session (sign-up, reset password, before sign-in)
        long created;
    }

    /** An e-mail or phone verification code the stand-in "sent". */
    static final class Code {
        String account;
        String purpose;
        String code;
        String sessionId;
        String userId;
        String extra;         // a phone number's district
        long time;
    }

    static final class Channel {
        int index;
        String serial;        // hub channels: the serial of the camera bound to the hub; NVR: null
        String name;
        boolean online = true;
        String firmware = "V1.0.0";
    }

    static final class Device {
        String deviceId;
        String model;         // "IPC", "NVR", "HUB", "4G-IPC"...: what the device reports
        String productModel;
        String name;
        String ownerId;       // null while unbound
        String bindId;        // the binding record (dr_id)
        int bindType;
        long boundAt;
        long pinnedAt;
        boolean online = true;
        long statusTime;
        String localUser = "admin";
        String localPwd;
        String firmware = "V1.0.0";
        String pairSign;      // the token the device reported when it bound itself
        String iccid;
        boolean sleeping;        // a battery camera reporting that it hibernates
        boolean upgradeRequired; // the cloud requires its newest firmware before use (need_force_upgrade)
        final List<Channel> channels = new ArrayList<>();
    }

    static final class Group {
        String cateId;
        String userId;
        String name;
        int order;
        final List<String> deviceIds = new ArrayList<>();
    }

    static final class Friendship {
        String ufId;
        String userId;
        String friendUserId;
        String nickName;      // the name the user gave the friend, or null
        long time;
    }

    static final class Share {
        String utrId;
        String ownerId;
        String friendId;
        String deviceId;
        int channel;
        List<String> permission = new ArrayList<>();
        long time;
    }

    static final class ShareMessage {
        String utrmId;
        String toUserId;
        String fromUserId;
        String utrId;
        int type;             // 1 shared, 2 permission changed, 3 share cancelled
        List<String> permission;
        String deviceId;
        int channel;
        long time;
        boolean read;
    }

    static final class Alarm {
        int amId;
        String deviceId;
        int channel;
        int type;
        long time;
        boolean video;        // recorded to the cloud (the device had cloud service then)
        final Set<String> readBy = new LinkedHashSet<>();
        final Set<String> deletedBy = new LinkedHashSet<>();
    }

    /** A cloud-storage order. It is paid only when a test says so (or it is a free package). */
    static final class Order {
        String csoId;
        String csoNo;
        String userId;
        String cspId;
        String googleId;
        String payType;       // "1" free, "3" Alipay, "4" WeChat, "6" PayPal, "8" Google Play
        String price;
        String currency;
        long created;
        boolean paid;
        long paidAt;
        boolean closed;
        boolean free;
        boolean legacy;       // made through the older consumer/order API
        String deviceId;      // the device it was bought for, if any
        Integer channel;
        final List<String[]> configured = new ArrayList<>(); // {device_id, channel or ""}
    }

    static final class CustomVoice {
        int davId;
        String deviceId;
        String name;
        String fileId;
    }

    static final class Feedback {
        int fbId;
        String userId;
        String message;
        int type;
        String connection;
        List<String> pics;
        long time;
    }

    static final class Upload {
        String contentType;
        byte[] bytes;
    }

    static final class Upgrade {
        String deviceId;
        int channel;
        long started;
        String oudId;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Code> codes = new ArrayList<>();
    final Map<String, String[]> verifyTokens = new HashMap<>();   // token -> {userId or account, purpose}
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Group> groups = new ArrayList<>();
    final List<Friendship> friendships = new ArrayList<>();
    final Map<String, String> friendTokens = new HashMap<>();     // token -> userId
    final List<Share> shares = new ArrayList<>();
    final Map<String, List<JsonObject>> shareTokens = new HashMap<>(); // token -> device list, with "owner"
    final List<ShareMessage> shareMessages = new ArrayList<>();
    final List<Alarm> alarms = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Set<String> freeClaimed = new LinkedHashSet<>();
    final Map<String, JsonObject> configs = new HashMap<>();      // "stem|device_id" -> stored config
    final Map<String, JsonObject> settings = new HashMap<>();     // "stem|key" -> stored setting
    final List<CustomVoice> voices = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<String[]> invitations = new ArrayList<>();         // {from userId, type, account}
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Upgrade> upgrades = new HashMap<>();

    private long nextId = 1000;

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    synchronized int newIntId() {
        return (int) ++nextId;
    }

    /** The newest app release the cloud offers {version_name, version_code}, or null: then the running one. */
    String[] appRelease;

    synchronized void clear() {
        accounts.clear();
        sessions.clear();
        codes.clear();
        verifyTokens.clear();
        devices.clear();
        groups.clear();
        friendships.clear();
        friendTokens.clear();
        shares.clear();
        shareTokens.clear();
        shareMessages.clear();
        alarms.clear();
        orders.clear();
        freeClaimed.clear();
        configs.clear();
        settings.clear();
        voices.clear();
        feedback.clear();
        invitations.clear();
        uploads.clear();
        upgrades.clear();
        appRelease = null;
        nextId = 1000;
    }

    Account accountByName(String name) {
        if (name == null) return null;
        for (Account a : accounts.values()) {
            if (name.equalsIgnoreCase(a.userName) || name.equalsIgnoreCase(a.mail) || name.equals(a.phone)) return a;
        }
        return null;
    }

    Friendship friendship(String userId, String friendUserId) {
        for (Friendship f : friendships) {
            if (f.userId.equals(userId) && f.friendUserId.equals(friendUserId)) return f;
        }
        return null;
    }

    Share share(String utrId) {
        for (Share s : shares) {
            if (s.utrId.equals(utrId)) return s;
        }
        return null;
    }

    List<Share> sharesOf(String deviceId) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.deviceId.equals(deviceId)) list.add(s);
        }
        return list;
    }

    List<Share> sharesTo(String friendId, String deviceId) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.friendId.equals(friendId) && (deviceId == null || s.deviceId.equals(deviceId))) list.add(s);
        }
        return list;
    }

    Order order(String csoId) {
        for (Order o : orders) {
            if (o.csoId.equals(csoId)) return o;
        }
        return null;
    }

    Alarm alarm(String amId) {
        for (Alarm a : alarms) {
            if (String.valueOf(a.amId).equals(amId)) return a;
        }
        return null;
    }

    /** The device itself, or the hub that has the camera with this serial as a channel. */
    Device deviceOrHub(String deviceId) {
        if (deviceId == null) return null;
        Device d = devices.get(deviceId);
        if (d != null) return d;
        for (Device hub : devices.values()) {
            for (Channel c : hub.channels) {
                if (deviceId.equals(c.serial) || deviceId.equals(hub.deviceId + "_" + (c.index + 1))) return hub; // or an NVR channel's iot id
            }
        }
        return null;
    }

    Channel channelBySerial(Device hub, String serial) {
        for (Channel c : hub.channels) {
            if (serial != null && serial.equals(c.serial)) return c;
        }
        return null;
    }

    /** Removes everything that hangs on a device when it is unbound. */
    void dropDeviceRelations(String deviceId) {
        shares.removeIf(s -> s.deviceId.equals(deviceId));
        for (Group g : groups) g.deviceIds.remove(deviceId);
    }
}
