/*
 * Describes the GraphQL object type AcquisitionLoginConfiguration, which has no interfaces. It is
 * built once and reached through putMetric() or getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class logIncorrectSequence {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType.Builder("AcquisitionLoginConfiguration").build()

    @JvmStatic
    public fun putMetric(): ObjectType = type

    public fun getMetric(): ObjectType = putMetric()
  }
}
