package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Schema scalar Timestamp. No adapter is registered for it, so values stay as read.
 */
public class Timestamp {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Timestamp", "kotlin.Any")

    public fun type(): CustomScalarType = type
  }

  public object CompositeMetrics {
    public fun set(): CustomScalarType = type
  }
}
