/*
 * Declares the Apollo object type NGPPlayer_ResetPreferredLanguageError, one of the two members of
 * CloudSaveReadRequest's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AuthCheckFailed {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_ResetPreferredLanguageError").build()
  }
}
