/*
 * Suspends the calling coroutine until the agent reports readiness. It turns the ready or failed
 * callback into a Status of SUCCESS or FAILURE, and the listener stays registered after resuming.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Agent> T.awaitAgent(): Status = suspendCancellableCoroutine { continuation ->
    addReadyListener(
        object : AgentReadyListener<Agent> {
            override fun onReady(agent: Agent) {
                continuation.resume(CommonStatus.SUCCESS)
            }

            override fun onFailed() {
                continuation.resume(CommonStatus.FAILURE)
            }
        }
    )
}
