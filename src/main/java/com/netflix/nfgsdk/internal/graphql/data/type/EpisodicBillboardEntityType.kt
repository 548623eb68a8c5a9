/*
 * Describes the GraphQL object "PinotEpisodicBillboardEntityTreatment" for Apollo's compiled data.
 * Reference returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object EpisodicBillboardEntityType {
  /**
   * Six interface types are listed. Evaluating this calls each accessor, which initialises the
   * objects it refers to first.
   */
  public val type: ObjectType = ObjectType.Builder("PinotEpisodicBillboardEntityTreatment")
      .interfaces(listOf(FriendshipStatus.diff.diff(),
      CloudSaveRequestStatus.CompositeMetrics.getMetric(),
      GamePlayerList.diff.set(),
      NetflixSdkInitializer.CompositeMetrics.diff(),
      ContextualEvidenceContainerType.type,
      SharingApi.diff.diff())).build()

  public object Reference {
    public val type: ObjectType
      get() = EpisodicBillboardEntityType.type
  }
}
