/*
 * Holds a metric's descriptor and a started flag, and forwards start, stop and update events to an
 * optional listener. start and stop notify only when the flag actually changes, so repeated calls
 * are ignored. Subclasses supply reset, validity and summary statistics.
 */
package com.netflix.nfgsdk.internal.qoe.engine.capture.stats.metric

import com.netflix.cl.model.SummaryStatistics
import com.netflix.nfgsdk.internal.qoe.api.metric.MetricDescriptor
import com.netflix.nfgsdk.internal.qoe.api.metric.MetricListener
import org.json.JSONException
import org.json.JSONObject

abstract class BaseMetric(
    val metric: MetricDescriptor,
    private val parent: MetricListener?
) {
    private var started: Boolean = false

    open fun notifyParentSet() {
        parent?.onMetricUpdated(metric)
    }

    abstract fun resetMetrics()

    abstract fun isValid(): Boolean

    open fun start() {
        if (!started) {
            started = true
            parent?.onMetricStarted(metric)
        }
    }

    fun isStarted(): Boolean = started

    open fun stop() {
        if (started) {
            started = false
            parent?.onMetricStopped(metric)
        }
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    @Throws(JSONException::class)
    open fun toJson(): JSONObject? {
        return null
    }

    abstract fun summaryStatistics(): Map<String, SummaryStatistics>
}
