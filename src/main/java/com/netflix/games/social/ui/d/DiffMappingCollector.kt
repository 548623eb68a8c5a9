/*
 * Wraps each incoming player list, in its given order, as PlayerItem entries inside a
 * PlayerListState tagged BlockedPlayer and forwards it downstream; an empty list yields a state
 * with an empty item list.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.components.playerlist.PlayerListState
import com.netflix.games.social.ui.components.playerlist.PlayerListType
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.models.PlayerListItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class DiffMappingCollector(
    private val collector: FlowCollector<PlayerListState>,
) : FlowCollector<List<Player>> {
    override suspend fun emit(value: List<Player>) =
        collector.emit(
            PlayerListState(
                inputCategory = PlayerListType.BlockedPlayer,
                configCategoryList = value.map { PlayerListItem.PlayerItem(it) }.toImmutableList()
            )
        )
}
