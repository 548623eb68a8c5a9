/*
 * Defines an object type that implements two interfaces, Navigate's accessor result and
 * ErrorType.type, and exposes it through the nested accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class DeepLinkConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotCreatorHomeSection")
        .interfaces(listOf(Navigate.putMetric.putMetric(), ErrorType.type)).build()
  }
  object diff { fun diff() = type }
}
