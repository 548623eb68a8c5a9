/*
 * Dispatches on the section's subtype: a zero-items section draws nothing, a single-item section
 * builds its one entity wrapper at index 0 and draws it through Entity, and list, carousel and
 * gallery sections go through PaginatedRow, which lays out a title over a LazyRow and watches that
 * row's scroll state. Every entity drawn, in either case, passes through Entity, which asks the
 * shared RendererFactory for the entity's renderer, reports the impression and then draws it.
 * Events leave only through the RendererContext; loading the next page is left to whoever handles
 * ScrollToEnd.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.ItemRenderer
import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.RendererFactory
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.PaginatedSection
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementEntityFactory
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData

/**
 * A Pinot section: its title over a row of its entities (a single-item section shows its one
 * entity, a zero-items section nothing). Each entity reports an impression when it is first shown;
 * a paginated section with more to load reports ScrollToEnd when its last entity comes into view.
 */
internal class PinotSectionRenderer : ItemRenderer<PinotSectionData, ServerElementSectionData> {
    @Composable
    override fun Render(factory: RendererFactory, context: RendererContext, item: ServerElementSectionData, modifier: Modifier) {
        // Each of the three paginated subtypes must also implement PaginatedSection, or the cast
        // in that branch throws. In the single-item branch every link of the chain is nullable, so
        // a missing section, entity or pinotUIEntity draws nothing. Its 12.dp horizontal padding
        // matches the row titles' padding and the rows' content padding.
        when (item) {
            is ServerElementSectionData.ZeroItemSectionData -> {}
            is ServerElementSectionData.SingleItemSectionData ->
                item.data.pinotSingleItemSection?.entity?.pinotUIEntity
                    ?.let { ServerElementEntityFactory.create(it, 0, item) }
                    ?.let { Entity(factory, context, it, modifier.padding(horizontal = 12.dp)) }
            is ServerElementSectionData.ListItemSectionData,
            is ServerElementSectionData.CarouselSectionData,
            is ServerElementSectionData.GalleryItemSectionData -> PaginatedRow(factory, context, item, item as PaginatedSection, modifier)
        }
    }

    /**
     * The same object comes in twice: item gives the row number, the title data and the event
     * payload, and section gives the loaded items and the cursor.
     */
    @Composable
    private fun PaginatedRow(
        factory: RendererFactory,
        context: RendererContext,
        item: ServerElementSectionData,
        section: PaginatedSection,
        modifier: Modifier,
    ) {
        // The test tag carries the section's row, e.g. row 3 gives "PinotSection:3". There is a
        // 16.dp gap under each section and 8.dp between the title and the row.
        Column(
            modifier = modifier.fillMaxWidth().padding(bottom = 16.dp).testTagWithResourceId("PinotSection:${item.row}"),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // With a null displayString the title is skipped and the row still draws.
            item.data.displayString?.let {
                Text(text = it, modifier = Modifier.padding(horizontal = 12.dp), style = CompositeMetrics.Typography.TitleHeavy)
            }
            val listState = rememberLazyListState()
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Items are keyed by position, so appending a next page keeps the keys of the
                // items already shown.
                itemsIndexed(section.items, key = { index, _ -> index }) { _, entity ->
                    Entity(factory, context, entity, Modifier)
                }
            }
            // Keyed on item, so a new section object gets a fresh derived state. The row
            // recomposes only when atEnd flips, not on every scroll offset.
            val atEnd by remember(item) {
                // Example: with 10 items lastIndex is 9, and atEnd turns true once the last
                // visible index is 9. With no items lastIndex is -1 and lastOrNull is null, so
                // atEnd stays false.
                derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == section.items.lastIndex }
            }
            // A null endCursor means nothing more to load, so no event is sent.
            if (atEnd && section.endCursor != null) {
                // The effect is keyed on item, so it runs once while the condition holds. If the
                // user scrolls away and back, the effect leaves and re-enters composition and
                // reports again.
                LaunchedEffect(item) { context.onSystemEvent(UiEvent(item, UiEvent.SystemEventType.ScrollToEnd)) }
            }
        }
    }

    @Composable
    private fun Entity(factory: RendererFactory, context: RendererContext, entity: ServerElementEntityData, modifier: Modifier) {
        // When no renderer is found, the entity gets neither an impression nor a drawing.
        val renderer = factory.rendererFor<EventSender, ServerElementEntityData>(entity) ?: return
        // Keyed on the entity, so recomposition does not repeat the report. It runs again only
        // when the entity object changes or its item re-enters composition.
        LaunchedEffect(entity) { context.onSystemEvent(UiEvent(entity, UiEvent.SystemEventType.Impression)) }
        // The modifier passes through unchanged: inside a row it is a plain Modifier, and for a
        // single-item section it carries the 12.dp padding.
        renderer.Render(factory, context, entity, modifier)
    }
}
