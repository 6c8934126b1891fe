// Stand-in for the app's cloud service (not reachable from here): one request as the app sends it
// (the JSON envelope {requestNo, pId, appId, type, version, param}, a form or a multipart upload,
// the Cookie header with the session) and the reply in the app's envelope {code, msg, data}.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CloudExchange {

    /** Codes of the app's envelope that the app acts on. */
    static final int OK = 0;
    static final int SESSION_EXPIRED = 15;     // SendAsyncCallback signs in again; OwnServerHttpUtils posts "401"
    static final int FAILED = 1;

    static final Gson GSON = new Gson();

    /** A file part of a multipart upload. */
    static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> cookies = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    JsonObject envelope = new JsonObject();
    JsonObject param = new JsonObject();
    CloudState.Session session;
    CloudState.Account user;

    CloudExchange(String method, String rawPath, String rawQuery, String cookieHeader, String contentType, byte[] body) {
        this.method = method;
        this.path = normalise(rawPath);
        parsePairs(rawQuery, query);
        if (cookieHeader != null) {
            for (String piece : cookieHeader.split(";")) {
                int eq = piece.indexOf('=');
                if (eq > 0) cookies.put(piece.substring(0, eq).trim(), piece.substring(eq + 1).trim());
            }
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(contentType, body);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parsePairs(new String(body, StandardCharsets.UTF_8), form);
                for (Map.Entry<String, String> e : form.entrySet()) putField(e.getKey(), e.getValue());
            } else {
                parseJson(new String(body, StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!param.has(e.getKey())) param.addProperty(e.getKey(), e.getValue());
        }
    }

    /** "//common//x/" and "/common/x" both give "common/x". */
    static String normalise(String rawPath) {
        String p = rawPath == null ? "" : rawPath.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseJson(String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (!root.isJsonObject()) return;
        envelope = root.getAsJsonObject();
        JsonElement p = envelope.get("param");
        if (p != null && p.isJsonObject()) {
            param = p.getAsJsonObject();
        } else if (p != null && p.isJsonPrimitive() && p.getAsJsonPrimitive().isString()) {
            // OwnServerHttpUtils sends an empty map as param: "" and a map as an object
            String s = p.getAsString();
            if (s.startsWith("{")) {
                try {
                    param = JsonParser.parseString(s).getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    /** Form and multipart fields: "param[name]" goes into param, the envelope's own fields stay outside it. */
    private void putField(String key, String value) {
        if (key.startsWith("param[") && key.endsWith("]")) {
            param.addProperty(key.substring(6, key.length() - 1), value);
        } else if (key.equals("requestNo") || key.equals("liveTime") || key.equals("pId") || key.equals("appId")
                || key.equals("type") || key.equals("version")) {
            envelope.addProperty(key, value);
        } else {
            param.addProperty(key, value);
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.bytes = content;
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
                    }
                    files.put(name, part);
                } else {
                    putField(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int i = headers.indexOf("; " + marker);
        if (i < 0) return null;
        i += marker.length() + 2;
        int j = headers.indexOf('"', i);
        return j < 0 ? null : headers.substring(i, j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- reading the param ----

    String str(String name) {
        JsonElement e = param.get(name);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    String str(String name, String fallback) {
        String s = str(name);
        return s == null ? fallback : s;
    }

    Integer intOrNull(String name) {
        String s = str(name);
        if (s == null || s.isEmpty()) return null;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int integer(String name, int fallback) {
        Integer i = intOrNull(name);
        return i == null ? fallback : i;
    }

    boolean bool(String name) {
        String s = str(name);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A list param: a JSON array, or a single value. */
    List<String> strings(String name) {
        return strings(param.get(name));
    }

    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e == null || e.isJsonNull()) return list;
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull()) list.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        } else if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.add(e.getAsString());
        }
        return list;
    }

    List<Integer> ints(String name) {
        List<Integer> list = new ArrayList<>();
        for (String s : strings(name)) {
            try {
                list.add((int) Double.parseDouble(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    JsonArray array(String name) {
        JsonElement e = param.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String name) {
        JsonElement e = param.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The app id the app sends in its envelope: "10" for the China build, "113" otherwise. */
    boolean chinaBuild() {
        JsonElement e = envelope.get("appId");
        return e != null && "10".equals(e.getAsString());
    }

    String language() {
        String l = cookies.get("language");
        return l == null || l.isEmpty() ? "en" : l;
    }

    // ---- replies ----

    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
    }

    static Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "success");
        o.add("data", json(data));
        return raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Reply raw(int status, String contentType, byte[] body) {
        Reply r = new Reply();
        r.status = status;
        r.contentType = contentType;
        r.body = body;
        return r;
    }

    static Reply notFound(String path) {
        return raw(404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
    }

    // ---- building JSON ----

    /** An object from name/value pairs; values may be JSON, strings, numbers, booleans, lists or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(json(item));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
