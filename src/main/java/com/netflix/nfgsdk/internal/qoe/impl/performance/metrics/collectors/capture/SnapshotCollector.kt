package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture

import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.MetricCollector

/** A collector that samples only when a trace is captured. */
abstract class SnapshotCollector(
    metricType: QoeMetricType,
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : MetricCollector(metricType, metrics, intervalMs, options)
