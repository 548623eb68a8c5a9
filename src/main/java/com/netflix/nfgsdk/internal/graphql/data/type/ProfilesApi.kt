/*
 * Declares the Apollo object type PinotScrollToSectionAction, which implements the interfaces held
 * in AppStateType.type and TrackableType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ProfilesApi {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotScrollToSectionAction")
      .interfaces(listOf(AppStateType.type, TrackableType.type))
      .build()
  }
  /**
   * Returns the same companion type instance, not a new one.
   */
  object diff { fun CompositeMetrics() = type }
}
