/*
 * Turns a section-list page's edges into typed section data, keeping only edges whose inner
 * section has a known typename. Each section gets the page's request id, a rank, an identifier and
 * a track id. The paged list, carousel and gallery types also get the end cursor of their own
 * entity connection. The rank offset lets a later page continue the numbering after the sections
 * already loaded.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPage

object ServerElementSectionParser {
    @JvmStatic
    fun getSections(e: PinotSectionListPage, i: Int): List<ServerElementSectionData> = buildSections(e, i)

    // Sections are ranked by their position, shifted by the number of sections already loaded.
    private fun buildSections(e: PinotSectionListPage, i: Int): List<ServerElementSectionData> {
        // One value is shared by every section of the page, and it is empty when no request id is
        // present.
        val s = e.pinotSectionListPageSummary.trackingInfo?.requestId.orEmpty()
        // A missing sections list or edge list gives an empty list. Dropped edges still use up
        // their index, so ranks can skip: with i = 3, kept edges 0 and 2 are ranked 3 and 5.
        return e.sections?.edges?.mapIndexedNotNull { index, metric ->
            val section = metric.pinotSectionEdge.pinotInnerSection?.pinotInnerSection ?: return@mapIndexedNotNull null
            val sectionId = metric.pinotSectionEdge.id
            // The single-item and zero-item types receive this edge cursor in the place where the
            // paged types receive sectionId.
            val sectionType = metric.pinotSectionEdge.cursor
            val sectionTags = section.__typename
            // An unknown typename returns null here, so that edge is left out of the result.
            when (sectionTags) {
                "PinotListSection" -> ServerElementSectionData.ListItemSectionData(
                    section,
                    s,
                    index + i,
                    sectionId,
                    section.loggingData?.trackId,
                    section.pinotListSection?.entities?.pinotEntityConnection?.pageInfo?.endCursor
                )
                "PinotCarouselSection" -> ServerElementSectionData.CarouselSectionData(
                    section,
                    s,
                    index + i,
                    sectionId,
                    section.loggingData?.trackId,
                    section.pinotCarouselSection?.entities?.connection?.pageInfo?.endCursor
                )
                "PinotGallerySection" -> ServerElementSectionData.GalleryItemSectionData(
                    section,
                    s,
                    index + i,
                    sectionId,
                    section.loggingData?.trackId,
                    section.pinotGallerySection?.entities?.pinotEntityConnection?.pageInfo?.endCursor
                )
                "PinotSingleItemSection" -> ServerElementSectionData.SingleItemSectionData(
                    section,
                    s,
                    index + i,
                    sectionType,
                    section.loggingData?.trackId
                )
                "PinotZeroItemsSection" -> ServerElementSectionData.ZeroItemSectionData(
                    section,
                    s,
                    index + i,
                    sectionType,
                    section.loggingData?.trackId
                )
                else -> null
            }
        } ?: emptyList()
    }
}
