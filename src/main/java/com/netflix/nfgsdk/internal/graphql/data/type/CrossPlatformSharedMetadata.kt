/*
 * Defines an object type that implements one interface obtained from another class's accessor. The
 * nested accessor returns this type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CrossPlatformSharedMetadata {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLinks_LinkNotFoundError")
        .interfaces(listOf(ScreenResolution.getMetric.diff())).build()
  }
  object getMetric { fun diff() = type }
}
