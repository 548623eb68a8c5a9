/*
 * Defines an ObjectType that lists ScreenResolution.type as its only interface, read once at
 * companion initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessCheckEnd {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPProgress_ValidationError")
        .interfaces(listOf(ScreenResolution.type))
        .build()
  }
}
