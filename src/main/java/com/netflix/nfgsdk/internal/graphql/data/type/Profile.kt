/*
 * Builds the PinotPostPlayStandardTitleArtEntityTreatment ObjectType with two interfaces, from
 * CloudSaveRequestStatus and SharingApi. The single instance is exposed three ways:
 * Schema.standardTitleArtType, the companion's type property and putMetric.set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: Profile (PinotPostPlayStandardTitleArtEntityTreatment)
class Profile {
  object Schema {
    fun standardTitleArtType(): ObjectType = standardTitleArt
  }

  companion object {
    /** 
     * The PinotPostPlayStandardTitleArtEntityTreatment object type. 
     */
    private val standardTitleArt = ObjectType.Builder(
            name = "PinotPostPlayStandardTitleArtEntityTreatment"
        )
      .interfaces(
        listOf(
            CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            SharingApi.diff.diff(),
      )
    )
      .build()
    val type get() = standardTitleArt
  }
  object putMetric { fun set() = standardTitleArt }
}
