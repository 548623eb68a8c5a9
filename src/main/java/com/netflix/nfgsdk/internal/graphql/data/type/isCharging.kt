/*
 * Describes the GraphQL object type AcquisitionConsent, which has no interfaces. Java calls the
 * static putMetric(), and getMetric() forwards to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class isCharging {
  public companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("AcquisitionConsent").build()

    @JvmStatic
    public fun putMetric(): ObjectType = type

    public fun getMetric(): ObjectType = putMetric()
  }
}
