package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Implements removeIfExclusiveContext like UPIHandleUnavailable, plus getSocialPlayerFlow, which
 * UPIHandleUnavailable lacks.
 */
class UPIHandleModerationError {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `UPIHandleModerationError` type.
     */
    val type: ObjectType =
        ObjectType.Builder("UPIHandleModerationError")
        .interfaces(listOf(ScreenResolution.type, UPIHandleError.type()))
        .build()
  }
}
