/*
 * Builds an ObjectType listing ScreenResolution.type as its sole interface, built once in the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessGuestTransferEnd {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPProgress_SnapshotChecksumError")
        .interfaces(listOf(ScreenResolution.type))
        .build()
  }
}
