/*
 * Turns each list of player summaries into one expanded Section of suggested-player items under a
 * fixed header string resource, emitting one section per list.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.components.section.Section
import com.netflix.games.social.ui.components.section.SectionType
import com.netflix.games.social.ui.models.PlayerItem
import com.netflix.games.social.ui.models.PlayerSummary
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class SuggestedFriendsMapper(
    private val collector: FlowCollector<Section>
) : FlowCollector<List<PlayerSummary>> {
    override suspend fun emit(value: List<PlayerSummary>) {
        // An empty list still yields a section, just with no items.
        val items = value.map {
            PlayerItem.SuggestedPlayer(it)
        }.toImmutableList()

        val section = Section(
            SectionType.SuggestedFriend,
            R.string.social_add_friends_screen_suggested_friends_section_header,
            expanded = true,
            items = items
        )

        collector.emit(section)
    }
}
