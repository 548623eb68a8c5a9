/*
 * Suspend block that ignores its scope and, when run, forwards a fixed agent and Status to an
 * AgentStatusListener; each run repeats the same call.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope

internal class StatusNotifier(
    /* The Status dispatcher */
    private val dispatcher: AgentStatusListener,
    private val agent: ServiceAgent,
    private val status: Status,
) : suspend (CoroutineScope) -> Unit {


    override suspend operator fun invoke(scope: CoroutineScope) {
        dispatcher.onAgentStatus(agent, status)
    }
}
