/*
 * Defines the GraphQL union NGPFriendship_RemoveFriendOutcome with three possible member object
 * types. These come from Event, GameSdkVersion and NGPFriendship_RemoveFriendError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class add {
  public companion object putMetric {
    val type: UnionType = UnionType(name = "NGPFriendship_RemoveFriendOutcome",
        Event.set.CompositeMetrics(), GameSdkVersion.CompositeMetrics.diff(),
        NGPFriendship_RemoveFriendError.objectType)


    public fun set(): UnionType = type
  }
}
