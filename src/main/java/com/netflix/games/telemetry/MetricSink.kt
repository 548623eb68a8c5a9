package com.netflix.games.telemetry

/** Where the SDK's metric events go, and whether they are sent (the SDK config's metrics switch). */
fun interface MetricSink {
    val enabled: Boolean
        get() = isEnabled()

    fun isEnabled(): Boolean
}
