package com.netflix.mediaclient.service

import kotlinx.coroutines.CoroutineScope

internal class ReadyNotifier(
    /* Reference to the listener */
    private val listener: AgentReadyListener<in Agent>,
    /* Reference to the Agent */
    private val agent: ServiceAgent,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listener.onReady(agent)
    }
}
