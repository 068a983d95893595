/*
 * Converts loosely typed values taken from org.json objects into plain Java types. Each converter
 * first maps null and JSONObject.NULL to null, false or 0. It then takes a value of the expected
 * type directly and otherwise parses its trimmed text. The getX, parseX and toX methods forward to
 * the asX ones.
 */
package ru.mibetec.base.utils;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values of org.json objects loosely: numbers and booleans may also come as strings, and JSON null
 * (JSONObject.NULL) reads as null, false or 0.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    private static boolean isNull(@Nullable Object value) {
        // JSONObject.NULL is the sentinel org.json stores for a JSON null, so it is compared by
        // identity.
        return value == null || value == JSONObject.NULL;
    }

    @Nullable
    public static String asString(@Nullable Object value) {
        return isNull(value) ? null : value.toString();
    }

    public static boolean asBoolean(@Nullable Object value) {
        if (isNull(value)) return false;
        if (value instanceof Boolean) return (Boolean) value;
        // Any nonzero number is true, including 0.5 or -1.
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        String text = value.toString().trim();
        // Only "true" in any case or "1" count as true, so "yes" or "2" read as false.
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    public static double asDouble(@Nullable Object value) {
        if (isNull(value)) return 0;
        if (value instanceof Number) return ((Number) value).doubleValue();
        String text = value.toString().trim();
        // Blank text reads as 0, but non-numeric text makes parseDouble throw
        // NumberFormatException.
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    public static int asInt(@Nullable Object value) {
        if (isNull(value)) return 0;
        if (value instanceof Number) return ((Number) value).intValue();
        String text = value.toString().trim();
        // BigDecimal accepts "12.7" and intValue drops the fraction, giving 12. Values past the
        // int range keep only their low 32 bits, so "3000000000" gives -1294967296.
        return text.isEmpty() ? 0 : new BigDecimal(text).intValue();
    }

    public static long toLong(@Nullable Object value) {
        if (isNull(value)) return 0;
        if (value instanceof Number) return ((Number) value).longValue();
        String text = value.toString().trim();
        return text.isEmpty() ? 0 : new BigDecimal(text).longValue();
    }

    @Nullable
    public static JSONArray asJsonArray(@Nullable Object value) {
        // A value that is not a JSONArray makes the cast throw ClassCastException.
        return isNull(value) ? null : (JSONArray) value;
    }

    public static double getDecimal(@Nullable Object value) {
        if (isNull(value)) return 0;
        // Unlike asDouble, a number is also read through its text, for example "1.0E10", which
        // parseDouble accepts.
        String text = value.toString().trim();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    public static boolean getBoolean(@Nullable Object value) {
        return asBoolean(value);
    }

    public static int getInt(@Nullable Object value) {
        return asInt(value);
    }

    @Nullable
    public static String getString(@Nullable Object value) {
        return asString(value);
    }

    public static int parseInt(@Nullable Object value) {
        return asInt(value);
    }

    @Nullable
    public static String parseStringOrNull(@Nullable Object value) {
        return asString(value);
    }

    public static boolean toBoolean(@Nullable Object value) {
        return asBoolean(value);
    }

    public static double toDouble(@Nullable Object value) {
        return asDouble(value);
    }

    public static int toInt(@Nullable Object value) {
        return asInt(value);
    }

    @Nullable
    public static String toStringValue(@Nullable Object value) {
        return asString(value);
    }

    /** The string under [name], or null when it is missing or JSON null. */
    @Nullable
    public static String readString(JSONObject json, String name) {
        // JSONObject.isNull is true both for a missing name and for JSON null.
        return json.isNull(name) ? null : asString(json.opt(name));
    }

    /** The date and time (ISO 8601) under [name], or null when it is missing, null or blank. */
    @Nullable
    public static DateTime parseDateTime(JSONObject json, String name) {
        String text = readString(json, name);
        // Text that is not ISO 8601 makes DateTime.parse throw IllegalArgumentException.
        return text == null || text.trim().isEmpty() ? null : DateTime.parse(text.trim());
    }

    /** The result of [block], or null when it throws (e.g. a JSON part is missing). */
    @Nullable
    public static <T> T wrap(Callable<T> block) {
        try {
            return block.call();
        } catch (Exception e) {
            return null;
        }
    }
}
