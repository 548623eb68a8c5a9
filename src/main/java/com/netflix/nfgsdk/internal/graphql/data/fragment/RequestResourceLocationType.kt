/*
 * Fragment data with an optional entity; when present, the entity pairs its required __typename
 * with a nested EventSender fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class RequestResourceLocationType(
    val entity: Entity?
) : Fragment.Data {
    override fun toString(): String = "PinotSingleItemSection(entity=$entity)"

    data class Entity(
        val __typename: String,
        val pinotUIEntity: EventSender
    ) {
        override fun toString(): String = "Entity(__typename=$__typename, pinotUIEntity=$pinotUIEntity)"
    }

}
