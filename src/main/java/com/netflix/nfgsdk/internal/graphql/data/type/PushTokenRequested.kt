/*
 * Declares the Apollo object type NGPLimits with no interfaces; CompositeMetrics.set() returns
 * that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PushTokenRequested {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLimits")
      .build()
  }
  object CompositeMetrics { fun set() = type }
}
