package com.netflix.android.volley.throttle;

import com.netflix.android.volley.b.ThrottledInputStream;

/** The rate that limits every throttled response stream. */
public final class BandwidthThrottle {
    private BandwidthThrottle() {
    }

    /** Zero or less lifts the limit. */
    public static void setMaxBitsPerSecond(long bitsPerSecond) {
        ThrottledInputStream.setRate(bitsPerSecond > 0 ? bitsPerSecond : -1L);
    }
}
