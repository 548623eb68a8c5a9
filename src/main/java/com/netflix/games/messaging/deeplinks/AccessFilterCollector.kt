package com.netflix.games.messaging.deeplinks

import com.netflix.games.player.access.AccessCheckResult as PlayerAccessState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states in which player access is granted.
class AccessFilterCollector(
    private val collector: FlowCollector<PlayerAccessState>,
    private val service: DeepLinksServiceImpl)
    : FlowCollector<PlayerAccessState> {
    override suspend fun emit(value: PlayerAccessState) {
        // States without access are dropped silently, so downstream sees nothing until access is
        // granted.
        if (DeepLinksServiceImpl.isPlayerAccessOk(service, value)) {
            collector.emit(value)
        }
    }
}
