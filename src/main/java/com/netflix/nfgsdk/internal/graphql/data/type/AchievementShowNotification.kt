/*
 * Keeps one GraphQL object type description, created once in the companion and returned as the
 * same instance by getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementShowNotification {
  companion object diff {
    val type: ObjectType =
        ObjectType.Builder("NGPPlayer_GuestPlayerIsRegisteredMember").build()

    fun getMetric(): ObjectType = type
  }
}
