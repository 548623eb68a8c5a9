package com.netflix.mediaclient.util.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network routing values that the server hands back in a response header, as "key=value"
 * pairs separated by ';', kept so that the next HTTP requests send them back.
 */
public final class NetworkUtils {
    /** Each value read, with the key it was read under. */
    private static final Map<String, String> keys = new ConcurrentHashMap<>();
    private static volatile String primary;
    private static volatile String secondary;

    private NetworkUtils() {
    }

    /** The kept primary and secondary values in the header's form; "" before the first response. */
    public static String getCurrentNetwork() {
        StringBuilder header = new StringBuilder();
        append(header, primary);
        append(header, secondary);
        return header.toString();
    }

    private static void append(StringBuilder header, String value) {
        if (value == null) {
            return;
        }
        if (header.length() > 0) {
            header.append(';');
        }
        header.append(keys.containsKey(value) ? keys.get(value) : "").append('=').append(value);
    }

    /** The value of key in the header; null when the header has none. */
    public static String getNetworkValue(String key, String header) {
        if (header == null || key == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            int separator = pair.indexOf('=');
            if (separator >= 0 && pair.substring(0, separator).trim().equals(key)) {
                String value = pair.substring(separator + 1).trim();
                keys.put(value, key);
                return value;
            }
        }
        return null;
    }

    public static void setPrimaryNetwork(String value) {
        primary = value;
    }

    public static void setSecondaryNetwork(String value) {
        secondary = value;
    }
}
