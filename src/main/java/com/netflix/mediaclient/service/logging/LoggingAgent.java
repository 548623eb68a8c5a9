package com.netflix.mediaclient.service.logging;

import com.netflix.mediaclient.service.Agent;

public interface LoggingAgent extends Agent {
    /** Sends the client-logging events kept so far. */
    void flushLogs();

    /** The user plays as another profile now: what was logged so far is sent first. */
    void onProfileSwitched();
}
