package com.netflix.mediaclient.service

import kotlinx.coroutines.CoroutineScope

internal class ReadyNotifier(
    /* Reference to the listener */
    private val listener: AgentReadyListener,
    /* Reference to the Agent */
    private val agent: Agent2,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listener.onReady(agent)
    }
}
