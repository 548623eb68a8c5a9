package com.netflix.mediaclient.service

import kotlinx.coroutines.CoroutineScope

internal class ReadyCallback(
    private val listener: AgentReadyListener,
    private val agent: Agent2,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listener.onReady(agent)
    }
}
