package com.netflix.mediaclient.service

/**
 * Told once when an agent is ready, or when it failed to initialize.
 */
interface AgentReadyListener<T : Agent> {
    fun onReady(agent: T)

    fun onFailed()
}
