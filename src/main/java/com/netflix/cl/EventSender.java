package com.netflix.cl;

import com.netflix.cl.model.envelope.LoggingEnvelope;
import com.netflix.cl.model.event.Event;

/**
 * Delivers logged events: told of each event as it is queued, and handed the envelopes to send.
 */
public interface EventSender {
    void eventAdded(Event event, int events);

    void send(LoggingEnvelope envelope);

    void sendPriority(LoggingEnvelope envelope, String sendMode);
}
