package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

/**
 * Something that lasts: the logger starts it, and a {@link SessionEnded} closes it.
 */
public class Session extends Event {
    public Session() {
        addContextType("Session");
    }
}
