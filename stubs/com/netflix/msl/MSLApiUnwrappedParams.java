package com.netflix.msl;

import java.util.Map;

/**
 * Stand-in for the message-security-layer library's unwrapped API call (the maker's library, not
 * fetched): the path, method, headers, query and payload that go inside an MSL message.
 */
public final class MSLApiUnwrappedParams {
    public final String mslPath;
    public final String mslMethod;
    public final Map<String, String> mslHeaders;
    public final String mslQuery;
    public final String mslPayload;

    public MSLApiUnwrappedParams(String path, String method, Map<String, String> headers, String query, String payload) {
        this.mslPath = path;
        this.mslMethod = method;
        this.mslHeaders = headers;
        this.mslQuery = query;
        this.mslPayload = payload;
    }

    @Override
    public String toString() {
        return "MSLApiUnwrappedParams{" + mslMethod + " " + mslPath + ", headers=" + mslHeaders + "}";
    }
}
