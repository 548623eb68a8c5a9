/*
 * Holds one GraphQL object type description, built once when the companion initializes and
 * returned unchanged by putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementNotificationShown {
  companion object diff {
    val type: ObjectType =
        ObjectType.Builder("NGPPlayer_CurrentPlayerIsAGuestError").build()

    fun putMetric(): ObjectType = type
  }
}
