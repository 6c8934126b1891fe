// Stand-in for the app's cloud service (the HTTP API behind LongSeHttp, OwnRequestControl and
// OwnServerHttpUtils, and the pages its web views open; not reachable from here): a small HTTP
// server on 127.0.0.1 that keeps in memory what the app sends it and answers from that.
//
// Start it with CloudStandIn.start(): it sets the system property "hs.cloud.url" to its base URL,
// and LongSeNetClient then sends every request of the app's OkHttp clients there instead of the
// hosts the code names. Without the property the code's own URLs stay.
package standin.cloud;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudStandIn {

    /** The setting LongSeNetClient reads: the base URL every request of the app is sent to. */
    public static final String PROPERTY = "hs.cloud.url";
    /** The name of the session cookie; the app keeps it as session_name=session_id. */
    static final String SESSION_NAME = "HSSESSID";

    interface Route {
        CloudExchange.Reply handle(CloudExchange x);
    }

    static final CloudState STATE = new CloudState();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Boolean> NEEDS_USER = new HashMap<>();
    private static final Map<String, Route> PREFIX_ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;

    private CloudStandIn() {
    }

    /** A path that needs a signed-in session: without one the answer is code 15 (session expired). */
    static void on(String path, Route route) {
        ROUTES.put(path, route);
        NEEDS_USER.put(path, true);
    }

    /** A path that answers without a signed-in session. */
    static void open(String path, Route route) {
        ROUTES.put(path, route);
        NEEDS_USER.put(path, false);
    }

    /** Every path under a prefix (pages and files). */
    static void under(String prefix, Route route) {
        PREFIX_ROUTES.put(prefix, route);
    }

    /** An absolute URL on the stand-in, for the links it hands out (pictures, pages, videos). */
    static String url(String path) {
        return (baseUrl == null ? "http://127.0.0.1/" : baseUrl) + path;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- for tests and the launcher ----

    /** Starts the server on a free loopback port (once), points the app at it and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            if (ROUTES.isEmpty()) {
                AccountApi.register();
                DeviceApi.register();
                ShareApi.register();
                MessageApi.register();
                CloudServiceApi.register();
                PageApi.register();
            }
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot open a loopback port", e);
            }
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "cloud-stand-in");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", CloudStandIn::serve);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Stops the server and clears the setting, so the app's own URLs apply again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
        System.clearProperty(PROPERTY);
    }

    /** Forgets everything: accounts, sessions, devices, shares, messages, orders. */
    public static void reset() {
        synchronized (STATE) {
            STATE.clear();
        }
    }

    /** The last verification code the stand-in "sent" to an e-mail address or phone number, or null. */
    public static String lastCode(String account) {
        synchronized (STATE) {
            for (int i = STATE.codes.size() - 1; i >= 0; i--) {
                CloudState.Code c = STATE.codes.get(i);
                if (c.account != null && c.account.equalsIgnoreCase(account)) return c.code;
            }
            return null;
        }
    }

    /**
     * A device that has come online and reported itself to the cloud, not yet bound to an account.
     * The model is what the device reports ("IPC", "NVR", "HUB", ...); an NVR gets that many channels.
     */
    public static void addDevice(String deviceId, String model, int channels) {
        synchronized (STATE) {
            DeviceApi.known(deviceId, model, channels);
        }
    }

    /**
     * What a device does after the app gave it the Wi-Fi and the pairing token (QR code, AP, Bluetooth):
     * it binds itself to the user and reports the token the app polls with (check-device-is-bind).
     */
    public static void deviceBinds(String deviceId, String userId, String token) {
        synchronized (STATE) {
            DeviceApi.bindFromDevice(deviceId, userId, token);
        }
    }

    /** A device (or a hub's camera, by its serial) going online or offline. */
    public static void setDeviceOnline(String deviceId, boolean online) {
        synchronized (STATE) {
            DeviceApi.setOnline(deviceId, online);
        }
    }

    /** A battery camera going to sleep (it reports hibernation until woken) or waking up. */
    public static void setDeviceSleeping(String deviceId, boolean sleeping) {
        synchronized (STATE) {
            STATE.devices.get(deviceId).sleeping = sleeping;
        }
    }

    /** The cloud requiring a device to install the newest firmware before it can be used (a forced upgrade). */
    public static void requireUpgrade(String deviceId) {
        synchronized (STATE) {
            STATE.devices.get(deviceId).upgradeRequired = true;
        }
    }

    /** An alarm the device reports (type as the app's filters use it: 1 motion, 8 human, 16 vehicle...); returns its am_id. */
    public static String addAlarmMessage(String deviceId, int channel, int type) {
        synchronized (STATE) {
            return String.valueOf(MessageApi.addAlarm(deviceId, channel, type, now()));
        }
    }

    /** A device reporting its settings and what it supports (its shadow config, "device-config" or a hub's "smart-hub-config"). */
    public static void putDeviceConfig(String deviceId, String stem, String json) {
        synchronized (STATE) {
            STATE.configs.put(stem + "|" + deviceId, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** The shadow config the cloud holds for a device as JSON text, or null when it has none. */
    public static String deviceConfig(String deviceId, String stem) {
        synchronized (STATE) {
            JsonObject config = STATE.configs.get(stem + "|" + deviceId);
            return config == null ? null : config.toString();
        }
    }

    /** The push tokens the app registered for a user (phone id -> token). */
    public static java.util.Map<String, String> pushTokens(String userId) {
        synchronized (STATE) {
            return new java.util.LinkedHashMap<>(STATE.accounts.get(userId).pushTokens);
        }
    }

    /** A new app release published on the cloud: the version check answers it from now on. */
    public static void releaseAppVersion(String versionName, String versionCode) {
        synchronized (STATE) {
            STATE.appRelease = new String[]{versionName, versionCode};
        }
    }

    /** The payment service confirming an order: the only thing that marks an order paid. */
    public static void markOrderPaid(String orderId) {
        synchronized (STATE) {
            CloudServiceApi.markPaid(orderId);
        }
    }

    // ---- serving ----

    private static void serve(HttpExchange http) throws IOException {
        CloudExchange.Reply reply;
        try {
            byte[] body = CloudExchange.readAll(http.getRequestBody());
            java.net.URI uri = http.getRequestURI();
            // the app sends paths like "//common/image/..." that URI takes for an authority
            String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() : "")
                    + (uri.getRawPath() == null ? "" : uri.getRawPath());
            CloudExchange x = new CloudExchange(http.getRequestMethod(), path,
                    uri.getRawQuery(), http.getRequestHeaders().getFirst("Cookie"),
                    http.getRequestHeaders().getFirst("Content-Type"), body);
            synchronized (STATE) {
                reply = dispatch(x);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = CloudExchange.fail(CloudExchange.FAILED, "server error: " + e);
        }
        http.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] out = reply.body == null ? new byte[0] : reply.body;
        http.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = http.getResponseBody()) {
            os.write(out);
        }
    }

    private static CloudExchange.Reply dispatch(CloudExchange x) {
        String sid = x.cookies.get(SESSION_NAME);
        x.session = sid == null ? null : STATE.sessions.get(sid);
        if (x.session != null && x.session.userId != null) x.user = STATE.accounts.get(x.session.userId);
        Route route = ROUTES.get(x.path);
        if (route != null) {
            if (NEEDS_USER.get(x.path) && x.user == null) {
                return CloudExchange.fail(CloudExchange.SESSION_EXPIRED, "Your sign-in has expired, please sign in again");
            }
            return route.handle(x);
        }
        String best = null;
        for (String prefix : PREFIX_ROUTES.keySet()) {
            if (x.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best != null ? PREFIX_ROUTES.get(best).handle(x) : CloudExchange.notFound(x.path);
    }

    /** The account's info as the sign-in reply and the user pages read it (LongSeLoginResult). */
    static JsonObject userInfo(CloudState.Account a, CloudState.Session s) {
        return CloudExchange.obj(
                "user_id", a.userId,
                "user_name", a.userName,
                "mail", a.mail,
                "phone", a.phone,
                "phone_district", a.phoneDistrict,
                "nick_name", a.nickName,
                "country", a.country,
                "avatar_url", a.avatarUrl,
                "code", a.userId,
                "check_imei", a.imei == null ? 0 : 1,
                "session_name", s == null ? null : SESSION_NAME,
                "session_id", s == null ? null : s.sessionId,
                // the device platform's server: the stand-ins all live on this machine
                "user_server_ip", "127.0.0.1",
                "user_server_port", baseUrl == null ? "0" : baseUrl.replaceAll(".*:(\\d+)/$", "$1"),
                "tcp_user_server_port", baseUrl == null ? "0" : baseUrl.replaceAll(".*:(\\d+)/$", "$1"),
                "video_record_url", url("files/"));
    }
}
