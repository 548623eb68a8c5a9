package com.netflix.games.player.access

import com.netflix.games.player.access.AccessCheckResult as PlayerAccessResult
import kotlinx.coroutines.flow.FlowCollector

// Passes on every result except those still in the NOT_READY state
internal class FilteringCollector(
    private val collector: FlowCollector<PlayerAccessResult>
) : FlowCollector<PlayerAccessResult> {

    /**
     * NOT_READY values are dropped with no signal to the downstream collector.
     */
    override suspend fun emit(value: PlayerAccessResult) {
        if (value.state != AccessState.NOT_READY) {
            collector.emit(value)
        }
    }
}
