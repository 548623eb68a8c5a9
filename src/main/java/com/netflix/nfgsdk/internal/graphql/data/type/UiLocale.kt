/*
 * Holds the GraphQL object type NGPFriendship_AcceptInvitationSuccess. diff(),
 * getMetric.putMetric() and type return one shared instance, which TestAllocations uses as a union
 * member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object UiLocale {

    private val putMetric: ObjectType = ObjectType.Builder("NGPFriendship_AcceptInvitationSuccess")
        .build()

fun diff(): ObjectType {
        return putMetric
    }

    object getMetric {
fun putMetric(): ObjectType {
            return UiLocale.diff()
        }
    }
  val type get() = this.putMetric
}
