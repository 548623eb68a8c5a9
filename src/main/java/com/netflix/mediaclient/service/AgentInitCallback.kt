package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/** Told by an agent when its initialization has completed, with its status. */
fun interface AgentInitCallback {
    fun onAgentInitialized(agent: Agent, status: Status)
}
