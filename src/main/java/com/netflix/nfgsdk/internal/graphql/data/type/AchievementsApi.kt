/*
 * Declares one GraphQL object type with no interfaces, built once in the companion and handed out
 * unchanged by CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementsApi {
  companion object CompositeMetrics {
    val type: ObjectType =
        ObjectType.Builder("PinotSectionConnection").build()

    fun CompositeMetrics(): ObjectType = type
  }
}
