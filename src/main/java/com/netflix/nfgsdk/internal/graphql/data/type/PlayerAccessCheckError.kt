/*
 * Keeps one ObjectType, built once in the companion object with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessCheckError {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPProgress_Snapshot")
        .build()
  }
}
