/*
 * Holds the schema object type "PinotStandardEducationEntityTreatment" with its four interfaces;
 * the companion builds it once and getMetric() returns that one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LeaderboardOption {
  public companion object set {
    private val type: ObjectType = ObjectType.Builder("PinotStandardEducationEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
          GamePlayerList.diff.set(), ContextualEvidenceContainerType.type,
          SharingApi.diff.diff())).build()

    public fun getMetric(): ObjectType = type
  }
}
