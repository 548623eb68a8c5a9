/*
 * Defines the schema object type "NGPCurrentPlayer" with one interface from Navigate; set(),
 * type() and the type field share one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class MobileConnection {
  public companion object diff {
    val type: ObjectType =
        ObjectType.Builder("NGPCurrentPlayer").interfaces(listOf(Navigate.putMetric.putMetric())).build()

    public fun set(): ObjectType = type
    fun type() = type
  }
}
