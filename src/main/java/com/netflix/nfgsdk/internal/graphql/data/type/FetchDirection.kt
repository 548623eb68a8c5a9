/*
 * Declares the PinotStandardBillboardEntityTreatment object type as implementing eight interfaces,
 * each taken from another class's companion or accessor. Reading objectType first initializes
 * those classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class FetchDirection {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("PinotStandardBillboardEntityTreatment")
        .interfaces(listOf(WebViewPresentation.getMetric.getMetric(), FriendshipStatus.interfaceType,
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(),
        PlayerIdentityServiceStatus.putMetric.putMetric(),
        NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type,
        SharingApi.diff.diff())).build()
  }
  /**
   * Returns the companion's single objectType instance.
   */
  object getMetric { fun set() = objectType }
}
