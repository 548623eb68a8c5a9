/*
 * Holds the Apollo descriptor for the GraphQL object type NGPFriendship_RemoveFriendSuccess, which
 * declares no interfaces; the accessor, type and nested set object all return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class Event {
  public companion object Accessors {
    public fun removeFriendSuccess(): ObjectType = Event.removeFriendSuccess

    private val removeFriendSuccess: ObjectType =
        ObjectType.Builder("NGPFriendship_RemoveFriendSuccess").build()
    val type get() = removeFriendSuccess
  }
  object set { fun CompositeMetrics() = removeFriendSuccess }
}
