/*
 * Holds the Apollo descriptor for the GraphQL object type
 * PinotCloudAppIconBillboardEntityTreatment, built once with the companion and returned by the
 * accessor and the nested diff object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ErrorCodesSocial {
  public companion object Accessors {
    public fun cloudAppIconBillboardEntityTreatment(): ObjectType =
        ErrorCodesSocial.cloudAppIconBillboardEntityTreatment

    /**
     * Seven interface descriptors are read from other type holders here, so each of those
     * companions initialises before this value exists.
     */
    private val cloudAppIconBillboardEntityTreatment: ObjectType =
        ObjectType.Builder("PinotCloudAppIconBillboardEntityTreatment").interfaces(
          listOf(
                FriendshipStatus.Accessors.type(),
                CloudSaveRequestStatus.Accessors.type(),
                GamePlayerList.Accessors.type(),
                PlayerIdentityServiceStatus.Accessors.type(),
                NetflixSdkInitializer.Accessors.type(),
                ContextualEvidenceContainerType.type,
                SharingApi.Accessors.type()
              )
        ).build()
  }
  object diff { fun diff() = cloudAppIconBillboardEntityTreatment }
}
