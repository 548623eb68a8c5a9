/*
 * A size-based flush trigger: the scheduler passes the queue length with each added event.
 */
package com.netflix.mediaclient.service.logging.event

import com.netflix.cl.model.event.Event
import com.netflix.mediaclient.util.TriggerScheduler

/** Flushes once [maxEvents] events are queued. */
class CountTrigger(private val scheduler: TriggerScheduler, private val maxEvents: Int) : TriggerScheduler.Trigger {
    override fun onEventAdded(event: Event, queued: Int) {
        // Fires on every add at or past the limit: with maxEvents 50, queued 50 and 51 both flush.
        if (queued >= maxEvents) scheduler.onFlush(false)
    }
}
