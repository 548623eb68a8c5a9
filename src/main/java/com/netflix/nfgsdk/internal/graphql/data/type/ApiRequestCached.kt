/*
 * Declares one GraphQL object type without interfaces; the companion builds it once and set
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ApiRequestCached {
  companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("NGPLinks_GeneratedLink").build()

    fun set(): ObjectType = type
  }
}
