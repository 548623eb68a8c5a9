package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData

object SectionValidityUpdater {
    // Replaces the section data at the given index, keeping its already loaded items.
    @JvmStatic
    fun update(
        page: ServerElementPageData.PageData,
        sectionIndex: Int,
        section: PinotSectionData,
    ): ServerElementPageData.PageData {
        // Only the section at sectionIndex changes. An index outside the list leaves every section
        // as it is. A new PageData is returned and page itself is not modified.
        val updated = page.sections.mapIndexed { index, existing ->
            if (index != sectionIndex) return@mapIndexed existing
            // Single-item and zero-item sections are not refreshed.
            when (existing) {
                is ServerElementSectionData.GalleryItemSectionData -> {
                    // The end cursor is read again from the new section, using the same path the
                    // parser uses for this section type; the loaded items come first.
                    existing.copy(
                        data = section,
                        endCursor = section.pinotGallerySection?.entities?.pinotEntityConnection?.pageInfo?.endCursor,
                        previousItems = existing.items,
                    )
                }
                is ServerElementSectionData.CarouselSectionData -> {
                    existing.copy(
                        data = section,
                        previousItems = existing.items,
                        endCursor = section.pinotCarouselSection?.entities?.connection?.pageInfo?.endCursor,
                    )
                }
                is ServerElementSectionData.ListItemSectionData -> {
                    existing.copy(
                        data = section,
                        previousItems = existing.items,
                        endCursor = section.pinotListSection?.entities?.pinotEntityConnection?.pageInfo?.endCursor,
                    )
                }
                else -> existing
            }
        }
        // pageKey comes from the same data, so it keeps its value.
        return page.copy(data = page.data, sections = updated)
    }
}
