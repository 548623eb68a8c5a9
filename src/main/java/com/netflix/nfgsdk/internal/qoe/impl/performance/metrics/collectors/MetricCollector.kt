package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors

import com.netflix.cl.model.SummaryStatistics
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.d.b.a.CompositeMetrics
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import org.json.JSONObject

/**
 * Samples one kind of metric into named accumulators on the capture thread (the handler of
 * metrics). A capture takes one sample; the summaries cover every sample since the last reset.
 */
abstract class MetricCollector(
    val metricType: QoeMetricType,
    protected val metrics: HandlerProvider,
    protected val intervalMs: Long,
    protected val options: Map<String, Any>,
) {
    private val accumulators = LinkedHashMap<String, CompositeMetrics>()
    private var running = false

    fun isRunning(): Boolean = running

    open fun start() {
        running = true
    }

    open fun stop() {
        running = false
    }

    /** Takes one sample of the metric. */
    abstract fun capture()

    protected fun record(name: String, value: Double) {
        accumulators.getOrPut(name) { CompositeMetrics(name) }.addSample(value)
    }

    fun hasData(): Boolean = accumulators.values.any { it.hasSamples() }

    fun getSummaryStatistics(): Map<String, SummaryStatistics?> = accumulators.mapValues { it.value.toSummaryStatistics() }

    /** Values that go into the trace as they are, beside the summaries. */
    open fun getExtraData(): JSONObject? = null

    open fun reset() {
        accumulators.values.forEach { it.reset() }
    }
}
