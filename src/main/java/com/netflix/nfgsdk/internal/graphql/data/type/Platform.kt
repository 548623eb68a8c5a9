/*
 * Defines one ObjectType and three accessors, and each accessor returns that same companion
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class Platform {
  companion object {
    val type: ObjectType = ObjectType.Builder("Image")
        .build()
    fun type() = type
  }
  object getMetric { fun set() = type }
  object image { fun type() = type }
}
