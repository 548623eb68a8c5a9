/*
 * Holds the parsed data of a carousel section fragment: an optional entities wrapper carrying a
 * __typename and a connection object, with toString labels that differ from the field names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class CarouselSectionData(
    val entities: Entities?
) : Fragment.Data {
    override fun toString(): String = "PinotCarouselSection(entities=$entities)"

    data class Entities(
        val __typename: String,
        val connection: PinotEntityConnection
    ) {
        override fun toString(): String = "Entities(__typename=${__typename}, pinotEntityConnection=$connection)"

        companion object {
            const val VERSION = 8
        }
    }

}
