/*
 * Describes the GraphQL object "PinotEpisodicPodcastEntityTreatment" for Apollo, declaring the
 * five interfaces it implements. Reference returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object EpisodicPodcastEntityType {
  /**
   * Built once at object initialisation, so every caller shares one ObjectType.
   */
  public val type: ObjectType = ObjectType.Builder("PinotEpisodicPodcastEntityTreatment")
      .interfaces(listOf(WebViewPresentation.getMetric.getMetric(),
      PlayerIdentityServiceStatus.putMetric.putMetric(),
      NetflixSdkInitializer.CompositeMetrics.diff(),
      ContextualEvidenceContainerType.type,
      SharingApi.diff.diff())).build()

  public object Reference {
    public val type: ObjectType
      get() = EpisodicPodcastEntityType.type
  }
}
