/*
 * Forwards each received player list downstream as a new list sorted with PlayerOrder's
 * comparator, leaving the source list unchanged.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.models.Player
import kotlinx.coroutines.flow.FlowCollector

internal class SortedMetricsCollector(
    private val collector: FlowCollector<List<Player>>,
) : FlowCollector<List<Player>> {
    override suspend fun emit(value: List<Player>) =
        collector.emit(value.sortedWith(PlayerOrder.comparator()))
}
