package com.netflix.games.performance.telemetry

import com.netflix.games.cl.ClLogger

/**
 * Logs the game's telemetry as client-logging in-game events; no in-game context type is given.
 */
class TelemetryLogger(private val logger: ClLogger) {
    /** The event's fields are its data, its name its type. */
    fun log(event: InGameEvent) = logger.logEvent(GenericInGameEvent.fromEvent(event, null))

    /** An event of the named type whose data the game gives as JSON. */
    fun send(metricName: String, metricData: String) = logger.logEvent(GenericInGameEvent.fromJson(metricName, metricData, null))
}
