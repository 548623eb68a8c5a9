package com.netflix.mediaclient.service

import kotlinx.coroutines.CoroutineScope

internal class ReadyRegistrar(
    /* Reference to the Agent */
    private val agent: Agent2,
    /* Reference to the listener */
    private val listener: AgentReadyListener<in Agent>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        synchronized(agent.readyListeners) {
            if (agent.readyListeners.add(listener)) {
                /* if Ready is already set, fire a onReady immediately to listener */
                if (agent.isReady()) {
                    listener.onReady(agent)
                    agent.readyListeners.remove(listener)
                }
            }
        }
    }
}
