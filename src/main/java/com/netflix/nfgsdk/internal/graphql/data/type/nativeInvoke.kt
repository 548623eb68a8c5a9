/*
 * Describes the GraphQL object type AcquisitionRecaptchaConfiguration, which has no interfaces.
 * The private value is reached through CompositeMetrics() or putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class nativeInvoke {
  public companion object diff {
    private val type: ObjectType = ObjectType.Builder("AcquisitionRecaptchaConfiguration").build()

    @JvmStatic
    public fun CompositeMetrics(): ObjectType = type

    public fun putMetric(): ObjectType = CompositeMetrics()
  }
}
