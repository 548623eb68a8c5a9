package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Once the state is available it never goes back to unknown or not available.
 */
class AvailabilityState {
    /**
     * The state starts as UNKNOWN, so isUnknownOrAvailable() returns true before any update.
     */
    private var state: Availability = Availability.UNKNOWN

    /**
     * NOT_AVAILABLE can still become AVAILABLE on a later update(true). Only AVAILABLE is final.
     */
    fun update(available: Boolean) {
        if (state == Availability.AVAILABLE) {
            // Once we are available do nothing if this function is called again.
            return
        }
        state = when (available) {
            true -> Availability.AVAILABLE
            false -> Availability.NOT_AVAILABLE
        }
    }

    fun isUnknownOrAvailable(): Boolean {
        return state == Availability.UNKNOWN || state == Availability.AVAILABLE
    }

    fun isAvailable(): Boolean {
        return state == Availability.AVAILABLE
    }

    fun isUnknown(): Boolean {
        return state == Availability.UNKNOWN
    }

    /**
     * Has the same effect as update(true).
     */
    fun markAvailable() {
        if (state != Availability.AVAILABLE) {
            state = Availability.AVAILABLE
        }
    }

    enum class Availability {
        UNKNOWN, NOT_AVAILABLE, AVAILABLE
    }
}
