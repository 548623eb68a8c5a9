/*
 * Describes a single GraphQL object type with no interfaces; the companion builds it once and
 * putMetric hands back that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementReadReceipt {
  companion object set {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_ClaimGuestSuccess").build()

    fun putMetric(): ObjectType = type
  }
}
