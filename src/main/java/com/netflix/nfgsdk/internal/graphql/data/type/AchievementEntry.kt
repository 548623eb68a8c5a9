/*
 * Builds object type PinotSingleItemSection implementing Navigate.type and ErrorType.type;
 * getMetric.CompositeMetrics() returns that same ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementEntry {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotSingleItemSection")
        .interfaces(listOf(Navigate.type, ErrorType.type))
        .build()
  }
  object getMetric { fun CompositeMetrics() = type }
}
