/*
 * Declares the PinotBoxshotWithReminderEntityTreatment object type, which implements seven
 * interfaces from other classes. It uses the same list as FetchDirection's billboard type, minus
 * the FriendshipStatus interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class FriendshipStatusAsync {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("PinotBoxshotWithReminderEntityTreatment")
        .interfaces(listOf(WebViewPresentation.getMetric.getMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(),
        PlayerIdentityServiceStatus.putMetric.putMetric(),
        NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type,
        SharingApi.diff.diff())).build()
  }
  /**
   * Returns the companion's single objectType instance.
   */
  object putMetric { fun diff() = objectType }
}
