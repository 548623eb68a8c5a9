package com.netflix.games.performance.telemetry

interface TelemetryExtendedApi {
    /**
     * Sends a client-logging event of the named type, its data given as JSON.
     */
    fun sendCLEvent(metricName: String, metricData: String)
}
