/*
 * Bridges agent readiness callbacks into a suspended coroutine: readiness resumes it with the
 * agent, failure resumes it with null.
 */
package com.netflix.mediaclient.service

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AgentContinuationListener(
    private val continuation: CancellableContinuation<Agent?>
) : AgentReadyListener<Agent> {
    override fun onFailed() {
        continuation.resume(null)
    }

    override fun onReady(agent: Agent) {
        continuation.resume(agent)
    }
}
