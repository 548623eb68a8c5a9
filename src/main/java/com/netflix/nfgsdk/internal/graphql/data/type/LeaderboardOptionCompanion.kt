/*
 * Describes the schema object type "PinotStandardDestinationEntityTreatment", whose four
 * interfaces are the same ones the education treatment lists; getMetric() returns the single
 * instance built when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LeaderboardOptionCompanion {
  public companion object set {
    private val type: ObjectType = ObjectType.Builder("PinotStandardDestinationEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
          GamePlayerList.diff.set(), ContextualEvidenceContainerType.type,
          SharingApi.diff.diff())).build()

    public fun getMetric(): ObjectType = type
  }
}
