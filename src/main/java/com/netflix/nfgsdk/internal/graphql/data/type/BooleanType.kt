/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean; type() and getMetric.CompositeMetrics() both
 * return that same companion instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

public class BooleanType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    fun type() = type
  }
  object getMetric { fun CompositeMetrics() = type }
}
