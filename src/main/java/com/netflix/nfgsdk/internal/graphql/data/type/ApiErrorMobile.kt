/*
 * Builds one GraphQL object type in the companion with no interfaces and returns it through
 * putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ApiErrorMobile {
  companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_GuestPlayerNotFound").build()

    fun putMetric(): ObjectType = type
  }
}
