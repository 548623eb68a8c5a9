/*
 * This drives capture through a Runnable on the handler from HandlerProvider. start posts the
 * Runnable once. Each run captures a sample and reposts itself intervalMs later. stop removes the
 * pending post, which ends the chain.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture

import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.MetricCollector

/** A collector that samples every intervalMs while it runs; the first sample is taken at start. */
abstract class PeriodicCollector(
    metricType: QoeMetricType,
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : MetricCollector(metricType, metrics, intervalMs, options) {
    private val tick = object : Runnable {
        override fun run() {
            capture()
            // The Runnable reposts only after capture, so each gap is intervalMs plus the
            // capture's own time.
            metrics.getHandler().postDelayed(this, intervalMs)
        }
    }

    override fun start() {
        // The guard stops a second start from creating a second tick chain, which would double the
        // sampling rate.
        if (isRunning()) return
        super.start()
        metrics.getHandler().post(tick)
    }

    override fun stop() {
        metrics.getHandler().removeCallbacks(tick)
        super.stop()
    }
}
