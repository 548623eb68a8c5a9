/*
 * Builds one GraphQL object type descriptor that implements the Navigate and ErrorType interfaces.
 * The nested putMetric accessor returns the same constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class CompositeMetricsCollectorBuilder {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AB71816_PinotContainerSection")
      .interfaces(listOf(
        Navigate.type,
        ErrorType.type
      ))
      .build()
  }
  object putMetric { fun CompositeMetrics() = type }
}
