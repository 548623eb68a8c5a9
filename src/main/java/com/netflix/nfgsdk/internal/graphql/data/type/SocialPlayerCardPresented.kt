/*
 * Describes the GraphQL object type NGPPlayerPrivacy_RemovePlayerBlockSuccess, a member of the
 * remove-block outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialPlayerCardPresented {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_RemovePlayerBlockSuccess").build()
    val type get() = objectType
  }
}
