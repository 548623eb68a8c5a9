/*
 * Builds this object type with five interface types from the listed members. The builder receives
 * them in the order listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotCommonArtworkEpisodicEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotCommonArtworkEpisodicEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(),
            ContextualEvidenceContainerType.type, SharingApi.diff.diff())).build()
  }
}
