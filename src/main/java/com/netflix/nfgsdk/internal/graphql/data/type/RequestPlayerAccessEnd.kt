/*
 * Declares the Apollo object type NGPPublicUserLookupError, which implements the interface held in
 * ScreenResolution.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class RequestPlayerAccessEnd {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPPublicUserLookupError")
      .interfaces(listOf(ScreenResolution.type))
      .build()
  }
}
