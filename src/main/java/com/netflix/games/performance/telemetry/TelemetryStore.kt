package com.netflix.games.performance.telemetry

/** Where telemetry reads whether the game may attribute its player. */
interface TelemetryStore {
    fun isPlayerAttributionEnabled(): Boolean
}
