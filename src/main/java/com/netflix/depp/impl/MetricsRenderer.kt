/*
 * Draws placeholder shapes for a page, section or entity element, choosing the shape by the
 * element's concrete type. A page draws only its last section, by recursing into Render. A row
 * section takes its last item and draws it six times in a row that scrolls sideways. The other
 * section kinds draw SectionPlaceholder, and entities draw an entity or featured placeholder.
 * Render and sectionContent call each other, and the recursion ends at the entity placeholders.
 */
package com.netflix.depp.impl

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.apollographql.apollo.api.Fragment
import com.netflix.depp.impl.entity.EntityPlaceholder
import com.netflix.depp.impl.entity.FeaturedEntityPlaceholder
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

internal class MetricsRenderer : ServerElementRenderer {
    @Composable
    override fun <T: Fragment.Data> Render(entity: com.netflix.depp.api.ServerElement<T>?, modifier: Modifier) {
        // A page with no sections passes null to the recursive call, which reaches the else branch
        // and draws nothing. Any other type, null included, also draws nothing.
        when (entity) {
            is ServerElementPageData -> when (entity) {
                is ServerElementPageData.PageData -> Render(
                    entity.sections().lastOrNull(),
                    modifier
                )
            }

            is ServerElementSectionData -> when (entity) {
                is ServerElementSectionData.ListSectionData -> SectionPlaceholder()
                is ServerElementSectionData.GridSectionData -> SectionPlaceholder()
                is ServerElementSectionData.BannerSectionData -> SectionPlaceholder()
                is ServerElementSectionData.SingleItemSectionData -> SectionPlaceholder()

                is ServerElementSectionData.RowSectionData -> {
                    // Only the last item is used, and an empty row emits no SectionColumn at all.
                    // The column gets its own 12.dp start padding, while the caller's modifier
                    // goes to each entity instead.
                    entity.items().lastOrNull()?.let { element ->
                        SectionColumn(modifier = Modifier.padding(start = 12.dp)) {
                            sectionContent(element, modifier)
                        }
                    }
                }
            }

            is ServerElementEntityData -> return when (entity) {
                is ServerElementEntityData.StandardEntityData -> EntityPlaceholder(modifier)
                is ServerElementEntityData.CompactEntityData -> EntityPlaceholder(modifier)
                is ServerElementEntityData.FeaturedEntityData -> FeaturedEntityPlaceholder(modifier)
            }

            else -> {}
        }
    }

    @Composable
    private fun sectionContent(
        element: ServerElementEntityData,
        modifier: Modifier,
    ) {
        // The row keeps its own remembered scroll state. Its content is 12.dp of leading space,
        // then the same element drawn six times with 8.dp gaps between them: 12 + 5 × 8 = 52.dp of
        // spacing plus six placeholder widths.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(Modifier.size(12.dp))
            Render(
                element,
                modifier = modifier,
            )
            Spacer(Modifier.size(8.dp))
            Render(
                element,
                modifier = modifier,
            )
            Spacer(Modifier.size(8.dp))
            Render(
                element,
                modifier = modifier,
            )
            Spacer(Modifier.size(8.dp))
            Render(
                element,
                modifier = modifier,
            )
            Spacer(Modifier.size(8.dp))
            Render(
                element,
                modifier = modifier,
            )
            Spacer(Modifier.size(8.dp))
            Render(
                element,
                modifier = modifier,
            )
        }
    }
}
