// Stand-in for the app's cloud service (not reachable from here): accounts and sessions. Sign-up
// with an e-mail code (the stand-in records the code instead of mailing it; CloudStandIn.lastCode
// reads it), sign-in by account and password or by a third-party token, password reset and change,
// the user's info and its changes, push tokens, feedback, and the small catalogues the account
// pages read (countries, time zones, mail servers).
package standin.cloud;

import static standin.cloud.CloudExchange.fail;
import static standin.cloud.CloudExchange.obj;
import static standin.cloud.CloudExchange.ok;
import static standin.cloud.CloudStandIn.STATE;
import static standin.cloud.CloudStandIn.now;
import static standin.cloud.CloudStandIn.on;
import static standin.cloud.CloudStandIn.open;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AccountApi {

    static final int ACCOUNT_EXISTS = 1001;
    static final int NO_SUCH_ACCOUNT = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int WRONG_CODE = 1004;
    static final int BAD_PARAM = 1005;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFETIME = 30 * 60;

    private AccountApi() {
    }

    static void register() {
        open("consumer/account/get-cookie", x -> ok(sessionJson(newSession(null))));
        open("consumer/account/get-register-code", AccountApi::sendRegisterCode);
        open("consumer/self-account/get-register-code", AccountApi::sendRegisterCode);
        open("consumer/account/get-register-code-by-phone", AccountApi::sendRegisterCode);
        open("consumer/account/register", AccountApi::signUp);
        open("consumer/account/send-forget-pwd-mail", AccountApi::sendResetCode);
        open("consumer/self-account/send-forget-pwd-mail", AccountApi::sendResetCode);
        open("consumer/account/send-forget-code-by-phone", AccountApi::sendResetCode);
        open("consumer/account/reset-pwd-check-code", AccountApi::checkResetCode);
        open("consumer/account/reset-pwd", AccountApi::resetPassword);
        open("consumer/account/login", AccountApi::signIn);
        open("consumer/account/google", x -> thirdPartySignIn(x, 2, x.str("id_token")));
        open("consumer/account/wx-login", x -> thirdPartySignIn(x, 1, x.str("refresh_token")));
        open("consumer/account/logout", AccountApi::signOut);
        open("common/account/get-country-list", x -> ok(obj("list", countries())));
        open("consumer/account/get-timezone-list", x -> ok(obj("list", zones())));
        open("common/account/get-timezone-list", x -> ok(deviceZones()));
        open("common/usual/get-app-version-information", AccountApi::appVersion);
        open("common/usual/get-device-video-url", x -> ok(obj("url", null)));

        on("consumer/account/send-email-code", x -> ok(sessionJson(sendCode(x, x.str("mail"), "device-mail"))));
        on("consumer/account/verify-email-code", x -> takeCode(x.str("code"), "device-mail", null, x.user.userId) != null
                ? ok("") : fail(WRONG_CODE, "The verification code is wrong or has expired"));
        on("consumer/account/get-mail-list", x -> ok(obj("list", mailServers())));
        on("consumer/user/check-account-password", AccountApi::checkPassword);
        on("consumer/user/set-password", AccountApi::changePassword);
        on("consumer/user/send-reset-password-code", x -> codeToOwnAddress(x, "change-password"));
        on("consumer/user/send-cancle-account-code", x -> codeToOwnAddress(x, "cancel-account"));
        on("consumer/user/cancle-account", AccountApi::cancelAccount);
        on("consumer/user/send-bind-mail-code", x -> sendBindCode(x, x.str("mail"), "bind-mail"));
        on("consumer/user/send-bind-phone-code", x -> sendBindCode(x, x.str("phone"), "bind-phone"));
        on("consumer/user/bind-mail", x -> bindAddress(x, "bind-mail"));
        on("consumer/user/bind-phone", x -> bindAddress(x, "bind-phone"));
        on("consumer/user/set-nick-name", x -> {
            x.user.nickName = x.str("nick_name");
            return ok("");
        });
        on("consumer/user/set-image", x -> {
            String key = x.str("image_url");
            x.user.avatarUrl = key == null ? null : key.startsWith("http") ? key : CloudStandIn.url(key);
            return ok("");
        });
        on("consumer/user/set-user-country", x -> {
            x.user.country = x.str("country");
            return ok("");
        });
        on("consumer/user/bind-phone-with-imei", x -> {
            x.user.imei = x.str("imei");
            return ok("");
        });
        on("consumer/user/cancle-phone-with-imei", x -> {
            x.user.imei = null;
            return ok("");
        });
        on("common/user/set-fcm-token", x -> {
            x.user.pushTokens.put(x.str("uuid", ""), x.str("token"));
            return ok("");
        });
        on("common/user/delete-fcm-token", x -> {
            x.user.pushTokens.remove(x.str("uuid", ""));
            return ok("");
        });
        on("common/user/delete-tpns-token", x -> {
            x.user.pushTokens.clear();
            return ok("");
        });
        on("consumer/user/get-vicoo-tech-login-token", x -> ok(obj("token", partnerToken(x))));
        on("consumer/user/get-shadow-switch", x -> ok(switches(x.user)));
        on("consumer/lp-device/set-device-shadow", x -> {
            x.user.switches.put(x.str("shadow_function", ""), obj("function_type", x.integer("function_type", 0)));
            return ok("");
        });
        on("common/account/feedback-message", AccountApi::addFeedback);
        on("common/account/get-feedback-list", AccountApi::feedbackList);
        on("consumer/feedback-order/notify", x -> ok(obj("notify", 0)));
    }

    // ---- sessions ----

    static CloudState.Session newSession(String userId) {
        CloudState.Session s = new CloudState.Session();
        s.sessionId = UUID.randomUUID().toString().replace("-", "");
        s.userId = userId;
        s.created = now();
        STATE.sessions.put(s.sessionId, s);
        return s;
    }

    static JsonObject sessionJson(CloudState.Session s) {
        return obj("session_name", CloudStandIn.SESSION_NAME, "session_id", s.sessionId);
    }

    /** The caller's session, or a new guest session when it has none. */
    private static CloudState.Session guestSession(CloudExchange x) {
        return x.session != null ? x.session : newSession(null);
    }

    // ---- codes ----

    private static CloudState.Session sendCode(CloudExchange x, String address, String purpose) {
        CloudState.Session s = guestSession(x);
        CloudState.Code c = new CloudState.Code();
        c.account = address;
        c.purpose = purpose;
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.sessionId = s.sessionId;
        c.userId = x.user == null ? null : x.user.userId;
        c.time = now();
        STATE.codes.add(c);
        return s;
    }

    /** Uses up the code if it is the latest live one for that purpose (and address or user). */
    private static CloudState.Code takeCode(String code, String purpose, String address, String userId) {
        if (code == null) return null;
        for (int i = STATE.codes.size() - 1; i >= 0; i--) {
            CloudState.Code c = STATE.codes.get(i);
            if (!c.purpose.equals(purpose)) continue;
            if (address != null && !address.equalsIgnoreCase(c.account)) continue;
            if (userId != null && !userId.equals(c.userId)) continue;
            if (!c.code.equals(code.trim()) || now() - c.time > CODE_LIFETIME) return null;
            STATE.codes.remove(i);
            return c;
        }
        return null;
    }

    private static CloudExchange.Reply sendRegisterCode(CloudExchange x) {
        String name = x.str("user_name");
        if (name == null || name.isEmpty()) return fail(BAD_PARAM, "Please enter the account");
        if (STATE.accountByName(name) != null) return fail(ACCOUNT_EXISTS, "This account is already registered");
        return ok(sessionJson(sendCode(x, name, "register")));
    }

    private static CloudExchange.Reply sendResetCode(CloudExchange x) {
        String name = x.str("user_name");
        CloudState.Account a = STATE.accountByName(name);
        if (a == null || a.source != 0) return fail(NO_SUCH_ACCOUNT, "This account is not registered");
        return ok(sessionJson(sendCode(x, name, "reset")));
    }

    private static CloudExchange.Reply codeToOwnAddress(CloudExchange x, String purpose) {
        String address = x.user.mail != null ? x.user.mail : x.user.phone;
        if (address == null) return fail(BAD_PARAM, "The account has no e-mail address or phone number");
        return ok(sessionJson(sendCode(x, address, purpose)));
    }

    private static CloudExchange.Reply sendBindCode(CloudExchange x, String address, String purpose) {
        if (address == null || address.isEmpty()) return fail(BAD_PARAM, "Please enter the address");
        CloudState.Account other = STATE.accountByName(address);
        if (other != null && other != x.user) return fail(ACCOUNT_EXISTS, "This address is used by another account");
        CloudState.Session s = sendCode(x, address, purpose);
        STATE.codes.get(STATE.codes.size() - 1).extra = x.str("district");
        return ok(sessionJson(s));
    }

    private static CloudExchange.Reply bindAddress(CloudExchange x, String purpose) {
        String code = x.str("code");
        for (int i = STATE.codes.size() - 1; i >= 0; i--) {
            CloudState.Code c = STATE.codes.get(i);
            if (!c.purpose.equals(purpose) || !x.user.userId.equals(c.userId)) continue;
            if (!c.code.equals(code) || now() - c.time > CODE_LIFETIME) break;
            STATE.codes.remove(i);
            if (purpose.equals("bind-mail")) {
                x.user.mail = c.account;
            } else {
                x.user.phone = c.account;
                x.user.phoneDistrict = c.extra;
            }
            return ok("");
        }
        return fail(WRONG_CODE, "The verification code is wrong or has expired");
    }

    // ---- sign-up, sign-in, sign-out ----

    private static CloudExchange.Reply signUp(CloudExchange x) {
        String name = x.str("user_name");
        String password = x.str("password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return fail(BAD_PARAM, "Please enter the account and the password");
        }
        if (STATE.accountByName(name) != null) return fail(ACCOUNT_EXISTS, "This account is already registered");
        if (takeCode(x.str("captcha"), "register", name, null) == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired");
        }
        CloudState.Account a = new CloudState.Account();
        a.userId = STATE.newId();
        a.userName = name;
        a.password = password;
        if (name.contains("@")) a.mail = name; else a.phone = name;
        a.nickName = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
        a.country = x.str("country");
        STATE.accounts.put(a.userId, a);
        return ok("");
    }

    private static CloudExchange.Reply signIn(CloudExchange x) {
        CloudState.Account a = STATE.accountByName(x.str("user_name"));
        if (a == null || a.source != 0) return fail(NO_SUCH_ACCOUNT, "This account is not registered");
        if (!a.password.equals(x.str("password"))) return fail(WRONG_PASSWORD, "The account or the password is wrong");
        return ok(CloudStandIn.userInfo(a, newSession(a.userId)));
    }

    /**
     * A WeChat or Google sign-in: the token the app got from that service stands for the person;
     * the first sign-in with it makes the account.
     */
    private static CloudExchange.Reply thirdPartySignIn(CloudExchange x, int source, String token) {
        if (token == null || token.isEmpty()) return fail(BAD_PARAM, "The sign-in token is missing");
        String name = (source == 2 ? "google:" : "wechat:") + token;
        CloudState.Account a = STATE.accountByName(name);
        if (a == null) {
            a = new CloudState.Account();
            a.userId = STATE.newId();
            a.userName = name;
            a.password = "";
            a.source = source;
            a.nickName = (source == 2 ? "Google user " : "WeChat user ") + a.userId;
            STATE.accounts.put(a.userId, a);
        }
        return ok(CloudStandIn.userInfo(a, newSession(a.userId)));
    }

    private static CloudExchange.Reply signOut(CloudExchange x) {
        if (x.session != null) STATE.sessions.remove(x.session.sessionId);
        if (x.user != null) x.user.pushTokens.remove(x.str("uuid", ""));
        return ok("");
    }

    // ---- passwords ----

    private static CloudExchange.Reply checkResetCode(CloudExchange x) {
        String name = x.str("user_name");
        CloudState.Account a = STATE.accountByName(name);
        if (a == null) return fail(NO_SUCH_ACCOUNT, "This account is not registered");
        if (takeCode(x.str("code"), "reset", name, null) == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        STATE.verifyTokens.put(token, new String[]{a.userId, "reset"});
        return ok(obj("code", token));
    }

    private static CloudExchange.Reply resetPassword(CloudExchange x) {
        String name = x.str("user_name");
        CloudState.Account a = STATE.accountByName(name);
        if (a == null) return fail(NO_SUCH_ACCOUNT, "This account is not registered");
        String password = x.str("password");
        String confirm = x.str("confirm_password");
        if (password == null || password.isEmpty()) return fail(BAD_PARAM, "Please enter the new password");
        if (confirm != null && !confirm.equals(password)) return fail(BAD_PARAM, "The two passwords differ");
        String code = x.str("code");
        String[] token = code == null ? null : STATE.verifyTokens.get(code);
        boolean allowed = token != null && token[0].equals(a.userId) && token[1].equals("reset");
        if (allowed) {
            STATE.verifyTokens.remove(code);
        } else if (takeCode(code, "reset", name, null) == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired");
        }
        a.password = password;
        STATE.sessions.values().removeIf(s -> a.userId.equals(s.userId));
        return ok("");
    }

    private static CloudExchange.Reply checkPassword(CloudExchange x) {
        if (!x.user.password.equals(x.str("password"))) return fail(WRONG_PASSWORD, "The password is wrong");
        String token = String.valueOf(100000 + RANDOM.nextInt(900000));
        STATE.verifyTokens.put(token, new String[]{x.user.userId, "change-password"});
        return ok(obj("code", Integer.parseInt(token)));
    }

    private static CloudExchange.Reply changePassword(CloudExchange x) {
        String code = x.str("code");
        String pwd = x.str("pwd");
        if (pwd == null || pwd.isEmpty()) return fail(BAD_PARAM, "Please enter the new password");
        String[] token = code == null ? null : STATE.verifyTokens.get(code);
        if (token != null && token[0].equals(x.user.userId) && token[1].equals("change-password")) {
            STATE.verifyTokens.remove(code);
        } else if (takeCode(code, "change-password", null, x.user.userId) == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired");
        }
        x.user.password = pwd;
        return ok("");
    }

    /** Closes the account: its devices are unbound and everything it had is dropped. */
    private static CloudExchange.Reply cancelAccount(CloudExchange x) {
        if (takeCode(x.str("code"), "cancel-account", null, x.user.userId) == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired");
        }
        String id = x.user.userId;
        for (CloudState.Device d : new ArrayList<>(STATE.devices.values())) {
            if (id.equals(d.ownerId)) DeviceApi.unbind(d);
        }
        STATE.shares.removeIf(s -> s.friendId.equals(id) || s.ownerId.equals(id));
        STATE.friendships.removeIf(f -> f.userId.equals(id) || f.friendUserId.equals(id));
        STATE.groups.removeIf(g -> g.userId.equals(id));
        STATE.shareMessages.removeIf(m -> m.toUserId.equals(id));
        STATE.sessions.values().removeIf(s -> id.equals(s.userId));
        STATE.accounts.remove(id);
        return ok("");
    }

    // ---- other user data ----

    private static String partnerToken(CloudExchange x) {
        String key = "partner-token|" + x.user.userId;
        JsonObject stored = STATE.settings.get(key);
        if (stored == null || x.bool("is_force")) {
            stored = obj("token", UUID.randomUUID().toString());
            STATE.settings.put(key, stored);
        }
        return stored.get("token").getAsString();
    }

    private static JsonObject switches(CloudState.Account a) {
        JsonObject o = new JsonObject();
        a.switches.forEach((k, v) -> o.addProperty(k, v.get("function_type").getAsInt()));
        return o;
    }

    private static CloudExchange.Reply addFeedback(CloudExchange x) {
        String message = x.str("message");
        if (message == null || message.trim().isEmpty()) return fail(BAD_PARAM, "Please describe the problem");
        CloudState.Feedback f = new CloudState.Feedback();
        f.fbId = STATE.newIntId();
        f.userId = x.user.userId;
        f.message = message;
        f.type = x.integer("type", 0);
        f.connection = x.str("connection");
        f.pics = x.strings("pic");
        f.time = now();
        STATE.feedback.add(f);
        return ok(obj("fb_id", f.fbId));
    }

    /** The user's feedback after the given fb_id (0: from the start). */
    private static CloudExchange.Reply feedbackList(CloudExchange x) {
        int after = x.integer("fb_id", 0);
        JsonArray list = new JsonArray();
        for (CloudState.Feedback f : STATE.feedback) {
            if (!f.userId.equals(x.user.userId) || f.fbId <= after) continue;
            list.add(obj("fb_id", String.valueOf(f.fbId), "message", f.message, "type", String.valueOf(f.type),
                    "add_time", String.valueOf(f.time), "pic", f.pics, "connection", f.connection));
        }
        return ok(obj("list", list));
    }

    /** The latest release is the version the app reports, so there is never a newer one to offer. */
    private static CloudExchange.Reply appVersion(CloudExchange x) {
        String version = x.envelope.has("version") && !x.envelope.get("version").isJsonNull()
                ? x.envelope.get("version").getAsString() : "";
        if (STATE.appRelease != null) {
            return ok(obj("version_name", STATE.appRelease[0], "version_code", STATE.appRelease[1], "is_auditing", 0, "message", "What's new"));
        }
        return ok(obj("version_name", version, "version_code", "0", "is_auditing", 0, "message", ""));
    }

    // ---- catalogues ----

    private static final String[][] COUNTRIES = {
            // areaName, dial code, domain, iso code, pinyin
            {"China", "86", "CN", "CHN", "zhongguo"},
            {"United States", "1", "US", "USA", "meiguo"},
            {"United Kingdom", "44", "GB", "GBR", "yingguo"},
            {"Germany", "49", "DE", "DEU", "deguo"},
            {"France", "33", "FR", "FRA", "faguo"},
            {"Japan", "81", "JP", "JPN", "riben"},
            {"Russia", "7", "RU", "RUS", "eluosi"},
            {"Spain", "34", "ES", "ESP", "xibanya"},
            {"Italy", "39", "IT", "ITA", "yidali"},
            {"Australia", "61", "AU", "AUS", "aodaliya"},
    };

    private static JsonArray countries() {
        JsonArray list = new JsonArray();
        for (String[] c : COUNTRIES) {
            list.add(obj("areaName", c[0], "code", c[1], "domainAbbreviation", c[2], "isoCode", c[3], "pinyin", c[4],
                    "invalid", false, "searchRatio", 0));
        }
        return list;
    }

    private static final String[][] ZONES = {
            {"China", "+08:00"}, {"United States (New York)", "-05:00"}, {"United States (Los Angeles)", "-08:00"},
            {"United Kingdom", "+00:00"}, {"Germany", "+01:00"}, {"France", "+01:00"}, {"Japan", "+09:00"},
            {"Russia (Moscow)", "+03:00"}, {"Spain", "+01:00"}, {"Italy", "+01:00"}, {"Australia (Sydney)", "+10:00"},
    };

    private static JsonArray zones() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < ZONES.length; i++) {
            list.add(obj("country", ZONES[i][0], "posId", i + 1, "timeZoneOffset", ZONES[i][1]));
        }
        return list;
    }

    private static JsonArray deviceZones() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < ZONES.length; i++) {
            list.add(obj("id", i + 1, "name", "GMT" + ZONES[i][1] + " " + ZONES[i][0]));
        }
        return list;
    }

    private static JsonArray mailServers() {
        JsonArray list = new JsonArray();
        String[][] servers = {{"1", "smtp.gmail.com"}, {"2", "smtp.office365.com"}, {"3", "smtp.mail.yahoo.com"}, {"4", "smtp.qq.com"}};
        for (String[] s : servers) {
            List<JsonObject> ports = new ArrayList<>();
            ports.add(obj("encryption_type", 1, "port", 465));
            ports.add(obj("encryption_type", 3, "port", 587));
            list.add(obj("mail_type", Integer.parseInt(s[0]), "server", s[1], "encryption_type_list", ports));
        }
        return list;
    }
}
