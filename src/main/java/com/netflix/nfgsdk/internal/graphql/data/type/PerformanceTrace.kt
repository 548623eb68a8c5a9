/*
 * Publishes an ObjectType with no interfaces, built once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PerformanceTrace {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPFeature_Entitlements")
        .build()
  }
  /**
   * set() returns that same companion instance.
   */
  object CompositeMetrics { fun set() = type }
}
