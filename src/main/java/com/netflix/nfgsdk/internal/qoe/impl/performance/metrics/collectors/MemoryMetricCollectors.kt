/*
 * There are three memory collectors, and each one converts bytes to MB with BYTES_PER_MB. The
 * system and runtime collectors sample on every periodic tick. The process collector extends
 * SnapshotCollector, so it gets no tick of its own and samples only when capture is called on it.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.PeriodicCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.SnapshotCollector

private const val BYTES_PER_MB = 1024.0 * 1024.0

/** The device's available memory, in MB. */
class SystemMemoryMetricCollector(
    context: Context,
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : PeriodicCollector(QoeMetricType.SystemMemory, metrics, intervalMs, options) {
    private val activityManager = context.getSystemService(ActivityManager::class.java)

    override fun capture() {
        val info = ActivityManager.MemoryInfo()
        // If activityManager is null, the safe call yields null and the method returns without
        // recording.
        activityManager?.getMemoryInfo(info) ?: return
        // availMem is in bytes; for example, 2,147,483,648 bytes gives 2048.0 MB.
        record("systemAvailableMemory", info.availMem / BYTES_PER_MB)
    }
}

/** The Java heap in use by the app, in MB. */
class RuntimeMemoryMetricCollector(
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : PeriodicCollector(QoeMetricType.RuntimeMemory, metrics, intervalMs, options) {
    override fun capture() {
        val runtime = Runtime.getRuntime()
        // Used heap is the allocated heap minus its free part; for example, 64 MB total with 16 MB
        // free gives 48.0.
        record("runtimeUsedMemory", (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB)
    }
}

/** The process's proportional set size, in MB; costly to read, so taken once per captured trace. */
class ProcessMemoryMetricCollector(
    context: Context,
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : SnapshotCollector(QoeMetricType.ProcessMemory, metrics, intervalMs, options) {
    override fun capture() {
        // Debug.getPss is in KB, so multiplying by 1024 gives bytes; for example, 204,800 KB gives
        // 200.0 MB.
        record("processPss", Debug.getPss() * 1024 / BYTES_PER_MB)
    }
}
