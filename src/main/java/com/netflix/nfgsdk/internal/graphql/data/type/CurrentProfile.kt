/*
 * Declares a compiled object type by name only. The nested accessor returns the same companion
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CurrentProfile {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotPrePostPlayCountdownButton").build()
  }
  object diff { fun diff() = type }
}
