/*
 * Lays out a vertical list section as a header, one lazy item per entity, a bottom spacer and,
 * when more entities can be loaded, a footer. verticalListSectionItems appends these items to any
 * LazyListScope and only reports whether a footer is needed, so the caller must add the footer.
 * VerticalListSection is one such caller: it hosts the items in its own LazyColumn and hands that
 * column's state to SectionListStateEffect.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.ElementScope
import com.netflix.depp.api.SectionResult
import com.netflix.depp.impl.common.SectionListStateEffect
import com.netflix.depp.impl.footer.sectionFooter
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.sections.header.SectionHeader

@Composable
fun VerticalListSection(element: ElementRenderer, scope: ElementScope, section: ServerElementSectionData.VerticalListSectionData) {
    // Remembered so scroll position survives recomposition and the same state reaches
    // SectionListStateEffect below.
    val listState = rememberLazyListState()
    LazyColumn(Modifier.fillMaxWidth(), listState) {
        // The footer item goes last, after the spacer that verticalListSectionItems already added.
        if (verticalListSectionItems(element, scope, section) == SectionResult.WithFooter) {
            item {
                sectionFooter().Content(section, Modifier)
            }
        }
    }
    SectionListStateEffect(scope, section, listState)
}

fun LazyListScope.verticalListSectionItems(
    element: ElementRenderer,
    scope: ElementScope,
    section: ServerElementSectionData.VerticalListSectionData,
): SectionResult {
    item {
        SectionHeader(element, scope, section, VerticalListSectionLambdas.emptyContent)
    }
    // Built once and shared by every entity item, leaving 6.dp below each entity.
    val itemModifier = Modifier.padding(bottom = 6.dp)
    val entities = section.entities
    // Entities whose senders have the same id share a content type; entities without a sender all
    // get null.
    items(entities, contentType = ::entityContentType) { data ->
        Box(itemModifier, contentAlignment = Alignment.TopStart) {
            element.Render(scope, data)
        }
    }
    item(content = VerticalListSectionLambdas.bottomSpacer)
    // A footer is asked for while more entities can be loaded, unless the scope hides it.
    if (section.collection.entityCollectionFragment?.entities?.entityConnectionFragment?.pageInfo?.hasNextPage == true &&
        !scope.hidesFooter()
    ) {
        return SectionResult.WithFooter
    }
    return SectionResult.Default
}

/**
 * Derives the lazy-list content type from the entity's sender id, or null when there is no sender.
 */
private fun entityContentType(data: ServerElementEntityData): Any? = data.eventSender?.id
