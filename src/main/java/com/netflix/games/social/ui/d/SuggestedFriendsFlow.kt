/*
 * Adapts a list flow into a Section flow lazily: nothing runs until collect, which routes each
 * upstream list through SuggestedFriendsMapper.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.components.section.Section
import com.netflix.games.social.ui.models.PlayerSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestedFriendsFlow(
    private val source: Flow<List<PlayerSummary>>
) : Flow<Section> {
    override suspend fun collect(collector: FlowCollector<Section>) {
        source.collect(SuggestedFriendsMapper(collector))
    }
}
