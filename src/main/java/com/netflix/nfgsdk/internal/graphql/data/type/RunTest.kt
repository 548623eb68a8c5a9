/*
 * Declares the Apollo object type PinotAppIconBillboardEntityTreatment, which implements four
 * interfaces in the order listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class RunTest {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotAppIconBillboardEntityTreatment")
      .interfaces(listOf(CloudSaveRequestStatus.type, GamePlayerList.type, ContextualEvidenceContainerType.type, SharingApi.type))
      .build()
  }
  /**
   * Returns the companion's single instance, so callers share one object.
   */
  object CompositeMetrics { fun getMetric() = type }
}
