/*
 * Defines an Apollo ObjectType for NGPLinks_GetLinkContextSuccess with no interfaces, and
 * CompositeMetrics.putMetric returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameplayEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLinks_GetLinkContextSuccess").
        build()
  }
  object CompositeMetrics { fun putMetric() = type }
}
