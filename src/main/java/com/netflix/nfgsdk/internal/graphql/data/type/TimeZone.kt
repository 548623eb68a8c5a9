/*
 * Holds the GraphQL object type NGPFriendship_AcceptInvitationError, which has no interfaces.
 * TestAllocations lists it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object TimeZone {

    private val set: ObjectType = ObjectType.Builder("NGPFriendship_AcceptInvitationError")
        .build()

fun diff(): ObjectType {
        return set
    }

    object getMetric {
fun CompositeMetrics(): ObjectType {
            return TimeZone.diff()
        }
    }
  val type get() = this.set
}
