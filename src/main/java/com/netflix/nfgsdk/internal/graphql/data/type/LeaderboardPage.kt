/*
 * Defines the schema object type "PinotStandardContinueEngagingSectionTreatment" with one
 * interface; type is public, so callers can read it directly or through putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LeaderboardPage {
  public companion object diff {
    val type: ObjectType =
        ObjectType.Builder("PinotStandardContinueEngagingSectionTreatment")
            .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

    public fun putMetric(): ObjectType = type
  }
}
