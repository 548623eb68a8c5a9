/*
 * Defines the schema object type "NGPAccess", which implements one interface from Navigate;
 * CompositeMetrics(), type() and the type field all return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LoggingSchema {
  public companion object set {
    val type: ObjectType = ObjectType.Builder("NGPAccess")
        .interfaces(listOf(Navigate.putMetric.putMetric())).build()

    public fun CompositeMetrics(): ObjectType = type
    fun type() = type
  }
}
