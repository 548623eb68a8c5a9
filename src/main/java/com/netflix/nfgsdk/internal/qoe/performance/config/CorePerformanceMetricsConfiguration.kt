/*
 * Groups the settings for capturing core performance metrics into one value with read-only
 * properties, and falls back to DefaultCorePerformanceMetricsListener when no listener is given.
 */
package com.netflix.nfgsdk.internal.qoe.performance.config

import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.qoe.api.performance.CaptureType
import com.netflix.nfgsdk.internal.qoe.api.performance.CorePerformanceMetricsListener

/**
 * Being a data class, equality and copy() cover all four properties, including the listener.
 */
data class CorePerformanceMetricsConfiguration(
    val captureType: CaptureType,
    val exclusions: List<AppView>,
    val intervalMs: Long,
    val listener: CorePerformanceMetricsListener = DefaultCorePerformanceMetricsListener
)
