/*
 * Builds the ObjectType for PinotPostPlayCountdownTileEntityTreatment with two interfaces, taken
 * from CloudSaveRequestStatus and SharingApi. Schema.transferInfoType and getMetric.set both
 * return the one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PlayerTransferInfo (PinotPostPlayCountdownTileEntityTreatment)
class PlayerTransferInfo {
  object Schema {
    fun transferInfoType(): ObjectType = transferType
  }

  /**
   * The interface list is evaluated once, when this companion is initialized.
   */
  companion object {
    /** 
     * The PinotPostPlayCountdownTileEntityTreatment object type. 
     */
    private val transferType = ObjectType.Builder(
            name = "PinotPostPlayCountdownTileEntityTreatment"
        )
      .interfaces(
        listOf(
            CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            SharingApi.diff.diff(),
      )
    )
      .build()
  }
  object getMetric { fun set() = transferType }
}
