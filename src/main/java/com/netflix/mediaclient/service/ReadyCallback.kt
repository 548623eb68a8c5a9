/*
 * Suspend block that ignores its scope and hands the stored agent to the listener's onReady each
 * time it runs.
 */
package com.netflix.mediaclient.service

import kotlinx.coroutines.CoroutineScope

internal class ReadyCallback(
    private val listener: AgentReadyListener<in Agent>,
    private val agent: ServiceAgent,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listener.onReady(agent)
    }
}
