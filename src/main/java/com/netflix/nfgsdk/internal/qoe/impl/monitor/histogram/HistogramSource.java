/*
 * Exposes lists of HistogramBucket values keyed by string, one list per key.
 */
package com.netflix.nfgsdk.internal.qoe.impl.monitor.histogram;

import com.netflix.cl.model.HistogramBucket;

import java.util.List;
import java.util.Map;

public interface HistogramSource {
    Map<String, List<HistogramBucket>> getHistograms();
}
