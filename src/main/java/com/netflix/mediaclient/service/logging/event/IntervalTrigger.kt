/*
 * A time-based flush trigger: at most one delayed flush is pending, posted on the main handler.
 */
package com.netflix.mediaclient.service.logging.event

import com.netflix.cl.model.event.Event
import com.netflix.mediaclient.util.MainHandler
import com.netflix.mediaclient.util.TriggerScheduler
import java.util.concurrent.atomic.AtomicBoolean

/** Flushes [intervalMs] after the first event queued since the last flush it made. */
class IntervalTrigger(private val scheduler: TriggerScheduler, private val intervalMs: Long) : TriggerScheduler.Trigger {
    /**
     * True while a flush is posted; compareAndSet lets only one concurrent add post it.
     */
    private val scheduled = AtomicBoolean(false)

    override fun onEventAdded(event: Event, queued: Int) {
        if (scheduled.compareAndSet(false, true)) {
            MainHandler.handler.postDelayed({
                // Cleared before flushing, so any later add schedules the next delayed flush.
                scheduled.set(false)
                scheduler.onFlush(false)
            }, intervalMs)
        }
    }
}
