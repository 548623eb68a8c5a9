/*
 * Holds the Apollo object type NGPFriendship_CurrentPlayerFriendshipLimitError. It is built once
 * and exposed both as a field and through CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class WiredConnection {
  public companion object diff {
    val type: ObjectType = ObjectType.Builder(name =
        "NGPFriendship_CurrentPlayerFriendshipLimitError").build()


    public fun CompositeMetrics(): ObjectType = type
  }
}
