/*
 * Builds the PinotRankedBoxshotEntityTreatment ObjectType with five interfaces drawn from other
 * type classes. Schema.rankedBoxshotType and getMetric.diff both return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: ProfileEventHandler (PinotRankedBoxshotEntityTreatment)
class ProfileEventHandler {
  object Schema {
    fun rankedBoxshotType(): ObjectType = rankedBoxshot
  }

  /**
   * The five-entry interface list is evaluated once, when this companion is initialized. Each
   * referenced type is read at that point.
   */
  companion object {
    /** 
     * The PinotRankedBoxshotEntityTreatment object type. 
     */
    private val rankedBoxshot = ObjectType.Builder(
            name = "PinotRankedBoxshotEntityTreatment"
        )
      .interfaces(
        listOf(
            CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            PlayerIdentityServiceStatus.putMetric.putMetric(),
            NetflixSdkInitializer.CompositeMetrics.diff(),
            ContextualEvidenceContainerType.type,
            SharingApi.diff.diff(),
      )
    )
      .build()
  }
  object getMetric { fun diff() = rankedBoxshot }
}
