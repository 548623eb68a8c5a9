package com.netflix.nfgsdk.internal.qoe.impl.performance

import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType as MetricType

/**
 * One metric to capture: its type, the views during which it is not captured, and how often it is
 * sampled.
 */
data class MetricSpec(
    val metricType: MetricType,
    val views: List<AppView>,
    val intervalMs: Long,
    val options: Map<String, Any> = emptyMap(),
)
