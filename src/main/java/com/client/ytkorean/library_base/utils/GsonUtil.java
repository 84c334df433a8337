package com.client.ytkorean.library_base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning beans into JSON and back.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** For generic types such as lists and maps (a TypeToken's type). */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
