/*
 * Describes the GraphQL object type NGPPlayerPrivacy_AddPlayerBlockSuccess, one of the four
 * members of the add-block outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialFriendshipStatusUpdated {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_AddPlayerBlockSuccess").build()
    val type get() = objectType
  }
}
