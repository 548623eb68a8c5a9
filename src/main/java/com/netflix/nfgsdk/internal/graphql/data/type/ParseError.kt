/*
 * Exposes one shared ObjectType, built once in the companion and declaring no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ParseError {
  companion object {
    val type: ObjectType = ObjectType.Builder("AlertDialog")
        .build()
  }
}
