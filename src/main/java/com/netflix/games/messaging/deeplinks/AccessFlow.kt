package com.netflix.games.messaging.deeplinks

import com.netflix.games.player.access.AccessCheckResult as PlayerAccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits only the states of [flow] in which player access is granted.
class AccessFlow(
    private val flow: Flow<PlayerAccessState>,
    private val service: DeepLinksServiceImpl): Flow<PlayerAccessState> {

    override suspend fun collect(collector: FlowCollector<PlayerAccessState>) {
        // Each collect starts a fresh collection of the source flow, wrapped in the access filter.
        flow.collect(AccessFilterCollector( collector, service))
    }
}
