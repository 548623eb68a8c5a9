/*
 * Declares the object type NGPAppQoeTrackingConfig; CompositeMetrics.CompositeMetrics() returns
 * the same shared companion instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CLContext {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPAppQoeTrackingConfig").build()
  }
  object CompositeMetrics { fun CompositeMetrics() = type }
}
