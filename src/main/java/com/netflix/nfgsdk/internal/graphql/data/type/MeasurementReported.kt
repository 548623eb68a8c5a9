/*
 * Holds the schema object type "NGPLeaderboard_EntryEdge", which declares no interfaces;
 * putMetric() returns the single stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class MeasurementReported {
  public companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("NGPLeaderboard_EntryEdge").build()

    public fun putMetric(): ObjectType = type
  }
}
