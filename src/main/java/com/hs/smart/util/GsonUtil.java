package com.hs.smart.util;

import com.google.gson.Gson;
import com.hs.smart.log.LogUtils;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app. The HTTP layer derives its own instances from it with
 * getGson().newBuilder().
 */
public class GsonUtil {

    private static final Gson mGson = new Gson();

    public static Gson getGson() {
        return mGson;
    }

    public static String objToJson(Object object) {
        return mGson.toJson(object);
    }

    /**
     * Returns null for null or empty json and for text that does not parse into clazz.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same as the Class overload, for generic types such as a TypeToken's getType().
     */
    public static <T> T jsonToObject(String json, Type type) {
        try {
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            return null;
        }
    }
}
