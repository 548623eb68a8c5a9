/*
 * Builds the ab67034_PinotVerticalClipCardEntityTreatment ObjectType with three interfaces, taken
 * from CloudSaveRequestStatus, GamePlayerList and SharingApi. Schema.cardEntityType and
 * CompositeMetrics.set both return the single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: ProcFileReader (ab67034_PinotVerticalClipCardEntityTreatment)
class ProcFileReader {
  object Schema {
    fun cardEntityType(): ObjectType = cardEntity
  }

  /**
   * The interface list is evaluated once, when the companion is initialized.
   */
  companion object {
    /** 
     * The ab67034_PinotVerticalClipCardEntityTreatment object type. 
     */
    private val cardEntity = ObjectType.Builder(
            name = "ab67034_PinotVerticalClipCardEntityTreatment"
        )
      .interfaces(
        listOf(
            CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            GamePlayerList.diff.set(),
            SharingApi.diff.diff(),
      )
    )
      .build()
  }
  object CompositeMetrics { fun set() = cardEntity }
}
