/*
 * Describes a compiled object type with no interfaces. It is reachable through its nested
 * accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CurrentProfileGetError {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_SavePreferredLanguageError").build()
  }
  object getMetric { fun diff() = type }
}
