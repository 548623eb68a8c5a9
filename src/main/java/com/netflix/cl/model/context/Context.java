package com.netflix.cl.model.context;

import com.netflix.cl.model.event.Event;

/**
 * State that holds for every event logged while it stands. The logger keeps one context of each
 * class: adding a second replaces the first.
 */
public class Context extends Event {
    public Context() {
        addContextType("Context");
    }
}
