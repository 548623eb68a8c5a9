/*
 * Builds, on first use of the companion, the descriptor for this suggestion treatment type with
 * one interface read from another type's accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotSuggestionEntityTreatment` GraphQL object type.
 */
class SuggestionEntityTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotSuggestionEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric()))
        .build()
  }
}
