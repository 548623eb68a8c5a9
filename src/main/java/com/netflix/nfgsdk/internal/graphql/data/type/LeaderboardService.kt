/*
 * Describes the schema object type "PinotBoxshotDestinationEntityTreatment" with the same four
 * interfaces as the standard destination treatment; diff() returns the instance built once in the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LeaderboardService {
  public companion object getMetric {
    private val type: ObjectType = ObjectType.Builder("PinotBoxshotDestinationEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
          GamePlayerList.diff.set(), ContextualEvidenceContainerType.type,
          SharingApi.diff.diff())).build()

    public fun diff(): ObjectType = type
  }
}
