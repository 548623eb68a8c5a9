/*
 * Builds this object type with four interface types. The list is the artwork episodic treatment's
 * list without ContextualEvidenceContainerType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotContinueWatchingEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotContinueWatchingEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(),
            SharingApi.diff.diff())).build()
  }
}
