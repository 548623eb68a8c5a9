/*
 * Declares AB70657_PinotStandardSpotlightEntityTreatment with five interfaces, all of which
 * PinotPrelaunchBillboardEntityTreatment also lists in the same order; the descriptor is built
 * once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class StandardSpotlightEntityTreatmentType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("AB70657_PinotStandardSpotlightEntityTreatment")
        .interfaces(listOf(
          CloudSaveRequestStatus.CompositeMetrics.getMetric(), 
          GamePlayerList.diff.set(), 
          PlayerIdentityServiceStatus.putMetric.putMetric(), 
          ContextualEvidenceContainerType.type, 
          SharingApi.diff.diff())
        ).build()
    fun type(): ObjectType = typeObject
  }
}
