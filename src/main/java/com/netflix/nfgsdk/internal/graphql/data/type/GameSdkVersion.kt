/*
 * Defines an Apollo ObjectType for NGPFriendship_FriendshipNotFoundError with no interfaces, also
 * exposed through CompositeMetrics.diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameSdkVersion {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPFriendship_FriendshipNotFoundError").
        build()
  }
  object CompositeMetrics { fun diff() = type }
}
