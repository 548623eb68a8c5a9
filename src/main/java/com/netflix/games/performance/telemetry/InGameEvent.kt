package com.netflix.games.performance.telemetry

/**
 * An event the game reports; its fields are sent as the event's data.
 */
abstract class InGameEvent(@Transient val name: String)

/**
 * An event whose data the game gives as JSON.
 */
class Custom(name: String, @Transient val data: String) : InGameEvent(name)
