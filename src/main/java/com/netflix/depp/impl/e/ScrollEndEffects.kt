/*
 * Detects when a lazy list nears its end and, if the loaded GraphQL data still has a section with
 * unloaded items, dispatches a ScrollToEnd event. ScrollToEndEffect turns itemCountAtEnd into
 * derived state, streams its changes into ScrollEndEmitter, and the emitter re-checks the current
 * data with findSectionWithMore before dispatching.
 */
package com.netflix.depp.impl.e

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalInspectionMode

import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.DataModel
import com.netflix.depp.api.UiEventDispatcher
import com.netflix.depp.impl.pinot.paging.hasMoreEntities
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPage
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSection

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Returns the first section, looking into nested sections before the container itself,
 * that still has items left to load, or null when there is none.
 */
internal fun findSectionWithMore(data: Fragment.Data?): Fragment.Data? = when (data) {
    is PinotPage -> {
        // The page itself is returned only when no nested section qualifies and its sections'
        // pageInfo reports a next page; null sections give null.
        data.sections()
            ?.edges()
            ?.firstNotNullOfOrNull { findSectionWithMore(it.node().onPinotSection()?.pinotSection()) }
            ?: data.sections()
                ?.pageInfo()
                ?.takeIf { it.hasNextPage() }
                ?.let { data }
    }
    is PinotSection -> when (data.typename()) {
        "PinotGallerySection" -> {
            // Children are searched first; otherwise loaded edges are compared with totalCount, so
            // 10 edges of 25 returns this section, and a missing totalCount counts as 0 and never
            // qualifies.
            data.onPinotGallerySection()
                ?.entities()
                ?.connection()
                ?.edges()
                ?.firstNotNullOfOrNull { findSectionWithMore(it.node()?.section()) }
                ?: data.takeIf {
                    (it.onPinotGallerySection()
                        ?.entities()
                        ?.connection()
                        ?.edges()
                        ?.size
                        ?: 0) < (it.onPinotGallerySection()
                        ?.entities()
                        ?.connection()
                        ?.totalCount()
                        ?: 0)
                }
        }
        "PinotListSection" -> {
            // Same rule as the gallery case, read through the list-section accessors.
            data.onPinotListSection()
                ?.entities()
                ?.connection()
                ?.edges()
                ?.firstNotNullOfOrNull { findSectionWithMore(it.node()?.section()) }
                ?: data.takeIf {
                    (it.onPinotListSection()
                        ?.entities()
                        ?.connection()
                        ?.edges()
                        ?.size
                        ?: 0) < (it.onPinotListSection()
                        ?.entities()
                        ?.connection()
                        ?.totalCount()
                        ?: 0)
                }
        }
        "PinotCarouselSection" -> data.takeIf { hasMoreEntities(data.onPinotCarouselSection()?.entities()) }
        else -> null
    }
    else -> null
}

/**
 * Returns the total item count while the list is near its end, else null, so the value changes
 * when items are appended.
 */
private fun itemCountAtEnd(
    listState: LazyListState,
    trigger: Int
): Int? {
    val totalItems = listState.layoutInfo.totalItemsCount
    // With nothing visible, -trigger can never exceed totalItems - trigger, so an empty viewport
    // never counts as the end.
    val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        ?.index
        ?: -trigger
    // With 20 items and trigger 2 the threshold is 18, so only index 19 being visible returns 20.
    return totalItems.takeIf { it > 0 && lastVisibleIndex > totalItems - trigger }
}

/**
 * Sends a scroll-to-end event whenever the list comes within [trigger] items of its end
 * while some section of [source] still has items left to load.
 */
@Composable
internal fun ScrollToEndEffect(
    metrics: UiEventDispatcher,
    source: DataModel<Fragment.Data>,
    listState: LazyListState,
    trigger: Int = 2
) {
    // Previews and inspection never run the effect, so no events are sent there.
    if (LocalInspectionMode.current) return

    // A new source rebuilds the derived state, which in turn relaunches the keyed effect below.
    val reachEnd = remember(source) {
        derivedStateOf { itemCountAtEnd(listState, trigger) }
    }
    LaunchedEffect(reachEnd) {
        // drop(1) skips the value read at launch, and distinctUntilChanged sends only changes; the
        // emitter ignores the value itself and only checks the data.
        snapshotFlow { reachEnd.value }
            .drop(1)
            .distinctUntilChanged()
            .collect(ScrollEndEmitter(source, metrics))
    }
}
