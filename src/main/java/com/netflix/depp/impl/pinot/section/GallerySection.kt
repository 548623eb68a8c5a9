/*
 * Builds a gallery section as lazy-list content: a header item, then rows of three entities, and
 * reports whether a footer should follow. gallerySectionItems adds those items to any
 * LazyListScope and returns a FooterVisibility. GallerySection hosts them in a LazyColumn and adds
 * the footer item only when that result is Visible. It then hands the same list state to
 * ScrollStateEffect.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.impl.footer.footerRenderer
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.header.SectionHeader
import com.netflix.depp.impl.scroll.ScrollStateEffect

fun LazyListScope.gallerySectionItems(
    metricReporter: com.netflix.depp.api.EntityRenderer,
    log: com.netflix.depp.api.RenderContext,
    sectionMetric: ServerElementSectionData.Gallery,
): com.netflix.depp.api.FooterVisibility {
    item {
        SectionHeader(metricReporter, log, sectionMetric, SectionHeaderStyle.defaultStyle())
    }
    val groupSize = 3
    // chunked splits the list into groups of at most three, so seven entities give rows of 3, 3
    // and 1, and the last row gets two filler cells below; an empty list gives no rows, only the
    // header.
    val entityGroups = sectionMetric.entities.chunked(groupSize)
    items(
        count = entityGroups.size,
        contentType = { "GalleryRow" },
    ) { i ->
        val entities = entityGroups[i]
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Every cell, filled or empty, takes weight 1f, so the three cells share the row width
            // equally.
            entities.forEach { entity ->
                Box(
                    modifier = Modifier
                        .padding(bottom = 6.dp)
                        .weight(1f, fill = true),
                    propagateMinConstraints = true,
                ) {
                    metricReporter.Render(log, entity)
                }
            }
            // Fill a short last row with empty cells so the columns stay aligned.
            repeat(groupSize - entities.size) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 6.dp)
                        .weight(1f, fill = true),
                )
            }
        }
    }
    // A null anywhere in this chain yields null, and the check below then treats it as not
    // visible.
    val compositeMetric = sectionMetric.data.gallerySection?.footer?.sectionFooter?.visibility
    // The footer shows only when the data marks it visible and log.hidesFooter() is false.
    return if (compositeMetric?.isVisible == true && !log.hidesFooter()) {
        com.netflix.depp.api.FooterVisibility.Visible
    } else {
        com.netflix.depp.api.FooterVisibility.Hidden
    }
}

@Composable
public fun GallerySection(
    metricReporter: com.netflix.depp.api.EntityRenderer,
    log: com.netflix.depp.api.RenderContext,
    sectionMetric: ServerElementSectionData.Gallery,
) {
    // The state is remembered across recompositions, so the scroll position survives.
    val lazyListState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = lazyListState,
    ) {
        if (gallerySectionItems(metricReporter, log, sectionMetric) == com.netflix.depp.api.FooterVisibility.Visible) {
            item {
                footerRenderer().Render(sectionMetric, Modifier)
            }
        }
    }
    // ScrollStateEffect gets the same state object the LazyColumn uses, so it sees this list's
    // scrolling.
    ScrollStateEffect(log, sectionMetric, lazyListState)
}
