package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Implements only removeIfExclusiveContext, a subset of UPIHandleModerationError's interfaces.
 */
class UPIHandleUnavailable {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `UPIHandleUnavailable` type.
     */
    val type: ObjectType =
        ObjectType.Builder("UPIHandleUnavailable")
        .interfaces(listOf(ScreenResolution.type))
        .build()
  }
}
