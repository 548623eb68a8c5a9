package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

/**
 * Listener for agent status change events.
 */
public interface AgentStatusListener {
    public void onAgentStatus(final Agent agent, final Status status);
}
