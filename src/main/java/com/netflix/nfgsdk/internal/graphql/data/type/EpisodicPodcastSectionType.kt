/*
 * Describes the GraphQL object "PinotEpisodicPodcastSectionTreatment" with one interface, taken
 * from CloudSaveWriteType.set.putMetric(). Reference returns the shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object EpisodicPodcastSectionType {
  public val type: ObjectType = ObjectType.Builder("PinotEpisodicPodcastSectionTreatment")
      .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

  public object Reference {
    public val type: ObjectType
      get() = EpisodicPodcastSectionType.type
  }
}
