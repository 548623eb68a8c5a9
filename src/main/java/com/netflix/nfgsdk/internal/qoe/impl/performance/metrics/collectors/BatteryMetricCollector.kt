/*
 * On each periodic tick, this reads the battery charge and records it under batteryLevel, so the
 * summaries describe the charge across the trace.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors

import android.content.Context
import android.os.BatteryManager
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.PeriodicCollector

/** The battery's charge in percent; a device that does not tell it gives no sample. */
class BatteryMetricCollector(
    context: Context,
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : PeriodicCollector(QoeMetricType.Battery, metrics, intervalMs, options) {
    /**
     * getSystemService can return null, which the capture below treats as no sample.
     */
    private val batteryManager = context.getSystemService(BatteryManager::class.java)

    override fun capture() {
        val level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: return
        // A reading outside 0..100 is dropped, so an unsupported property's error value never
        // enters the summary.
        if (level in 0..100) record("batteryLevel", level.toDouble())
    }
}
