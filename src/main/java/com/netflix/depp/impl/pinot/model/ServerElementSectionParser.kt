package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError

object ServerElementSectionParser {
    @JvmStatic
    fun getSections(e: NetworkError, i: Int): List<ServerElementSectionData> = buildSections(e, i)

    // Sections are ranked by their position, shifted by the number of sections already loaded.
    private fun buildSections(e: NetworkError, i: Int): List<ServerElementSectionData> {
        // This key is the same for every section on the page, and it matches PageData.pageKey.
        val s = e.CompositeMetrics().equals()?.diff().orEmpty()
        // A null metric list gives an empty list. Entries with no section data or an unknown type
        // are dropped, but they still use up an index, so ranks can skip. With i = 3, the second
        // entry gets rank 4.
        return e.putMetric()?.getMetric()?.mapIndexedNotNull { index, metric ->
            val section = metric.putMetric().getMetric()?.getMetric() ?: return@mapIndexedNotNull null
            // List, carousel and gallery sections take sectionId. Single-item and zero-item
            // sections take sectionType instead.
            val sectionId = metric.putMetric().diff()
            val sectionType = metric.putMetric().putMetric()
            val sectionTags = section.diff()
            when (sectionTags) {
                "PinotListSection" -> ServerElementSectionData.ListSection(
                    section,
                    s,
                    index + i,
                    sectionId,
                    section.getMetric()?.getMetric(),
                    section.CompositeMetricsCollectorBuilder()?.CompositeMetrics()?.CompositeMetrics()?.putMetric()?.diff()
                )
                "PinotCarouselSection" -> ServerElementSectionData.CarouselSection(
                    section,
                    s,
                    index + i,
                    sectionId,
                    section.getMetric()?.getMetric(),
                    section.createMetrics()?.putMetric()?.putMetric()?.putMetric()?.diff()
                )
                "PinotGallerySection" -> ServerElementSectionData.GallerySection(
                    section,
                    s,
                    index + i,
                    sectionId,
                    section.getMetric()?.getMetric(),
                    section.CompositeMetricsCollector()?.set()?.set()?.putMetric()?.diff()
                )
                "PinotSingleItemSection" -> ServerElementSectionData.SingleItemSectionData(
                    section,
                    s,
                    index + i,
                    sectionType,
                    section.getMetric()?.getMetric()
                )
                "PinotZeroItemsSection" -> ServerElementSectionData.ZeroItemsSection(
                    section,
                    s,
                    index + i,
                    sectionType,
                    section.getMetric()?.getMetric()
                )
                else -> null
            }
        } ?: emptyList()
    }
}
