package com.netflix.msl.client.j;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.netflix.msl.client.MslClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility for deserializing JSON.
 */
public final class JsonConverter {
    /**
     * @param obj
     * @return the {@code Map} representation with Java types of the JSON object.
     * @throws JSONException if the object does not contain only JSON types.
     */
    public static Map<String, Object> toMap(final JSONObject obj) throws JSONException
    {
        final Map<String, Object> map = new HashMap<String, Object>();
        // Map key order follows HashMap, not the order in the JSON text.
        for (final Iterator<?> keys = obj.keys(); keys.hasNext();) {
            final String key = (String)keys.next();
            map.put(key, unwrap(obj.get(key)));
        }
        return map;
    }

    /**
     * @param array
     * @return the {@code List} representation with Java types of the JSON
     *         array.
     * @throws JSONException if the array does not contain only JSON types.
     */
    private static List toList(final JSONArray array) throws JSONException {
        final List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); ++i) {
            list.add(unwrap(array.get(i)));
        }
        return list;
    }

    /**
     * @param value
     * @return the object with Java types.
     * @throws JSONException if the object does not contain only JSON types.
     */
    private static Object unwrap(final Object value) throws JSONException {
        // JSONObject.NULL becomes Java null, so the resulting maps and lists can hold null values.
        if (value == JSONObject.NULL)
            return null;
        // Nested objects and arrays are converted recursively. Strings, numbers and booleans are
        // returned unchanged.
        if (value instanceof JSONObject)
            return toMap((JSONObject)value);
        else if (value instanceof JSONArray)
            return toList((JSONArray)value);
        return value;
    }

    /**
     * @param config the MSL configuration
     */
    public static void connect(MslClient.Config config) {
        // A missing config or URL counts as a programming error, so it throws an unchecked
        // exception rather than returning quietly.
        if (config == null) throw new IllegalStateException("MSL channel and URL not known! This should NOT happen!");
        if (config.url == null) throw new IllegalStateException("MSL URL not known! This should NOT happen!");
        config.url.open();
    }
}
