/*
 * Pairs an app view with optional tracking info and one Long measurement, where -1 marks that no
 * value is recorded.
 */
package com.netflix.nfgsdk.internal.qoe.tracking.view

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

internal class ViewMetric(
    val view: AppView,
    // -1 means no metric is recorded
    var metric: Long = -1,
    val info: TrackingInfo? = null
) {
    fun hasMetric(): Boolean {
        return metric != -1L
    }

    fun reset() {
        metric = -1L
    }
}
