package com.github.catvod.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.tvbox.osc.base.App;

import java.util.List;
import java.util.Map;

/**
 * The app's stored settings, kept as strings in the SharedPreferences file "Hawk2" (the form the
 * WebDAV restore writes back).
 */
public class Cache {

    public static SharedPreferences prefs() {
        // The file is opened through App.instance, so every getter fails if it is called before
        // App.onCreate has run.
        return App.instance.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        String value = get(key, (String) null);
        // A stored value that is not a whole number makes parseInt throw NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public static boolean get(String key, boolean defaultValue) {
        String value = get(key, (String) null);
        // Any stored text other than "true", case ignored, reads as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static void put(String key, Object value) {
        // Lists and maps are kept as JSON, the form their getters parse.
        prefs().edit().putString(key, value instanceof Map || value instanceof List ? Json.toJson(value) : String.valueOf(value)).commit();
    }

    public static void delete(String key) {
        // commit writes synchronously, so the key is gone on disk when this returns.
        prefs().edit().remove(key).commit();
    }
}
