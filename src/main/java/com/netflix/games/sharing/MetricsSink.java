/*
 * Records the outcome of a share with its source, time and details, and takes a share modal config
 * for a source.
 */
package com.netflix.games.sharing;

import com.netflix.mediaclient.ui.sharing.ShareResult;

public interface MetricsSink {
    void logShareResult(ShareResult shareResult, String source, long timestamp, String details);

    void setConfig(ShareModalConfig shareModalConfig, String source);

    // Bits 1 and 2 of the mask drop the share result and the source.
    static void logShareResult$default(MetricsSink metricsSink, ShareResult shareResult, String source, long timestamp, String details, int mask) {
        if ((mask & 1) != 0) {
            shareResult = null;
        }
        if ((mask & 2) != 0) {
            source = null;
        }
        // Timestamp and details pass through whatever the mask holds, and mask bits other than 1
        // and 2 have no effect.
        metricsSink.logShareResult(shareResult, source, timestamp, details);
    }
}
