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

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

final class PageApi {

    /** A 1x1 PNG: the device pictures and alarm snapshots. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /**
     * The clip segment of an alarm recording: an MPEG transport stream (a PAT, a PMT and one PES between two clock
     * references) of CLIP_SECONDS of silent MPEG-2 layer III audio, 16 kHz mono at 8 kbit/s: 36-byte frames of 36 ms
     * whose side info is all zero.
     */
    static final byte[] CLIP_SEGMENT = clipSegment();

    private PageApi() {
    }

    private static byte[] clipSegment() {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        packets(ts, 0, section(0, 0, 1, 0xF0, 0)); // PAT: program 1, its map on PID 0x1000
        packets(ts, 0x1000, section(2, 0xE1, 0, 0xF0, 0, 3, 0xE1, 0, 0xF0, 0)); // PMT: MPEG audio and its PCR on PID 0x100
        byte[] pes = new byte[14 + MessageApi.CLIP_SECONDS * 1000 / 36 * 36];
        int length = pes.length - 6;
        System.arraycopy(new byte[]{0, 0, 1, (byte) 0xC0, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                0x21, 0, 1, 0, 1}, 0, pes, 0, 14); // audio stream 0, PTS 0
        for (int at = 14; at < pes.length; at += 36) System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xF3, 0x18, (byte) 0xC0}, 0, pes, at, 4);
        pcr(ts, 15, 0); // a packet without payload keeps the continuity counter of the one before it: the PES starts at 0
        pcr(ts, packets(ts, 0x100, pes), (pes.length - 14) / 36 * 3240L);
        return ts.toByteArray();
    }

    /** A packet of PID 0x100 with only an adaptation field: the program clock reference at this 90 kHz time. */
    private static void pcr(ByteArrayOutputStream ts, int counter, long time) {
        for (long b : new long[]{0x47, 1, 0, 0x20 | counter, 183, 0x10, time >> 25, time >> 17, time >> 9, time >> 1, time << 7 | 0x7E, 0}) ts.write((int) b);
        for (int i = 12; i < 188; i++) ts.write(0xFF);
    }

    /** A PSI section of table_id_extension 1 with these fields and its CRC-32, after a pointer field. */
    private static byte[] section(int tableId, int... fields) {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        int length = 9 + fields.length; // from table_id_extension to the CRC
        for (int b : new int[]{0, tableId, 0xB0 | length >> 8, length & 0xFF, 0, 1, 0xC1, 0, 0}) s.write(b);
        for (int b : fields) s.write(b);
        int crc = -1;
        for (byte b : Arrays.copyOfRange(s.toByteArray(), 1, s.size())) {
            crc ^= b << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int shift = 24; shift >= 0; shift -= 8) s.write(crc >> shift);
        return s.toByteArray();
    }

    /** The payload in 188-byte packets of the PID, the last one filled up by an adaptation field; its continuity counter. */
    private static int packets(ByteArrayOutputStream ts, int pid, byte[] payload) {
        int counter = 0;
        for (int at = 0; at < payload.length; counter++) {
            int size = Math.min(184, payload.length - at), fill = 184 - size;
            for (int b : new int[]{0x47, (at == 0 ? 0x40 : 0) | pid >> 8, pid & 0xFF, (fill > 0 ? 0x30 : 0x10) | counter & 15}) ts.write(b);
            if (fill > 0) ts.write(fill - 1);
            if (fill > 1) ts.write(0);
            for (int i = 2; i < fill; i++) ts.write(0xFF);
            ts.write(payload, at, size);
            at += size;
        }
        return counter - 1 & 15;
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
