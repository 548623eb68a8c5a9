/*
 * Builds object type PinotAwardsBillboardEntityTreatment implementing six interfaces, from
 * FriendshipStatus through SharingApi. putMetric.diff() returns that same ObjectType instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotAwardsBillboardEntityTreatment")
        .interfaces(listOf(FriendshipStatus.type,
        CloudSaveRequestStatus.type, GamePlayerList.type,
        NetflixSdkInitializer.type, ContextualEvidenceContainerType.type,
        SharingApi.type))
        .build()
  }
  object putMetric { fun diff() = type }
}
