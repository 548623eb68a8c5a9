/*
 * Holds one GraphQL object type description, constructed once in the companion and returned
 * unchanged by putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ActionWithStructuredTracked {
  companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("OAuth2LoginOutcome").build()

    fun putMetric(): ObjectType = type
  }
}
