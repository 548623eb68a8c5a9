/*
 * Describes a GraphQL object type that implements five interfaces, each fetched from another
 * type's companion while this companion initializes, so those companions are initialized first;
 * diff returns the one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementStatus {
  companion object getMetric {
    private val type: ObjectType =
        ObjectType.Builder("PinotSpecialLaunchBillboardEntityTreatment")
            .interfaces(listOf(FriendshipStatus.diff.diff(),
            CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(),
            ContextualEvidenceContainerType.type, SharingApi.diff.diff()))
            .build()

    fun diff(): ObjectType = type
  }
}
