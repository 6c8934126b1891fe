// Stand-in for the app's cloud service (not reachable from here): the pages and files. Agreement and
// help pages as plain HTML (a POST to an agreement path answers with the page's URL, as the app asks
// for it), the pay pages (orders made there stay unpaid), the recharge and feedback pages, uploads
// (avatars, feedback pictures, sounds, logs) kept in memory and served back, alarm pictures and the
// recorded clips of alarms.
package standin.cloud;

import static standin.cloud.CloudExchange.fail;
import static standin.cloud.CloudExchange.html;
import static standin.cloud.CloudExchange.obj;
import static standin.cloud.CloudExchange.ok;
import static standin.cloud.CloudStandIn.STATE;
import static standin.cloud.CloudStandIn.on;
import static standin.cloud.CloudStandIn.under;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

final class PageApi {

    /** A 1x1 PNG: the device pictures and alarm snapshots. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** One MPEG transport stream packet (a null packet): the clip segment of an alarm recording. */
    static final byte[] CLIP_SEGMENT = clipSegment();

    private PageApi() {
    }

    private static byte[] clipSegment() {
        byte[] ts = new byte[188];
        Arrays.fill(ts, (byte) 0xFF);
        ts[0] = 0x47;
        ts[1] = 0x1F;
        ts[2] = (byte) 0xFF;
        ts[3] = 0x10;
        return ts;
    }

    static void register() {
        under("common/agreement/", PageApi::agreement);
        under("home/", PageApi::payPage);
        under("mobile/pages/", PageApi::mobilePage);
        under("static/", x -> x.path.endsWith(".png") ? CloudExchange.raw(200, "image/png", PICTURE)
                : x.path.endsWith(".aac") ? CloudExchange.raw(200, "audio/aac", new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x1F, (byte) 0xFC})
                : CloudExchange.notFound(x.path));
        under("files/", PageApi::file);
        on("common/image/set-user-img", x -> upload(x, "Filedata", ".jpg", true));
        on("common/image/upload-feedback-image", x -> upload(x, "Filedata", ".jpg", true));
        on("common/image/upload-file", x -> upload(x, "Filedata", ".jpg", true));
        on("common/audio/upload-file", x -> upload(x, "Filedata", ".pcm", true));
        on("api/iot-device/upload-log", x -> {
            CloudExchange.Reply r = upload(x, "log", ".txt", false);
            return r.status == 200 && x.files.containsKey("log") ? ok("") : r;
        });
    }

    /** Keeps an uploaded file; returns its key, served under files/. */
    static String store(CloudExchange.Part part, String extension) {
        String name = part.fileName == null ? "" : part.fileName;
        String id = STATE.newId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : extension);
        CloudState.Upload u = new CloudState.Upload();
        u.contentType = part.contentType == null ? "application/octet-stream" : part.contentType;
        u.bytes = part.bytes;
        STATE.uploads.put(id, u);
        return id;
    }

    /** data.url is the file's key: the app puts its own host in front of it, which leads back here. */
    private static CloudExchange.Reply upload(CloudExchange x, String partName, String extension, boolean asUrl) {
        CloudExchange.Part part = x.files.get(partName);
        if (part == null || part.bytes.length == 0) return fail(CloudExchange.FAILED, "The file is missing");
        String key = "files/" + store(part, extension);
        return ok(asUrl ? obj("host", CloudStandIn.url(""), "url", key) : key); // the NVR fetches a sound from host + url
    }

    private static CloudExchange.Reply file(CloudExchange x) {
        String name = x.path.substring("files/".length());
        if (name.startsWith("alarm/")) {
            return STATE.alarm(stripExtension(name.substring(6))) != null
                    ? CloudExchange.raw(200, "image/png", PICTURE) : CloudExchange.notFound(x.path);
        }
        if (name.startsWith("video/")) {
            CloudState.Alarm a = STATE.alarm(stripExtension(name.substring(6)));
            if (a == null || !a.video) return CloudExchange.notFound(x.path);
            if (name.endsWith(".ts")) return CloudExchange.raw(200, "video/mp2t", CLIP_SEGMENT);
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + MessageApi.CLIP_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + MessageApi.CLIP_SECONDS + ".0,\n"
                    + CloudStandIn.url("files/video/" + a.amId + ".ts") + "\n#EXT-X-ENDLIST\n";
            return CloudExchange.raw(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        CloudState.Upload u = STATE.uploads.get(name);
        return u == null ? CloudExchange.notFound(x.path) : CloudExchange.raw(200, u.contentType, u.bytes);
    }

    private static String stripExtension(String name) {
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    // ---- pages ----

    private static final String[][] PAGES = {
            {"consumer-privacy-policy", "Privacy policy",
                    "<p>We keep your account details, the devices you add and the messages they send, only to run the service.</p>"},
            {"consumer-service-agreement", "User agreement",
                    "<p>By using the app you agree to use the devices lawfully and to keep your password safe.</p>"},
            {"consumer-cloud-storage-agreement", "Cloud storage service agreement",
                    "<p>Cloud plans keep alarm clips for the days the plan names; a plan starts when it is paid and set on a device.</p>"},
            {"cloud-storage-service-custom", "Cloud storage service", "<p>How cloud recording works and what each plan keeps.</p>"},
            {"device-offline-help", "Device offline",
                    "<p>Check that the device has power, that the Wi-Fi works and that the device is in range; then restart it.</p>"},
            {"aov-mode-help", "Always-on video mode", "<p>The camera keeps recording at a low frame rate to save power.</p>"},
            {"frequently-asked-question", "Frequently asked questions",
                    "<p>How do I add a device? Tap + on the home page and follow the steps.</p>"},
            {"consumer-tips", "Wi-Fi tips", "<p>Use a 2.4 GHz network and keep the phone close to the device while pairing.</p>"},
    };

    /** GET: the page. POST (the app asking where the page is): {url}. */
    private static CloudExchange.Reply agreement(CloudExchange x) {
        String name = x.path.substring("common/agreement/".length());
        for (String[] page : PAGES) {
            if (name.equals(page[0]) || name.startsWith(page[0] + "-")) {
                if ("POST".equals(x.method)) return ok(obj("url", CloudStandIn.url(x.path)));
                return html(page[1], page[2]);
            }
        }
        return CloudExchange.notFound(x.path);
    }

    /**
     * The web pay pages (PayPal, Alipay). They make or show the order, but no payment service answers
     * here, so the order stays unpaid.
     */
    private static CloudExchange.Reply payPage(CloudExchange x) {
        CloudState.Account user = STATE.accounts.get(x.str("user_id", x.user == null ? "" : x.user.userId));
        CloudState.Order order = null;
        String orderId = x.str("cso_id", x.str("out_trade_no"));
        if (orderId != null) order = STATE.order(orderId);
        if (order == null && user != null && (x.path.equals("home/lp-order/paypal-v3") || x.path.equals("home/order/paypal"))) {
            String[] plan = CloudServiceApi.plan(x.str("csp_id", x.str("c_id")));
            if (plan != null && plan != CloudServiceApi.FREE_PLAN) {
                order = new CloudState.Order();
                order.csoId = STATE.newId();
                order.csoNo = "CS" + System.currentTimeMillis() + order.csoId;
                order.userId = user.userId;
                order.cspId = plan[0];
                order.payType = "6";
                order.price = plan[6];
                order.currency = "USD";
                order.created = CloudStandIn.now();
                order.legacy = x.path.equals("home/order/paypal");
                String deviceId = x.str("device_id", x.str("iot_id"));
                if (deviceId != null && !deviceId.isEmpty() && !"null".equals(deviceId)) order.deviceId = deviceId;
                order.channel = x.intOrNull("channel");
                STATE.orders.add(order);
            }
        }
        if (order == null) return html("Payment", "<p>There is no such order.</p>");
        return html("Payment", "<p>Order " + order.csoNo + ": " + (order.paid ? "paid" : "not paid")
                + ".</p><p>No payment service can be reached from here, so the order stays unpaid.</p>");
    }

    private static CloudExchange.Reply mobilePage(CloudExchange x) {
        if (x.path.startsWith("mobile/pages/recharge/")) {
            return html("4G data top-up", "<p>SIM card " + x.str("iccid", "") + ".</p><p>No payment service can be reached from here.</p>");
        }
        if (x.path.startsWith("mobile/pages/feedback/")) {
            return html("Feedback", "<p>Send us your question from the app's feedback page.</p>");
        }
        return CloudExchange.notFound(x.path);
    }
}
