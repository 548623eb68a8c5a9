/*
 * Shared helpers that every model class here uses to build its JSON. addObjectToJson skips null
 * values and hands the rest to toJsonValue. toJsonValue recurses through arrays, collections and
 * maps, so nested model objects, enums and plain values come out as JSON. The toError overloads
 * build the model Error from a root cause, optional details and a throwable.
 */
package com.netflix.cl.util;

import com.netflix.cl.model.Error;
import com.netflix.cl.model.JsonSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * JSON helpers of the logging model. A null value leaves its key out.
 */
public final class ExtCLUtils {
    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private ExtCLUtils() {
    }

    /**
     * The value is put as given, with no toJsonValue conversion.
     */
    public static void addStringToJson(JSONObject json, String key, String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /**
     * Only the null check sits here, so nested maps reuse the same drop-null rule through this
     * method.
     */
    public static void addObjectToJson(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) {
            json.put(key, toJsonValue(value));
        }
    }

    /** Model objects become their JSON, enums their name, arrays and collections a JSON array. */
    public static Object toJsonValue(Object value) throws JSONException {
        // JsonSerializer is checked first, so an object that is also a collection or enum still
        // yields its own JSON.
        if (value instanceof JsonSerializer) {
            return ((JsonSerializer) value).toJSONObject();
        }
        if (value instanceof Enum) {
            // name() is used rather than toString, so an enum that overrides toString is still
            // written as its declared constant.
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                // Inside arrays a null element is kept as JSONObject.NULL instead of being
                // dropped, which preserves positions. For example, {"x", null, "y"} becomes
                // ["x",null,"y"].
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Collection) {
            // A collection is turned into an array and run through the array branch, so list order
            // is kept and null elements become JSON null.
            return toJsonValue(((Collection<?>) value).toArray());
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are converted with String.valueOf, so a null key becomes "null". Entries
                // with null values are dropped, and two keys with the same text leave the later
                // entry's value.
                addObjectToJson(object, String.valueOf(entry.getKey()), entry.getValue());
            }
            return object;
        }
        // Values already in a form JSONObject accepts pass through unchanged.
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                || value instanceof Boolean || value instanceof String) {
            return value;
        }
        // Anything else becomes its toString text.
        return value.toString();
    }

    public static Error toError(String rootCause, Throwable throwable) {
        // Delegates to the three-argument form with null details.
        return toError(rootCause, null, throwable);
    }

    public static Error toError(String rootCause, String details, Throwable throwable) {
        // A new Error is built on every call, from the arguments passed as given.
        return new Error(rootCause, details, throwable);
    }
}
