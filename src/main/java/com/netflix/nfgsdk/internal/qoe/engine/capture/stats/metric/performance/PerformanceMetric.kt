/*
 * Collects named numeric samples into per-name accumulators and polls a listener on the capture
 * looper's handler. start posts a task that calls notifyParentSet and then re-posts itself every
 * delayMs until stop removes it. record, resetMetrics and the poll task check that they run on the
 * thread named "PerformanceCapture", except under Robolectric. isValid and summaryStatistics look
 * only at accumulators that hold samples.
 */
package com.netflix.nfgsdk.internal.qoe.engine.capture.stats.metric.performance

import android.os.Build
import android.text.TextUtils
import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.util.TestEnvironment
import com.netflix.nfgsdk.internal.qoe.api.metric.MetricDescriptor
import com.netflix.nfgsdk.internal.qoe.api.metric.MetricListener
import com.netflix.nfgsdk.internal.qoe.engine.capture.CaptureLooper
import com.netflix.nfgsdk.internal.qoe.engine.capture.stats.MetricAccumulator
import com.netflix.nfgsdk.internal.qoe.engine.capture.stats.metric.BaseMetric

/**
 * Encapsulates implementation details of performance metrics.
 * @param delayMs poll interval to extract performance metrics.
 */
abstract class PerformanceMetric(
    metric: MetricDescriptor,
    parent: MetricListener?,
    private val owner: CaptureLooper,
    private val delayMs: Long
) : BaseMetric(metric, parent) {
    companion object : LogTag("PerformanceCapture")

    /**
     * LinkedHashMap keeps names in the order they were first recorded, and summaryStatistics keeps
     * that order.
     */
    private val collectedMetrics = LinkedHashMap<String, MetricAccumulator>()

    /**
     * Returns the live map rather than a copy, so a subclass's changes show up in later
     * statistics.
     */
    protected fun getCapturedMetrics(): MutableMap<String, MetricAccumulator> = collectedMetrics

    // Notifies the listener and re-posts itself every delayMs on the capture thread.
    private val pollTask: Runnable = object : Runnable {
        override fun run() {
            if (!TestEnvironment.isRobolectric()) {
                checkThreadName("PerformanceCapture")
            }
            notifyParentSet()
            // Re-posting after the notify keeps the loop going; a delayMs of 1000 gives about one
            // update per second until stop.
            owner.getHandler().postDelayed(this, delayMs)
        }
    }

    override fun start() {
        // The early return stops a second call from posting a second, parallel poll loop.
        if (isStarted()) return
        super.start()
        owner.getHandler().post(pollTask)
    }

    /**
     * Accumulates a value for a given metric.
     */
    fun record(metric: String, metricValue: Double) {
        if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            checkThreadName("PerformanceCapture")
        }
        // The first sample for a name creates its accumulator, and later samples for that name add
        // to the same one.
        var captured = collectedMetrics[metric]
        if (captured == null) {
            captured = MetricAccumulator(metric)
            collectedMetrics[metric] = captured
        }
        captured.add(metricValue)
    }

    override fun resetMetrics() {
        if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            checkThreadName("PerformanceCapture")
        }
        // Accumulators are reset in place rather than removed, so every recorded name stays in the
        // map.
        for ((_, value) in collectedMetrics) {
            value.reset()
        }
    }

    override fun isValid(): Boolean {
        // Returns true as soon as any accumulator has samples; an empty map gives false.
        val copy = collectedMetrics
        if (!copy.isEmpty()) {
            for ((_, value) in copy) {
                if (value.hasSamples()) {
                    return true
                }
            }
        }
        return false
    }

    override fun stop() {
        super.stop()
        // Removing the callback drops the pending re-post, which ends the loop that start began.
        owner.getHandler().removeCallbacks(pollTask)
    }

    override fun summaryStatistics(): Map<String, SummaryStatistics> {
        val stats = LinkedHashMap<String, SummaryStatistics>()
        for ((key, value) in collectedMetrics) {
            // Names with no samples are left out of the result.
            if (value.hasSamples()) {
                stats[key] = value.toSummaryStatistics()
            }
        }
        return stats
    }
}
