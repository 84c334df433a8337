package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.constants.Constants;

/**
 * Stores values in SharedPreferences, typed by the value (String, Integer, Boolean, Float, Long).
 * put/get/clear work on the file that logout clears (Constants.SP_NAME); putNotClear/getNotClear
 * on a file that survives logout (Constants.SP_NAME_NOT_CLEAR).
 */
public class SharedPreferenceUtil {

    public static void put(Context context, String key, Object value) {
        write(context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE), key, value);
    }

    /** Returns the stored value in the type of defaultValue, or defaultValue when there is none. */
    public static Object get(Context context, String key, Object defaultValue) {
        return read(context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE), key, defaultValue);
    }

    /** Removes everything in the logout-cleared file (token, user, config). */
    public static void clear(Context context) {
        context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void putNotClear(Context context, String key, Object value) {
        write(context.getSharedPreferences(Constants.SP_NAME_NOT_CLEAR, Context.MODE_PRIVATE), key, value);
    }

    public static Object getNotClear(Context context, String key, Object defaultValue) {
        return read(context.getSharedPreferences(Constants.SP_NAME_NOT_CLEAR, Context.MODE_PRIVATE), key, defaultValue);
    }

    private static void write(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    private static Object read(SharedPreferences sp, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
