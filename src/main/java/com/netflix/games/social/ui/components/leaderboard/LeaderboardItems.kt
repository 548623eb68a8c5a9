/*
 * Adds one leaderboard's items to a lazy list: an optional header item, then, only while the
 * leaderboard is expanded, one item per row, with the composable chosen by the row's kind. Every
 * row is wrapped in MetricsContainer with isVisible and gets the shared modifier plus item
 * animation and impression tracking. Each row's impression reports its entry and index through
 * onImpressionCrdpFtuxHeaderRow.
 */
package com.netflix.games.social.ui.components.leaderboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState
import com.netflix.games.social.ui.components.leaderboard.common.FriendsRankingsFTUXRow
import com.netflix.games.social.ui.components.e.MetricsContainer
import com.netflix.games.social.ui.components.e.PlayerRow
import com.netflix.games.social.ui.components.leaderboard.header.FriendsRankingsFTUXHeader
import com.netflix.games.social.ui.components.leaderboard.rankings.RankingsRow
import com.netflix.games.social.ui.models.LeaderboardEntry
import com.netflix.games.social.ui.models.LeaderboardRow
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.impression
import kotlinx.collections.immutable.ImmutableMap

/**
 * Must be called while building a LazyColumn or LazyRow. Compose rejects duplicate keys in one
 * list, so every row's key() must differ from every other item's key in that list, including other
 * leaderboards' items.
 */
fun leaderboardItems(
    scope: LazyListScope,
    leaderboard: Leaderboard,
    rankings: Map<String, ImmutableMap<SocialAction, ActionState<Unit>>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    lazyListState: LazyListState,
    onImpressionCrdpFtuxHeaderRow: (LeaderboardEntry, Int) -> Unit,
    isVisible: Boolean,
    onHeaderClick: ((LeaderboardType) -> Unit)?,
    modifier: Modifier,
    shouldReportCL: Boolean
) {
    // A null headerRes adds no header item, but the rows below can still be added.
    leaderboard.headerRes()?.let { headerRes ->
        scope.item(
            key = "header: ${leaderboard.type()}",
            contentType = "header row",
        ) {
            // The header is only clickable while the leaderboard is not expanded
            val onClick: (() -> Unit)? = if (leaderboard.isExpanded()) {
                null
            } else {
                // Keying remember on onHeaderClick and leaderboard keeps the same lambda across
                // recompositions until either one changes, so MetricsHeader does not see a new
                // click handler each time.
                remember(onHeaderClick, leaderboard) {
                    { onHeaderClick?.invoke(leaderboard.type()) }
                }
            }
            MetricsContainer(isVisible) {
                // animateItem comes from the item scope and animates this item when it moves or
                // appears. The same modifier passed in is also used for every row.
                MetricsHeader(
                    stringResource(headerRes),
                    modifier.animateItem(),
                    onClick,
                    shouldReportCL
                )
            }
        }
    }

    // Player rows are emitted only when the leaderboard is expanded;
    // otherwise this leaderboard contributes at most its header item.
    if (leaderboard.isExpanded()) {
        val items = leaderboard.rows()
        // Rows from different leaderboard types get different content types, so Compose reuses a
        // row's composition only for rows of the same type. The index counts only within rows():
        // the first row gets 0 even when a header comes before it.
        scope.itemsIndexed(
            items = items,
            key = { _, item -> item.key() },
            contentType = { _, _ -> "player row ${leaderboard.type()}" }
        ) { index, item ->
            when (item) {
                is LeaderboardRow.Ftux -> {
                    MetricsContainer(isVisible) {
                        FriendsRankingsFTUXRow(
                            item.entry(),
                            rankings[item.entry().id()],
                            uiEventHandler,
                            clEventHandler,
                            appView,
                            modifier
                                .animateItem()
                                .impression(item.key(), lazyListState) {
                                    // The impression is keyed by the row's key and tracked against
                                    // lazyListState. It calls back with this row's entry and its
                                    // index within rows().
                                    onImpressionCrdpFtuxHeaderRow(item.entry(), index)
                                }
                        )
                    }
                }

                is LeaderboardRow.Player -> {
                    MetricsContainer(isVisible) {
                        // Player rows get no ranking state, CL handler or appView, unlike the
                        // other three kinds.
                        PlayerRow(
                            item.entry(),
                            uiEventHandler,
                            modifier
                                .animateItem()
                                .impression(item.key(), lazyListState) {
                                    onImpressionCrdpFtuxHeaderRow(item.entry(), index)
                                }
                        )
                    }
                }

                is LeaderboardRow.Rankings -> {
                    MetricsContainer(isVisible) {
                        // The ranking state is looked up by the entry's id, and it is null when
                        // the map has no entry for that id.
                        RankingsRow(
                            item.entry(),
                            rankings[item.entry().id()],
                            uiEventHandler,
                            clEventHandler,
                            appView,
                            modifier
                                .animateItem()
                                .impression(item.key(), lazyListState) {
                                    onImpressionCrdpFtuxHeaderRow(item.entry(), index)
                                }
                        )
                    }
                }

                is LeaderboardRow.FtuxHeader -> {
                    MetricsContainer(isVisible) {
                        // This header-kind row is an ordinary list item in rows(), separate from
                        // the header item above, and it takes the same arguments as the FTUX and
                        // rankings rows.
                        FriendsRankingsFTUXHeader(
                            item.entry(),
                            rankings[item.entry().id()],
                            uiEventHandler,
                            clEventHandler,
                            appView,
                            modifier
                                .animateItem()
                                .impression(item.key(), lazyListState) {
                                    onImpressionCrdpFtuxHeaderRow(item.entry(), index)
                                }
                        )
                    }
                }
            }
        }
    }
}
