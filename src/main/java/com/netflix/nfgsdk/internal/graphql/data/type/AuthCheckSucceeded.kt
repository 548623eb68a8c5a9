/*
 * Declares the Apollo object type NGPPlayer_ProfileIconUnavailableError, one of the two members of
 * CloudSaveWriteRequest's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AuthCheckSucceeded {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_ProfileIconUnavailableError").build()
  }
}
