package com.netflix.depp.impl.pinot.model

import com.netflix.depp.api.diff
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError

sealed interface ServerElementPageData : diff<NetworkError> {
    data class PageData(
        override val data: NetworkError,
        val sections: List<ServerElementSectionData>
    ) : ServerElementPageData {
        /**
         * Empty string when any step of the lookup yields null.
         */
        @JvmField
        val pageKey = data.CompositeMetrics().equals()?.diff().orEmpty()

        /**
         * A first page ranks its sections from 0.
         */
        constructor(data: NetworkError) : this(data, ServerElementSectionParser.getSections(data, 0))

        // Appends the sections of this page after those already loaded in the previous page.
        constructor(data: NetworkError, previous: PageData?) : this(
            data,
            previous?.sections.orEmpty() + ServerElementSectionParser.getSections(data, previous?.sections?.size ?: 0)
        )
    }
}
