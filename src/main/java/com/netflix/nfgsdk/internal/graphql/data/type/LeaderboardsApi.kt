/*
 * Describes the schema object type "PinotStandardEpisodicEntityTreatment", which lists five
 * interfaces, the most of the treatment types here; the companion builds it once on initialization
 * and getMetric() returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LeaderboardsApi {
  public companion object putMetric {
    private val type: ObjectType = ObjectType.Builder("PinotStandardEpisodicEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
          PlayerIdentityServiceStatus.putMetric.putMetric(),
          NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type,
          SharingApi.diff.diff())).build()

    public fun getMetric(): ObjectType = type
  }
}
