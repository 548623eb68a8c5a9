/*
 * Declares one GraphQL object type with no interfaces, constructed once in the companion and
 * returned by CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AppHeartbeat {
  companion object putMetric {
    val type: ObjectType =
        ObjectType.Builder("NGPFriendship_RejectInvitationSuccess").build()

    fun CompositeMetrics(): ObjectType = type
  }
}
