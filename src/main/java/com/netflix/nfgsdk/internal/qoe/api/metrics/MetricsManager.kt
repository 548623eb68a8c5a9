package com.netflix.nfgsdk.internal.qoe.api.metrics

/** Starts and stops the capture of performance metrics. */
interface MetricsManager {
    fun start()
    fun stop()
}
