/*
 * Parses JSON into objects with one shared Gson instance, logging and returning null instead of
 * throwing on any parse error.
 */
package com.selvenor.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AbJsonUtil {

    private static final Gson gson = new Gson();

    /** Returns null when the text is not valid JSON for the class. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For generic targets such as lists, where a Class cannot carry the element type.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
