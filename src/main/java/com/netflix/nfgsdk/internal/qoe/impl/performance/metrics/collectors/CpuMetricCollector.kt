package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors

import android.os.Process
import android.os.SystemClock
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.PeriodicCollector

/** The share (percent of one core) of wall time that this process spent on the CPU since the last sample. */
class CpuMetricCollector(
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : PeriodicCollector(QoeMetricType.CPU, metrics, intervalMs, options) {
    private var lastCpuMs = Process.getElapsedCpuTime()
    private var lastWallMs = SystemClock.elapsedRealtime()

    override fun capture() {
        val cpuMs = Process.getElapsedCpuTime()
        val wallMs = SystemClock.elapsedRealtime()
        if (wallMs > lastWallMs) {
            record("cpuUsage", (cpuMs - lastCpuMs) * 100.0 / (wallMs - lastWallMs))
        }
        lastCpuMs = cpuMs
        lastWallMs = wallMs
    }
}
