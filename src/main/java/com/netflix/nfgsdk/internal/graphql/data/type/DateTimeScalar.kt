/*
 * Exposes one custom scalar descriptor mapped to kotlin.Any, reachable through the companion
 * field, type(), and diff.CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

class DateTimeScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
    fun type() = type
  }
  object diff { fun CompositeMetrics() = type }
}
