/*
 * Defines the schema object type "NGPProgress_SlotLimitExceededError", which implements the single
 * interface held in ScreenResolution.type; putMetric() returns the same public instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LegacyNetflixAccessTokenGetEnd {
  public companion object diff {
    val type: ObjectType = ObjectType.Builder("NGPProgress_SlotLimitExceededError")
        .interfaces(listOf(ScreenResolution.type)).build()

    public fun putMetric(): ObjectType = type
  }
}
