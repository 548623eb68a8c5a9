/*
 * Defines an Apollo ObjectType for NGPLinks_PayloadSizeLimitExceededError that implements one
 * interface. CompositeMetrics.diff returns the same companion descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameHeartbeat {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLinks_PayloadSizeLimitExceededError").
        interfaces(listOf(ScreenResolution.type)).
        build()
  }
  object CompositeMetrics { fun diff() = type }
}
