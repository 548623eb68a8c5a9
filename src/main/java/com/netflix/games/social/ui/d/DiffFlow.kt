/*
 * Turns a flow of player lists into PlayerListState values; each collect re-collects the source,
 * passing every list through DiffMappingCollector.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.components.playerlist.PlayerListState
import com.netflix.games.social.ui.models.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DiffFlow(
    private val source: Flow<List<Player>>,
) : Flow<PlayerListState> {
    override suspend fun collect(collector: FlowCollector<PlayerListState>) {
        source.collect(DiffMappingCollector(collector))
    }
}
