/*
 * Declares the schema object type PinotTitleSuggestionEntityTreatment for Apollo, built once in a
 * companion field with one implemented interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `PinotTitleSuggestionEntityTreatment`.
 */
class StatRecord {
    companion object {
        val type: ObjectType = ObjectType.Builder("PinotTitleSuggestionEntityTreatment").interfaces(
            listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric()),
        ).build()
    }
}
