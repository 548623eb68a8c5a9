/*
 * Declares a compiled object type with no interfaces. Its nested accessor returns the same
 * companion value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CreateDeepLinkEnd {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_SavePreferredLanguageSuccess").build()
  }
  object diff { fun CompositeMetrics() = type }
}
