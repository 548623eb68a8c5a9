/*
 * Defines an ObjectType whose one interface is ScreenResolution.type, captured when this companion
 * first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessGuestTransfer {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPProgress_SlotNotFoundError")
        .interfaces(listOf(ScreenResolution.type))
        .build()
  }
}
