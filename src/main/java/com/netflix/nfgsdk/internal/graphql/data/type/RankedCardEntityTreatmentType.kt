/*
 * Builds, on first use of the companion, the descriptor for this card treatment type with three
 * interfaces read from other types' accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotRankedCardEntityTreatment` GraphQL object type.
 */
class RankedCardEntityTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotRankedCardEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), SharingApi.diff.diff()))
        .build()
  }
}
