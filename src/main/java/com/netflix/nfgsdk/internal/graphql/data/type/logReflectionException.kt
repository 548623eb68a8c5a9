/*
 * Describes the GraphQL object type Account, which implements one interface read from another
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class logReflectionException {
  public companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("Account").interfaces(listOf(Navigate.putMetric.putMetric()))
        .build()

    @JvmStatic
    public fun set(): ObjectType = type

    /**
     * Forwards to set(), and type() returns the same field directly.
     */
    public fun CompositeMetrics(): ObjectType = set()
    fun type() = type
  }
}
