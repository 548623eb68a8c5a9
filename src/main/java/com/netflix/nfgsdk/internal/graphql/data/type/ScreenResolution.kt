/*
 * Holds the GraphQL interface NGPErrorOutcome, which NGPPublicUserNotFoundError lists; both nested
 * objects return this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

/**
 * Base interface type for error outcomes.
 */
class ScreenResolution {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("NGPErrorOutcome").build()
  }
  object Accessors { fun type() = type }
  object getMetric { fun diff() = type }
}
