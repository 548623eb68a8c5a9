/*
 * Renders the social players screen as a single lazy column, or the caller's empty content when
 * every supplied section has no items. Sections without items are dropped, and each remaining
 * section is preceded by a spacer and drawn through render. The expanded or collapsed state of
 * each section type lives in a remembered state map, which render reads and toggles through its
 * click callback. Player item events are logged with a position counted across all visible
 * sections, not only within the section.
 */
package com.netflix.games.social.ui.components.socialplayers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.components.socialplayers.addfriends.AddFriendsContainer
import com.netflix.games.social.ui.logging.events.SocialPlayersClEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

/**
 * Callers may pass their own listState to keep the scroll position. The two paddings become the
 * column's content padding.
 */
@Composable
@Suppress("LongParameterList")
fun Root(
    list: List<SocialSection>,
    actionStates: Map<String, ImmutableMap<SocialAction, RequestState<Unit>>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    view: AppView,
    displayAddFriendPromotion: Boolean,
    modifier: Modifier = Modifier,
    emptyContent: (@Composable (modifier: Modifier) -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    topPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    addFriendsPromotionComposable: (@Composable () -> Unit)? = null
) {
    // An empty list does not count as empty here and falls through to the column, which then holds
    // only the optional promotion and the trailing spacer.
    if (list.isNotEmpty() && list.all { it.items.isEmpty() } && emptyContent != null) {
        emptyContent(Modifier)
    } else {
        // The map has no remember key, so it is built from the first list only. Section types that
        // appear later have no entry, and each lookup defaults them to expanded.
        val myMaps = remember { list.map { it.type to true }.toMutableStateMap() }
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
            content = {
                addFriendsPromotionComposable?.let { composable ->
                    item(
                        "SocialPlayersList - Add friends",
                        "Add friends type"
                    ) {
                        // This item is added only when a promotion composable is supplied.
                        AddFriendsContainer(displayAddFriendPromotion) { composable() }
                    }
                }
                val visibleSections = list.filter { it.items.isNotEmpty() }
                // Position of each visible section's first entry across all visible sections
                val startIndexes = mutableMapOf<Int, Int>()
                var entryCount = 0
                visibleSections.forEachIndexed { index, section ->
                    startIndexes[index] = entryCount
                    // With visible sections of 3 and 2 items, the start positions are 0 and 3.
                    // Offset 1 in the second section is then logged as position 4.
                    entryCount += section.items.size
                }

                visibleSections.forEachIndexed { index, socialSection ->
                    item(
                        "SocialPlayersList - Section spacer: ${socialSection.type}",
                        "Spacer"
                    ) {
                        // Section types must be distinct among visible sections, because this item
                        // key includes the type and lazy lists reject duplicate keys.
                        Spacer(Modifier.size(if (index == 0) 0.dp else 20.dp))
                    }
                    // This flag is passed to render as isExpandable. Toggling it writes a missing
                    // entry as false, so the first click collapses the section.
                    val isExpanded = myMaps[socialSection.type] ?: true
                    render(
                        socialSection,
                        actionStates,
                        uiEventHandler,
                        clEventHandler,
                        view,
                        listState,
                        emitItemEvent = { item, offset ->
                            clEventHandler.onClEvent(
                                SocialPlayersClEvent.PlayerItemEvent(
                                    item,
                                    view,
                                    socialSection.type,
                                    (startIndexes[index] ?: 0) + offset
                                )
                            )
                        },
                        displayAddFriendPromotion = displayAddFriendPromotion,
                        onExpandCollapseClick = {
                            myMaps[socialSection.type] = !(myMaps[socialSection.type] ?: true)
                        },
                        modifier = Modifier,
                        isExpandable = isExpanded
                    )
                }

                item {
                    // The trailing spacer has no key and follows the last section.
                    Spacer(Modifier.size(20.dp))
                }
            }
        )
    }
}
