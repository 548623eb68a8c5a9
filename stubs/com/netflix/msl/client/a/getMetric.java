package com.netflix.msl.client.a;

import android.util.Base64;

/**
 * Stand-in for the message-security-layer client's trusted server key (the maker's library, not
 * fetched): the kind of key, the key itself (Base64 of its encoded form) and which key it is.
 */
public class getMetric {
    private final getMetric_2 type;
    private final byte[] key;
    private final CompositeMetrics keyId;

    public getMetric(getMetric_2 type, String base64Key, CompositeMetrics keyId) {
        this.type = type;
        this.key = Base64.decode(base64Key, Base64.DEFAULT);
        this.keyId = keyId;
    }

    /** The kind of key. */
    public getMetric_2 set() {
        return type;
    }

    /** Kinds of server key. */
    public enum getMetric_2 {
        ECC
    }

    /** Which server key: production or test. */
    public enum CompositeMetrics {
        SHARKBOOT, SHARKBOOT_TEST
    }
}
