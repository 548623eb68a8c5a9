/*
 * Builds an ObjectType whose single declared interface is the type read from ScreenResolution when
 * this companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessCheck {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPProgress_SizeLimitExceededError")
        .interfaces(listOf(ScreenResolution.type))
        .build()
  }
}
