/*
 * Keeps one GraphQL object type description, created once in the companion and returned unchanged
 * by CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ApiEndMobile {
  companion object getMetric {
    val type: ObjectType =
        ObjectType.Builder("NGPPlayer_HandleSuggestionsPoolExhaustedError").build()

    fun CompositeMetrics(): ObjectType = type
  }
}
