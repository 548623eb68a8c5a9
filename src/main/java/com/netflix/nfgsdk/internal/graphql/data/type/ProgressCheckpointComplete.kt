/*
 * Declares the Apollo object type PinotMessagingHeroEntityTreatment, which implements the
 * CloudSaveRequestStatus.type and SharingApi.type interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ProgressCheckpointComplete {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotMessagingHeroEntityTreatment")
      .interfaces(listOf(CloudSaveRequestStatus.type, SharingApi.type))
      .build()
  }
  /**
   * Gives a second access path to that same companion instance.
   */
  object CompositeMetrics { fun diff() = type }
}
