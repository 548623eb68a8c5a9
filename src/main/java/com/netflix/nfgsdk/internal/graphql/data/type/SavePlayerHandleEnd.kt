package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The error type returned when no public user was found.
 */
class SavePlayerHandleEnd {
  companion object {
    /**
     * The interfaces list records which schema interfaces this object type implements.
     */
    val type: ObjectType = ObjectType.Builder("NGPPublicUserNotFoundError")
        .interfaces(listOf(ScreenResolution.type))
        .build()
  }
}
