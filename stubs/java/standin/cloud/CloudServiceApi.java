// Stand-in for the app's cloud service (not reachable from here): cloud-storage plans and orders.
// The plans are a small fixed catalogue. Orders the app creates stay unpaid: no payment service is
// reachable, so nothing here marks an order paid except a test's own CloudStandIn.markOrderPaid.
// A paid order is set on devices and then gives them cloud storage until it runs out. The free
// package can be claimed once per account.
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
import java.util.List;

final class CloudServiceApi {

    static final int NO_SUCH_PLAN = 4001;
    static final int NO_SUCH_ORDER = 4002;
    static final int NOT_PAID = 4003;
    static final int FREE_USED = 4004;
    static final int BAD_REDEEM_CODE = 4005;
    static final int TOO_MANY_DEVICES = 4006;

    /** Seconds an unpaid order waits for its payment before it closes. */
    static final int PAY_WINDOW = 30 * 60;

    /** The plans: csp_id, version, name, service days, storage days, channels, USD, CNY, Google product. */
    static final String[][] PLANS = {
            {"101", "1", "Basic 30 days", "30", "7", "1", "2.99", "19.90", "cloud_basic_month"},
            {"102", "1", "Basic 365 days", "365", "7", "1", "29.99", "199.00", "cloud_basic_year"},
            {"201", "2", "Advanced 30 days", "30", "30", "1", "5.99", "39.90", "cloud_advanced_month"},
            {"202", "2", "Advanced 365 days", "365", "30", "1", "59.99", "399.00", "cloud_advanced_year"},
    };
    static final String[] FREE_PLAN = {"1", "1", "Free trial 30 days", "30", "7", "1", "0", "0", null};
    /** 4G data plans: c_id, description, price, months, Google product. */
    static final String[][] DATA_PLANS = {
            {"501", "4G data 3 GB / month", "4.99", "1", "data_3gb_month"},
            {"502", "4G data 36 GB / year", "49.99", "12", "data_36gb_year"},
    };

    private CloudServiceApi() {
    }

    static void register() {
        on("consumer/lp-order-v3/get-package-list", CloudServiceApi::packageList);
        on("consumer/lp-order-v3/get-package-info", CloudServiceApi::packageInfo);
        on("consumer/lp-order-v3/get-pay-method", x -> {
            List<JsonObject> methods = new ArrayList<>();
            for (String t : x.chinaBuild() ? new String[]{"4", "3"} : new String[]{"8", "6"}) methods.add(obj("pay_type", t));
            return ok(methods);
        });
        on("consumer/lp-order-v3/get-support-package-effect-type", x -> ok(obj("basic", 1, "senior", 1)));
        on("consumer/lp-order-v3/pay-order-by-we-chat", CloudServiceApi::weChatOrder);
        on("consumer/lp-order-v2/check-order-pay", x -> {
            CloudState.Order o = own(x, x.str("cso_id"));
            return o == null ? fail(NO_SUCH_ORDER, "The order does not exist") : ok(obj("is_pay_success", o.paid));
        });
        on("consumer/lp-order-v3/get-order-list", CloudServiceApi::orderList);
        on("consumer/lp-order-v3/get-order", x -> {
            CloudState.Order o = own(x, x.str("cso_id"));
            return o == null ? fail(NO_SUCH_ORDER, "The order does not exist") : ok(currentOrderJson(o, x.user.userId));
        });
        on("consumer/lp-order-v3/get-effective-order", CloudServiceApi::effectiveOrders);
        on("consumer/lp-order-v3/check-my-order", CloudServiceApi::orderState);
        on("consumer/lp-order-v3/set-order-device", CloudServiceApi::configure);
        on("consumer/lp-order-v3/check-free-package", x -> ok(obj("result", !STATE.freeClaimed.contains(x.user.userId),
                "package_info", obj("csp_id", FREE_PLAN[0], "life_cycle", FREE_PLAN[4], "service_cycle", FREE_PLAN[3],
                        "channel_num", FREE_PLAN[5], "storage_max", "0"))));
        on("consumer/lp-order-v3/use-free-cloud-storage", x -> claimFree(x, null, null));
        on("consumer/lp-order-v3/use-redeem-code", CloudServiceApi::redeem);
        on("consumer/order/use-redeem-code", CloudServiceApi::redeem);

        // the older order API
        on("consumer/device/check-self-cloud-storage", x -> {
            CloudState.Device d = DeviceApi.visible(x, x.str("iot_id"));
            if (d == null) return fail(DeviceApi.NO_SUCH_DEVICE, "The device does not exist or is not yours");
            return ok(obj("self_cloud_storage", true, "present_order", presentOrder(d.deviceId)));
        });
        on("consumer/order/get-order-type", CloudServiceApi::legacyCommodities);
        on("consumer/order/pay-order-by-google-iap", x -> {
            CloudState.Order o = legacyOrder(x, planByGoogleId(x.str("google_id")), "8");
            if (o == null) return fail(NO_SUCH_PLAN, "The plan does not exist");
            return ok(obj("order_id", o.csoId));
        });
        on("consumer/order/pay-order-by-ali", x -> {
            CloudState.Order o = legacyOrder(x, plan(x.str("c_id")), "3");
            if (o == null) return fail(NO_SUCH_PLAN, "The plan does not exist");
            String page = CloudStandIn.url("home/order/alipay?out_trade_no=" + o.csoId);
            return ok(obj("html", "<html><body><a href=\"" + page + "\">Alipay</a></body></html>", "out_trade_no", o.csoId));
        });
        on("consumer/order/pay-cloud-storage-order-by-we-chat", x -> {
            CloudState.Order o = legacyOrder(x, plan(x.str("c_id")), "4");
            if (o == null) return fail(NO_SUCH_PLAN, "The plan does not exist");
            return ok(weChatPrepay(o));
        });
        on("consumer/order/check-google-iap-order", x -> paidCheck(x, x.str("order_id")));
        on("consumer/order/check-ali-pay", x -> paidCheck(x, x.str("out_trade_no")));
        on("consumer/order/check-we-chat-order", x -> paidCheck(x, x.str("order_id")));
        on("consumer/order/use-free-cloud-storage", x -> claimFree(x, x.str("iot_id"), null));
        on("consumer/order/order-list", CloudServiceApi::legacyOrderList);
        on("consumer/order/get-iot-card-commodity-list", x -> {
            JsonArray list = new JsonArray();
            for (String[] p : DATA_PLANS) {
                list.add(obj("c_id", p[0], "description", p[1], "advertisement", "", "price", p[2], "life_cycle", p[3], "google_id", p[4]));
            }
            return ok(obj("list", list));
        });
        on("consumer/order/use-iot-card-commodity-immediately", x -> {
            CloudState.Order o = own(x, x.str("order_id"));
            if (o == null) return fail(NO_SUCH_ORDER, "The order does not exist");
            if (!o.paid) return fail(NOT_PAID, "The order has not been paid");
            return ok("");
        });
        on("consumer/order/get-data-package-list", x -> {
            List<JsonObject> list = new ArrayList<>();
            for (CloudState.Device d : DeviceApi.visibleDevices(x.user.userId)) {
                if (d.iccid != null && d.iccid.equals(x.str("iccid"))) {
                    list.add(obj("iccid", d.iccid, "source", 1, "deviceId", d.deviceId,
                            "url", CloudStandIn.url("mobile/pages/recharge/home/index?iccid=" + d.iccid)));
                }
            }
            return ok(list);
        });
    }

    // ---- plans ----

    static String[] plan(String cspId) {
        if (cspId == null) return null;
        if (cspId.equals(FREE_PLAN[0])) return FREE_PLAN;
        for (String[] p : PLANS) {
            if (p[0].equals(cspId)) return p;
        }
        return null;
    }

    static String[] planByGoogleId(String googleId) {
        for (String[] p : PLANS) {
            if (p[8].equals(googleId)) return p;
        }
        return null;
    }

    private static String versionName(String[] p) {
        return "1".equals(p[1]) ? "Basic" : "Advanced";
    }

    private static JsonObject packageJson(String[] p, boolean china) {
        String price = china ? p[7] : p[6];
        return obj("csp_id", p[0], "cso_id", null, "description", p[4] + "-day rolling cloud recording for " + p[3] + " days",
                "label", "365".equals(p[3]) ? "Best value" : null, "service_cycle", p[3], "life_cycle", p[4], "name", p[2],
                "google_id", p[8], "price", obj("currency", china ? "2" : "1", "discount_price", price, "original_price", price),
                "storage_max", "0", "channel_num", p[5], "donation", null, "unsupported_device", new JsonArray());
    }

    private static CloudExchange.Reply packageList(CloudExchange x) {
        JsonArray versions = new JsonArray();
        for (String version : new String[]{"1", "2"}) {
            JsonArray monthly = new JsonArray();
            JsonArray yearly = new JsonArray();
            for (String[] p : PLANS) {
                if (!p[1].equals(version)) continue;
                ("30".equals(p[3]) ? monthly : yearly).add(packageJson(p, x.chinaBuild()));
            }
            List<JsonObject> subs = new ArrayList<>();
            subs.add(obj("title", "Monthly", "list", monthly));
            subs.add(obj("title", "Yearly", "list", yearly));
            boolean basic = "1".equals(version);
            versions.add(obj("version_id", Integer.parseInt(version), "version_name", basic ? "Basic" : "Advanced",
                    "version_des_one", basic ? "Alarm clips kept 7 days" : "Alarm clips kept 30 days",
                    "version_des_two", basic ? "Smart alerts" : "Smart alerts and activity zones", "data", subs));
        }
        CloudState.Device d = DeviceApi.visible(x, x.str("device_id"));
        // a device plan asked for without a device: the cloud picks the user's first own device
        if (d == null && x.intOrNull("csp_order_type") != null && x.intOrNull("csp_order_type") == 1) {
            for (CloudState.Device own : DeviceApi.visibleDevices(x.user.userId)) {
                if (d == null && x.user.userId.equals(own.ownerId)) d = own;
            }
        }
        JsonObject device = d == null ? null : DeviceApi.deviceJson(d, x.user.userId);
        return ok(obj("data", versions, "device_info", device));
    }

    private static CloudExchange.Reply packageInfo(CloudExchange x) {
        String[] p = plan(x.str("csp_id"));
        if (p == null) return fail(NO_SUCH_PLAN, "The plan does not exist");
        return ok(packageJson(p, x.chinaBuild()));
    }

    // ---- orders ----

    static CloudState.Order own(CloudExchange x, String csoId) {
        CloudState.Order o = csoId == null ? null : STATE.order(csoId);
        return o != null && o.userId.equals(x.user.userId) ? o : null;
    }

    private static CloudState.Order newOrder(CloudExchange x, String[] p, String payType) {
        CloudState.Order o = new CloudState.Order();
        o.csoId = STATE.newId();
        o.csoNo = "CS" + System.currentTimeMillis() + o.csoId;
        o.userId = x.user.userId;
        o.cspId = p[0];
        o.googleId = p[8];
        o.payType = payType;
        o.price = x.chinaBuild() ? p[7] : p[6];
        o.currency = x.chinaBuild() ? "CNY" : "USD";
        o.created = now();
        STATE.orders.add(o);
        return o;
    }

    private static JsonObject weChatPrepay(CloudState.Order o) {
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        // The sign field is only a Java string hash of the order id and the random nonce. A real
        // WeChat Pay app payment signature is an MD5 or HMAC-SHA256 digest of the sorted payment
        // parameters with the merchant key, so any code that checks this signature will reject it.
        return obj("cso_id", o.csoId, "package", "Sign=WXPay", "partner_id", "stand-in", "prepay_id", "prepay" + o.csoId,
                "timeStamp", now(), "sign", Integer.toHexString((o.csoId + nonce).hashCode()), "order_id", o.csoId, "nonce_str", nonce);
    }

    private static CloudExchange.Reply weChatOrder(CloudExchange x) {
        CloudState.Order o = own(x, x.str("cso_id"));
        if (o == null || o.paid || status(o) != 1) {
            String[] p = plan(x.str("csp_id"));
            if (p == null || p == FREE_PLAN) return fail(NO_SUCH_PLAN, "The plan does not exist");
            o = newOrder(x, p, "4");
            String deviceId = x.str("device_id");
            if (deviceId != null && !deviceId.isEmpty() && DeviceApi.owned(x, deviceId) != null) {
                o.deviceId = deviceId;
                o.channel = x.intOrNull("channel");
            }
        }
        return ok(weChatPrepay(o));
    }

    /** The payment service confirmed the order (only a test does this here). */
    static void markPaid(String csoId) {
        CloudState.Order o = STATE.order(csoId);
        if (o == null) throw new IllegalArgumentException("unknown order " + csoId);
        o.paid = true;
        o.paidAt = now();
        if (o.deviceId != null && o.configured.isEmpty()) {
            o.configured.add(new String[]{o.deviceId, o.channel == null ? "" : String.valueOf(o.channel)});
        }
    }

    private static long endTime(CloudState.Order o) {
        String[] p = plan(o.cspId);
        return o.paidAt + Long.parseLong(p[3]) * 86400;
    }

    /** 1 waiting for payment, 2 unpaid and closed, 3 paid but set on no device, 5 in force, 6 run out. */
    static int status(CloudState.Order o) {
        if (!o.paid) return o.closed || now() - o.created >= PAY_WINDOW ? 2 : 1;
        if (now() >= endTime(o)) return 6;
        return o.configured.isEmpty() ? 3 : 5;
    }

    /** Cloud storage of a device (channel null: the device itself): 0 never had it, 1 in force, 2 run out. */
    static int cloudStatus(String deviceId, Integer channel) {
        int result = 0;
        for (CloudState.Order o : STATE.orders) {
            if (!o.paid) continue;
            for (String[] c : o.configured) {
                if (!c[0].equals(deviceId)) continue;
                if (channel != null && !c[1].isEmpty() && Integer.parseInt(c[1]) != channel) continue;
                if (now() < endTime(o)) return 1;
                result = 2;
            }
        }
        return result;
    }

    private static JsonObject myOrderJson(CloudState.Order o) {
        String[] p = plan(o.cspId);
        int status = status(o);
        long wait = o.paid ? 0 : Math.max(0, PAY_WINDOW - (now() - o.created));
        return obj("csp_order_type", o.free ? 3 : 1, "cso_id", o.csoId, "csp_id", o.cspId, "cso_no", o.csoNo,
                "package_name", p[2], "service_cycle", p[3], "status", status,
                "order_start_time", (int) (o.paid ? o.paidAt : 0), "order_end_time", (int) (o.paid ? endTime(o) : 0),
                "life_cycle", p[4], "channel_num", p[5], "storage_max", "0", "wait_pay_time", status == 1 ? (int) wait : 0,
                "pay_type", o.payType, "version_name", versionName(p), "order_type", o.legacy ? 1 : 0,
                "device_id", o.deviceId == null ? "" : o.deviceId, "channel", o.channel, "pay_price", o.price,
                "currency", "CNY".equals(o.currency) ? "2" : "1", "timeMillis", System.currentTimeMillis());
    }

    private static CloudExchange.Reply orderList(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (int i = STATE.orders.size() - 1; i >= 0; i--) {
            CloudState.Order o = STATE.orders.get(i);
            if (o.userId.equals(x.user.userId) && !o.legacy) list.add(myOrderJson(o));
        }
        return ok(obj("list", list));
    }

    private static JsonObject currentOrderJson(CloudState.Order o, String userId) {
        String[] p = plan(o.cspId);
        int status = status(o);
        long end = o.paid ? endTime(o) : 0;
        String daysLeft = String.valueOf(o.paid ? Math.max(0, (end - now() + 86399) / 86400) : 0);
        JsonArray devices = new JsonArray();
        for (String[] c : o.configured) {
            CloudState.Device d = STATE.devices.get(c[0]);
            if (d == null) continue;
            Integer ch = c[1].isEmpty() ? null : Integer.parseInt(c[1]);
            CloudState.Channel channel = ch == null ? null : DeviceApi.channel(d, ch);
            List<JsonObject> channels = new ArrayList<>();
            if (channel != null) {
                channels.add(obj("channel", channel.index, "iot_id", DeviceApi.iotId(d, channel), "ch_sn", channel.serial,
                        "channel_name", channel.name, "life_cycle", p[4]));
            }
            devices.add(obj("csod_id", o.csoId + "_" + c[0] + "_" + c[1], "device_id", d.deviceId, "channel", ch,
                    "iot_id", DeviceApi.iotId(d, channel), "life_cycle", p[4], "device_model", d.model,
                    "name", DeviceApi.channelName(d, channel), "channels", channels));
        }
        JsonObject info = obj("channel", o.channel, "csp_order_type", o.free ? 3 : 1, "device_id", o.deviceId, "cso_id", o.csoId,
                "status", status == 3 ? 0 : status == 5 ? 2 : status == 6 ? 1 : 3, "csp_id", o.cspId, "package_name", p[2],
                "order_start_time", o.paidAt, "order_end_time", end, "else_service_day", daysLeft, "service_cycle", p[3],
                "life_cycle", p[4], "channel_num", p[5], "storage_max", "0", "pay_type", o.payType,
                "version_name", versionName(p), "have_wait_order", waitingOrders(userId) > 0);
        return obj("order_info", info, "device_list", devices, "unsupported_device", new JsonArray(), "cso_id", o.csoId,
                "csp_id", o.cspId, "channel_num", p[5], "version_name", versionName(p), "storage_max", "0", "life_cycle", p[4],
                "order_start_time", o.paidAt, "else_service_day", daysLeft, "pay_type", o.payType, "order_end_time", end,
                "channel", o.channel, "csp_order_type", o.free ? 3 : 1, "order_type", o.legacy ? 1 : 0, "device_id", o.deviceId,
                "legacy_order_locked_devices", new JsonArray());
    }

    private static int waitingOrders(String userId) {
        int n = 0;
        for (CloudState.Order o : STATE.orders) {
            if (o.userId.equals(userId) && status(o) == 3) n++;
        }
        return n;
    }

    private static CloudExchange.Reply effectiveOrders(CloudExchange x) {
        JsonArray list = new JsonArray();
        for (CloudState.Order o : STATE.orders) {
            int s = status(o);
            if (o.userId.equals(x.user.userId) && (s == 3 || s == 5)) list.add(currentOrderJson(o, x.user.userId));
        }
        return ok(list);
    }

    private static CloudExchange.Reply orderState(CloudExchange x) {
        boolean effective = false;
        List<Integer> unconfigured = new ArrayList<>();
        for (CloudState.Order o : STATE.orders) {
            if (!o.userId.equals(x.user.userId)) continue;
            int s = status(o);
            effective |= s == 3 || s == 5;
            if (s == 3) unconfigured.add(Integer.parseInt(o.csoId));
        }
        boolean hasDevice = false;
        for (CloudState.Device d : STATE.devices.values()) hasDevice |= x.user.userId.equals(d.ownerId);
        return ok(obj("have_effective_order", effective ? 1 : 0, "is_bind_device", hasDevice ? 1 : 0,
                "no_configure_num", unconfigured.size(), "no_configure_cso_ids", unconfigured));
    }

    /** Sets a paid order on devices: the cancel list is dropped, the set list added, up to the plan's channels. */
    private static CloudExchange.Reply configure(CloudExchange x) {
        CloudState.Order o = own(x, x.str("cso_id"));
        if (o == null) return fail(NO_SUCH_ORDER, "The order does not exist");
        if (!o.paid) return fail(NOT_PAID, "The order has not been paid");
        if (status(o) == 6) return fail(CloudExchange.FAILED, "The order has run out");
        for (JsonElement e : x.array("cancel_device_list")) {
            String[] key = configKey(e.getAsJsonObject());
            o.configured.removeIf(c -> c[0].equals(key[0]) && c[1].equals(key[1]));
        }
        List<String[]> wanted = new ArrayList<>(o.configured);
        for (JsonElement e : x.array("set_device_list")) {
            String[] key = configKey(e.getAsJsonObject());
            if (DeviceApi.owned(x, key[0]) == null) return fail(DeviceApi.NOT_YOUR_DEVICE, "The device is not bound to your account");
            boolean present = false;
            for (String[] c : wanted) present |= c[0].equals(key[0]) && c[1].equals(key[1]);
            if (!present) wanted.add(key);
        }
        int limit = Integer.parseInt(plan(o.cspId)[5]);
        if (limit > 0 && wanted.size() > limit) return fail(TOO_MANY_DEVICES, "This plan covers " + limit + " device(s)");
        o.configured.clear();
        o.configured.addAll(wanted);
        return ok("");
    }

    private static String[] configKey(JsonObject item) {
        JsonElement ch = item.get("channel");
        return new String[]{item.get("device_id").getAsString(), ch == null || ch.isJsonNull() ? "" : String.valueOf(ch.getAsInt())};
    }

    private static CloudExchange.Reply claimFree(CloudExchange x, String deviceId, Integer channel) {
        if (STATE.freeClaimed.contains(x.user.userId)) return fail(FREE_USED, "The free package has already been used");
        if (deviceId != null && DeviceApi.owned(x, deviceId) == null) {
            return fail(DeviceApi.NOT_YOUR_DEVICE, "The device is not bound to your account");
        }
        CloudState.Order o = newOrder(x, FREE_PLAN, "1");
        o.free = true;
        o.price = "0";
        o.legacy = deviceId != null;
        o.deviceId = deviceId;
        o.channel = channel;
        STATE.freeClaimed.add(x.user.userId);
        markPaid(o.csoId);
        return ok("");
    }

    /** No redeem codes have been issued, so every code is refused. */
    private static CloudExchange.Reply redeem(CloudExchange x) {
        return fail(BAD_REDEEM_CODE, "The redeem code is invalid");
    }

    private static CloudExchange.Reply paidCheck(CloudExchange x, String orderId) {
        CloudState.Order o = own(x, orderId);
        if (o == null) return fail(NO_SUCH_ORDER, "The order does not exist");
        if (!o.paid) return fail(NOT_PAID, "The payment has not been confirmed");
        return ok(obj("is_pay_success", true, "order_id", o.csoId));
    }

    // ---- the older order API ----

    private static CloudState.Order legacyOrder(CloudExchange x, String[] p, String payType) {
        if (p == null || p == FREE_PLAN) return null;
        String deviceId = x.str("iot_id");
        if (deviceId == null || DeviceApi.owned(x, deviceId) == null) return null;
        CloudState.Order o = newOrder(x, p, payType);
        o.legacy = true;
        o.deviceId = deviceId;
        return o;
    }

    private static JsonObject presentOrder(String deviceId) {
        CloudState.Order best = null;
        for (CloudState.Order o : STATE.orders) {
            if (status(o) != 5) continue;
            for (String[] c : o.configured) {
                if (c[0].equals(deviceId) && (best == null || endTime(o) > endTime(best))) best = o;
            }
        }
        if (best == null) return null;
        String[] p = plan(best.cspId);
        return obj("commodity_name", p[2], "end_time", endTime(best), "start_time", best.paidAt, "life_cycle", Integer.parseInt(p[4]),
                "commodity_type", Integer.parseInt(p[1]), "is_free", best.free, "service_cycle", Integer.parseInt(p[3]),
                "is_expired", false, "order_type", best.legacy ? 1 : 0);
    }

    private static CloudExchange.Reply legacyCommodities(CloudExchange x) {
        CloudState.Device d = DeviceApi.visible(x, x.str("iot_id"));
        if (d == null) return fail(DeviceApi.NO_SUCH_DEVICE, "The device does not exist or is not yours");
        JsonArray events = new JsonArray();
        for (String version : new String[]{"1", "2"}) {
            JsonArray subs = new JsonArray();
            for (String[] p : PLANS) {
                if (!p[1].equals(version)) continue;
                String price = x.chinaBuild() ? p[7] : p[6];
                List<JsonObject> prices = new ArrayList<>();
                prices.add(obj("currency", x.chinaBuild() ? 2 : 1, "description", p[2], "life_cycle", p[4], "price", price,
                        "advertisement", "", "c_id", p[0], "ad_position", ""));
                subs.add(obj("commodity_name", p[2], "free", false, "prices", prices, "c_id", p[0]));
            }
            events.add(obj("title", "1".equals(version) ? "Basic" : "Advanced", "sub_title", "", "list", subs));
        }
        // no plan in force and none booked after it: the app reads both as empty orders (end_time 0)
        JsonObject present = presentOrder(d.deviceId);
        return ok(obj("present_order", present == null ? new JsonObject() : present, "last_order", new JsonObject(),
                "commodity_list", obj("stream", new JsonArray(), "event", events), "self_cloud_storage", true));
    }

    /** The user's paid purchases of a commodity_type, newest first, before the cursor order_id; is_end 1: run out, 0: in force. */
    private static CloudExchange.Reply legacyOrderList(CloudExchange x) {
        int cursor = x.integer("order_id", 0);
        int limit = Math.max(1, x.integer("limit", 20));
        Integer isEnd = x.intOrNull("is_end");
        String deviceId = x.str("iot_id");
        JsonArray list = new JsonArray();
        // commodity_type 1: cloud storage, 2: 4G data; every order here is a cloud storage one
        if (x.integer("commodity_type", 1) == 2) return ok(obj("list", list));
        for (int i = STATE.orders.size() - 1; i >= 0 && list.size() < limit; i--) {
            CloudState.Order o = STATE.orders.get(i);
            if (!o.userId.equals(x.user.userId) || !o.paid) continue;
            if (cursor > 0 && Integer.parseInt(o.csoId) >= cursor) continue;
            if (deviceId != null && !deviceId.isEmpty() && !deviceId.equals(o.deviceId)) continue;
            boolean ended = status(o) == 6;
            if (isEnd != null && (isEnd == 1) != ended) continue;
            String[] p = plan(o.cspId);
            list.add(obj("iot_id", o.deviceId == null ? "" : o.deviceId, "card_type", versionName(p), "add_time", (int) o.created,
                    "order_description", p[2], "price", o.price, "order_id", o.csoId, "life_cycle", p[4], "service_cycle", p[3],
                    "is_using", ended ? 0 : 1, "priority", 0, "currency", "CNY".equals(o.currency) ? 2 : 1));
        }
        return ok(obj("list", list));
    }
}
