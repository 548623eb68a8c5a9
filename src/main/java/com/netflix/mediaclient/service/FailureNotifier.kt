/*
 * Suspend block that ignores its scope and only calls onFailed on the listener, passing no status
 * or agent.
 */
package com.netflix.mediaclient.service

import kotlinx.coroutines.CoroutineScope

internal class FailureNotifier(
    /* Reference to the listener */
    private val listener: AgentReadyListener<in Agent>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listener.onFailed()
    }
}
