/*
 * Lets the SDK's request stack use its own response type while the library still makes and reads
 * its own. The constructors pass straight to the library's, and of() converts a library response
 * where Request parses it.
 */
package com.netflix.android.volley;

import java.util.Map;

/**
 * Response of the SDK's request stack: the library's response.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        super(statusCode, data, headers, notModified);
    }

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        super(data, headers);
    }

    /** The library's response as one of this stack's. */
    public static NetworkResponse of(com.android.volley.NetworkResponse response) {
        // Null comes back as null, and a response already of this type comes back itself, not
        // copied. Any other response is rebuilt field by field, keeping networkTimeMs.
        if (response == null || response instanceof NetworkResponse) {
            return (NetworkResponse) response;
        }
        return new NetworkResponse(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
    }
}
