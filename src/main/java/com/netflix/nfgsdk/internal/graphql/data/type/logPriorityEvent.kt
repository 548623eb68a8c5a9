/*
 * Describes the GraphQL object type FeatureConfigurationUnavailable, which has no interfaces. The
 * same instance is returned by CompositeMetrics() and putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class logPriorityEvent {
  public companion object diff {
    val type: ObjectType = ObjectType.Builder("FeatureConfigurationUnavailable").build()

    @JvmStatic
    public fun CompositeMetrics(): ObjectType = type

    public fun putMetric(): ObjectType = CompositeMetrics()
  }
}
