/*
 * Wraps a player-list flow so every collector receives each list sorted, by routing the source
 * through SortedMetricsCollector.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.models.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SortedMetricsFlow(
    private val source: Flow<List<Player>>,
) : Flow<List<Player>> {
    override suspend fun collect(collector: FlowCollector<List<Player>>) {
        source.collect(SortedMetricsCollector(collector))
    }
}
