/*
 * Builds the object type ConsumerCountry, which implements the interface exposed by
 * Navigate.putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class addContext {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType.Builder(name = "ConsumerCountry").interfaces(
        listOf(Navigate.putMetric.putMetric())).build()


    public fun putMetric(): ObjectType = type
    /**
     * Returns the same instance as putMetric.
     */
    fun type() = type
  }
}
