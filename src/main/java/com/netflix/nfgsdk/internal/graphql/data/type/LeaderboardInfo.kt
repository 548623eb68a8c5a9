/*
 * Holds the schema object type "PinotStandardChannelEntityTreatment" with two interfaces, built
 * once, and CompositeMetrics() hands out that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LeaderboardInfo {
  public companion object diff {
    private val type: ObjectType = ObjectType.Builder("PinotStandardChannelEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
          SharingApi.diff.diff())).build()

    public fun CompositeMetrics(): ObjectType = type
  }
}
