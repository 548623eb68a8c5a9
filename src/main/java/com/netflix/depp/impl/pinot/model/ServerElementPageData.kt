/*
 * Holds one parsed page of sections. A page either stands alone or is appended after a previous
 * page's sections, and the ranks go on from where the earlier sections stopped.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.depp.api.ServerElement
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPage

sealed interface ServerElementPageData : ServerElement<PinotSectionListPage> {
    data class PageData(
        override val data: PinotSectionListPage,
        val sections: List<ServerElementSectionData>
    ) : ServerElementPageData {
        /**
         * This is an empty string when the page summary has no tracking info or no request id.
         */
        @JvmField
        val pageKey = data.pinotSectionListPageSummary.trackingInfo?.requestId.orEmpty()

        /**
         * A first page ranks its sections from 0. The paging constructor starts at the previous
         * section count instead, so after five loaded sections the new ones are ranked from 5.
         */
        constructor(data: PinotSectionListPage) : this(data, ServerElementSectionParser.getSections(data, 0))

        // Appends the sections of this page after those already loaded in the previous page.
        constructor(data: PinotSectionListPage, previous: PageData?) : this(
            data,
            previous?.sections.orEmpty() + ServerElementSectionParser.getSections(data, previous?.sections?.size ?: 0)
        )
    }
}
