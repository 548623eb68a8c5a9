/*
 * Declares the GraphQL object type PinotPrelaunchBillboardEntityTreatment with eight interfaces;
 * the interface descriptors are read once, when the companion initializes, and every type() call
 * then shares the built type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PrelaunchBillboardType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("PinotPrelaunchBillboardEntityTreatment")
        .interfaces(listOf(
          WebViewPresentation.getMetric.getMetric(), 
          FriendshipStatus.diff.diff(), 
          CloudSaveRequestStatus.CompositeMetrics.getMetric(), 
          GamePlayerList.diff.set(), 
          PlayerIdentityServiceStatus.putMetric.putMetric(), 
          NetflixSdkInitializer.CompositeMetrics.diff(), 
          ContextualEvidenceContainerType.type, 
          SharingApi.diff.diff())
        ).build()
    fun type(): ObjectType = typeObject
  }
}
