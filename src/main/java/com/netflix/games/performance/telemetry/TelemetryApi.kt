/*
 * Logs game events and tells whether player attribution is on, either by callback or directly.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.Callback

interface TelemetryApi {
    fun logEvent(event: InGameEvent)

    fun shouldEnablePlayerAttribution(cb: Callback<Boolean>)

    fun shouldEnablePlayerAttribution(): Boolean
}
