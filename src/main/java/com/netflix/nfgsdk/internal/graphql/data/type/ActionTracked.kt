/*
 * Builds one GraphQL object type in the companion; the companion's diff and the nested diff
 * object's CompositeMetrics both return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ActionTracked {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType.Builder("NGP_GameSunset").build()

    fun diff(): ObjectType = type
  }
  object diff { fun CompositeMetrics() = type }
}
