/*
 * Describes the GraphQL object type ab67034_PinotVerticalClipGridSectionTreatment, which
 * implements one interface, and exposes it through CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class next {
  public companion object putMetric {
    val type: ObjectType = ObjectType.Builder("ab67034_PinotVerticalClipGridSectionTreatment").interfaces(listOf(
        CloudSaveWriteType.set.putMetric())).build()

    @JvmStatic
    public fun CompositeMetrics(): ObjectType = type
  }
}
