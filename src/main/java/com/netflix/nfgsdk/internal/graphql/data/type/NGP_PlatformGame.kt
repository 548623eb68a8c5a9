/*
 * Builds one object type without interfaces; type() and CompositeMetrics.diff() both return that
 * same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGP_PlatformGame {
  companion object {
    private val type: ObjectType = ObjectType.Builder("NGP_PlatformGame").build()

    fun type(): ObjectType = type
  }
  object CompositeMetrics { fun diff() = type }
}
