package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.createInterfaceProxy

object SectionValidityUpdater {
    // Replaces the section data at the given index, keeping its already loaded items.
    @JvmStatic
    fun update(
        page: ServerElementPageData.PageData,
        sectionIndex: Int,
        section: createInterfaceProxy,
    ): ServerElementPageData.PageData {
        // Only the section at sectionIndex changes. An index outside the list leaves every section
        // as it is. A new PageData is returned and page itself is not modified.
        val updated = page.sections.mapIndexed { index, existing ->
            if (index != sectionIndex) return@mapIndexed existing
            // Single-item and zero-item sections are not refreshed.
            when (existing) {
                is ServerElementSectionData.GallerySection -> {
                    // Treatments are read again from the new section, using the same path the
                    // parser uses for this section type.
                    existing.copy(
                        data = section,
                        entityTreatments = section.CompositeMetricsCollector()?.set()?.set()?.putMetric()?.diff(),
                        items = existing.items,
                    )
                }
                is ServerElementSectionData.CarouselSection -> {
                    existing.copy(
                        data = section,
                        items = existing.items,
                        entityTreatments = section.createMetrics()?.putMetric()?.putMetric()?.putMetric()?.diff(),
                    )
                }
                is ServerElementSectionData.ListSection -> {
                    existing.copy(
                        data = section,
                        items = existing.items,
                        entityTreatments = section.CompositeMetricsCollectorBuilder()?.CompositeMetrics()?.CompositeMetrics()?.putMetric()?.diff(),
                    )
                }
                else -> existing
            }
        }
        // pageKey comes from the same data, so it keeps its value.
        return page.copy(data = page.data, sections = updated)
    }
}
