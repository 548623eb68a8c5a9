package com.netflix.mediaclient.service.logging.event

import com.netflix.cl.model.event.Event
import com.netflix.mediaclient.util.TriggerScheduler

/** Flushes when its [source] asks, whatever is queued; a queued event alone does not flush. */
class ExternalTrigger(private val scheduler: TriggerScheduler, private val source: TriggerSource) : TriggerScheduler.Trigger {
    override fun onEventAdded(event: Event, queued: Int) = Unit
}
