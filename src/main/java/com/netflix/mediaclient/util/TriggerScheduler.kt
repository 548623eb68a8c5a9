package com.netflix.mediaclient.util

import com.netflix.cl.model.event.Event

/**
 * Decides when queued work is flushed: each of its triggers hears every event that is queued and
 * may ask for a flush ([onFlush]).
 */
abstract class TriggerScheduler {
    /** One rule for flushing, such as a number of queued events or a time since the first one. */
    interface Trigger {
        fun onEventAdded(event: Event, queued: Int)
    }

    private val triggers = mutableListOf<Trigger>()

    fun addTrigger(trigger: Trigger) {
        triggers.add(trigger)
    }

    fun onEventAdded(event: Event, queued: Int) = triggers.forEach { it.onEventAdded(event, queued) }

    /** Flushes now; [immediate] when the flush was asked for from outside rather than by a rule. */
    abstract fun onFlush(immediate: Boolean)
}
