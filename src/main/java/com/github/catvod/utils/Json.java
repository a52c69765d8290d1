/*
 * Wraps one shared Gson for turning objects into JSON and back, and checks whether text is a JSON
 * object.
 */
package com.github.catvod.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class Json {
    public static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static boolean valid(String json) {
        try {
            // Arrays, primitives and malformed text all throw here, so only an object gives true.
            JsonParser.parseString(json).getAsJsonObject();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
