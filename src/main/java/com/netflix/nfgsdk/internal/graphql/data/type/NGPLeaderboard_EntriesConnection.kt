package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Implements no interfaces, so only the type name is recorded.
 */
class NGPLeaderboard_EntriesConnection {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `NGPLeaderboard_EntriesConnection` type.
     */
    val type: ObjectType =
        ObjectType.Builder("NGPLeaderboard_EntriesConnection")
        .build()
  }
  object diff { fun CompositeMetrics() = type }
}
