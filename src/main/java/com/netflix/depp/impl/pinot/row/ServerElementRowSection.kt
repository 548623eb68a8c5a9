/*
 * Renders a server-driven section as a horizontally scrolling row inside SectionLayout, with one
 * rendered element per entity and, when the trailer type qualifies, a trailer item after the last
 * entity. ServerElementRowSection creates one LazyListState and shares it with the impression
 * tracker, the LazyRow and TrackScroll, so all three observe the same scroll position. Each entity
 * reports an Impression UiEvent through the handler, launched on a coroutine scope tied to this
 * composition.
 */
package com.netflix.depp.impl.pinot.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.impression.ImpressionTracker
import com.netflix.depp.impl.impression.rememberImpressionTracker
import com.netflix.depp.impl.impression.trackImpression
import com.netflix.depp.impl.list.scroll.TrackScroll
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.row.layout.SectionLayout
import com.netflix.depp.impl.trailer.trailerRenderer
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ServerElementRowSection(
    renderer: ElementRenderer,
    handler: UiEventHandler,
    section: ServerElementSectionData.Row
) {
    val fragment = section.fragment()
    val coroutineScope = rememberCoroutineScope()

    // This single state is passed to the tracker, the row and TrackScroll; giving the row its own
    // state would leave impressions and scroll reporting watching a list that is not the one
    // displayed.
    val listState = rememberLazyListState()
    val tracker = rememberImpressionTracker(listState)

    SectionLayout(
        renderer,
        handler,
        section
    ) {
        SectionRow(
            listState,
            section,
            fragment,
            renderer,
            handler,
            tracker,
            coroutineScope
        )
    }

    // Called outside the SectionLayout content, but it still reads the same listState the row
    // scrolls.
    TrackScroll(handler, section, listState)
}

@Composable
private fun SectionRow(
    listState: LazyListState,
    section: ServerElementSectionData.Row,
    fragment: SectionFragment,
    renderer: ElementRenderer,
    handler: UiEventHandler,
    tracker: ImpressionTracker,
    coroutineScope: CoroutineScope
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        state = listState,
        contentPadding = PaddingValues(start = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        sectionItems(
            section = section,
            fragment = fragment,
            renderer = renderer,
            handler = handler,
            tracker = tracker,
            coroutineScope = coroutineScope
        )
    }
}

private fun LazyListScope.sectionItems(
    section: ServerElementSectionData.Row,
    fragment: SectionFragment,
    renderer: ElementRenderer,
    handler: UiEventHandler,
    tracker: ImpressionTracker,
    coroutineScope: CoroutineScope
) {
    // Keys join the entity's reference id with its position, so id "a" at index 2 gives "a_2".
    // Repeated ids in one row therefore still get distinct keys, and the impression id below uses
    // the same format.
    itemsIndexed(
        items = section.entities(),
        key = ::entityKey
    ) { index, entity ->
        renderer.Render(
            handler,
            entity,
            Modifier.trackImpression(
                "${entity.reference().id()}_$index",
                tracker
            ) {
                // Reports an impression event for this entity once the tracker fires
                coroutineScope.launch {
                    // handler.onEvent is read when the coroutine runs, not when the item was
                    // composed.
                    val onEvent = handler.onEvent
                    val event = UiEvent(entity, UiEvent.Type.Impression)
                    onEvent(event)
                }
            }
        )
    }

    val trailer = fragment.trailer()

    // A missing trailer passes null to shouldShowTrailer. Even when it qualifies, the item is
    // added only if the row has at least one entity, and it shows that last entity.
    if (shouldShowTrailer(trailer?.type())) {
        val lastEntity = section.entities().lastOrNull()
        if (lastEntity != null) {
            item {
                TrailerItem(lastEntity)
            }
        }
    }
}

/**
 * Because the index is part of the key, inserting an entity earlier in the list changes the keys
 * of every entity after it.
 */
private fun entityKey(index: Int, entity: ServerElementEntityData): Any = "${entity.reference().id()}_$index"

@Composable
private fun TrailerItem(
    entity: ServerElementEntityData
) {
    // The 16 dp spacer sits in the same lazy item after the trailer, so it adds to the 6 dp
    // arrangement spacing at the end of the row.
    trailerRenderer().Trailer(entity, Modifier)
    Spacer(Modifier.size(16.dp))
}
