/*
 * Defines the schema object type "ContentAdvisory", which implements one interface obtained from
 * InterfaceProxyHelper; putMetric() returns the instance built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class Logger {
  public companion object set {
    private val type: ObjectType = ObjectType.Builder("ContentAdvisory")
        .interfaces(listOf(InterfaceProxyHelper.set.putMetric())).build()

    public fun putMetric(): ObjectType = type
  }
}
