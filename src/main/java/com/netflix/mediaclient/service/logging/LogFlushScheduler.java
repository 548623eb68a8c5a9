/*
 * Flushes the logging framework's queue on any of three triggers: an event count of 10, a 60000 ms
 * interval, or an external trigger source.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.util.TriggerScheduler;

class LogFlushScheduler extends TriggerScheduler {
    public LogFlushScheduler() {
        addTrigger(new com.netflix.mediaclient.service.logging.event.CountTrigger(this, 10));
        addTrigger(new com.netflix.mediaclient.service.logging.event.IntervalTrigger(this, 60000L));
        addTrigger(new com.netflix.mediaclient.service.logging.event.ExternalTrigger(this, new com.netflix.mediaclient.service.logging.event.TriggerSource()));
    }

    @Override // com.netflix.mediaclient.util.TriggerScheduler
    public void onFlush(boolean z) {
        Logger.INSTANCE.flush();
    }
}
