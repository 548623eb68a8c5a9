package com.netflix.msl.client;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the message-security-layer client's API response (the maker's library, not
 * fetched): the HTTP answer that came inside an MSL message, with where it came from (its url or protocol), headers, status and body.
 */
public class ApiHttpWrapper {
    private final String source;
    private final Map<String, String> headers;
    private final int statusCode;
    private final byte[] data;

    public ApiHttpWrapper(String source, Map<String, String> headers, int statusCode, byte[] data) {
        this.source = source;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
        this.statusCode = statusCode;
        this.data = data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDataAsString() {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
