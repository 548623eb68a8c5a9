package com.netflix.msl.client.network;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the message-security-layer library's network response (the maker's library, not
 * fetched): the payload that an MSL exchange returned, and the HTTP headers it came with.
 */
public final class NetworkResponse {
    public final byte[] payload;
    public final Map<String, List<String>> headers;

    public NetworkResponse(byte[] payload, Map<String, List<String>> headers) {
        this.payload = payload;
        this.headers = headers;
    }
}
