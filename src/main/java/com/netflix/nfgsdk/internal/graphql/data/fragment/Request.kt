/*
 * Immutable fragment data holding one required id string, compared by value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class Request(
    val id: String
) : Fragment.Data {
    override fun toString(): String = "PinotStandardSectionTreatment(id=$id)"
}
