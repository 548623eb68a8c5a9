/*
 * Builds one GraphQL object type when the companion initializes and exposes it only through
 * CompositeMetrics, since the field is private.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementSelected {
  companion object diff {
    private val type: ObjectType = ObjectType.Builder("NGPPlayer_ProfileIcon").build()

    fun CompositeMetrics(): ObjectType = type
  }
}
