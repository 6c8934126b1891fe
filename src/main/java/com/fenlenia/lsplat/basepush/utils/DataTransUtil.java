/*
 * Converts flat string-keyed maps to and from JSON text with Gson. mapToJsonStr writes a map as a
 * JSON object, jsonStrToMap reads one back with typed values, and jsonStrToStringMap keeps every
 * value as its raw JSON text. tpnsActivityToStringMap pulls the customerContent query parameter
 * out of a URL-like string with getFieldFromUrl, parses it as a TpnsActivity and copies selected
 * fields into the caller's map.
 */
package com.fenlenia.lsplat.basepush.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenlenia.lsplat.basepush.bean.TpnsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataTransUtil {

    /**
     * Types other than the six listed, such as a nested map or list, are stored as their toString
     * text rather than as nested JSON. A null value throws at toString, and the outer catch ends
     * the loop, so only entries iterated before it reach the result.
     */
    public static <T> String mapToJsonStr(Map<String, T> map) {
        JsonObject jsonObject = new JsonObject();
        try {
            for (Map.Entry<String, T> entry : map.entrySet()) {
                String key = entry.getKey();
                T value = entry.getValue();

                // 根据值的类型向 JsonObject 中添加相应类型的数据
                if (value instanceof Boolean) {
                    jsonObject.addProperty(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    jsonObject.addProperty(key, (Integer) value);
                } else if (value instanceof Double) {
                    jsonObject.addProperty(key, (Double) value);
                } else if (value instanceof Float) {
                    jsonObject.addProperty(key, (Float) value);
                } else if (value instanceof Long) {
                    jsonObject.addProperty(key, (Long) value);
                } else if (value instanceof String) {
                    jsonObject.addProperty(key, (String) value);
                } else {
                    jsonObject.addProperty(key, value.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The type is chosen from each element's JSON text. Literal true and false become Boolean,
     * text containing "." tries Double, then String, and anything else tries Long, then String. Example:
     * {"a":1,"b":1.5,"c":"x"} gives 1L, 1.5 and "x". Any exception that escapes ends the loop,
     * keeping the entries read so far. Input that is not a JSON object gives an empty map.
     */
    public static Map<String, Object> jsonStrToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                JsonElement element = entry.getValue();
                // Values are tested by their JSON text, so a JSON string keeps its quotes here.
                // For example, the string "true" is not taken as a boolean, while the string "2"
                // has no dot and getAsLong parses it to 2L.
                String jsonString = element.toString();
                String key = entry.getKey();
                if ("true".equals(jsonString)) {
                    map.put(key, true);
                } else if ("false".equals(jsonString)) {
                    map.put(key, false);
                } else    // 判断是否为浮点
                    if (jsonString.contains(".")) {
                        try {
                            map.put(key, element.getAsDouble());
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put(key, element.getAsString());
                        }
                    } else {
                        try {
                            map.put(key, element.getAsLong());
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put(key, element.getAsString());
                        }

                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    // 从 URL 的 customerContent 参数解析推送信息并写入 map
    public static void tpnsActivityToStringMap(String localDataTpnsActivity, Map<String, Object> map) {
        if (!TextUtils.isEmpty(localDataTpnsActivity)) {
            String customerContent = getFieldFromUrl(localDataTpnsActivity, "customerContent");
            if (!TextUtils.isEmpty(customerContent)) {
                // customerContent is used exactly as the regex returns it, with no URL decoding.
                // Malformed JSON makes Gson throw, and that exception reaches the caller.
                TpnsActivity bean = new Gson().fromJson(customerContent, TpnsActivity.class);
                if (bean != null) {
                    if (bean.device != null) {
                        map.put("serialNumber", bean.device.serialNumber);
                        map.put("title", bean.device.deviceName);
                    }
                    // Once a bean is parsed, these four keys are always written, replacing any
                    // earlier values under them.
                    map.put("msgId", bean.msgId);
                    map.put("traceId", bean.traceId);
                    map.put("timestamp", bean.timestamp);
                    map.put("type", bean.type);
                }
            }
        }
    }

    public static String getFieldFromUrl(String url, String parameterName) {
        // parameterName is used as regex text, and the first match anywhere wins, even inside a
        // longer name: for "xcustomerContent=1&customerContent=2" the result is "1". The value
        // runs to the next & or to the end, and no match returns "".
        Pattern pattern = Pattern.compile(parameterName + "=([^&]*)");
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public static Map<String, Object> jsonStrToStringMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element != null) {
                JsonObject jsonObject = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    JsonElement elementList = entry.getValue();
                    String jsonString = elementList.toString();
                    String key = entry.getKey();
                    // Each value is kept as its JSON text, so {"a":"x","b":1} maps a to the three
                    // characters "x" including both quotes, and b to the text 1.
                    map.put(key, jsonString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
