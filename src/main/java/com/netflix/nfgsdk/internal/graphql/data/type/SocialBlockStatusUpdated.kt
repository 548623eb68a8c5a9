/*
 * Describes the GraphQL union NGPPlayerPrivacy_AddPlayerBlockOutcome, whose four members are the
 * add-block success type and three error object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

internal class SocialBlockStatusUpdated {
  companion object {
    val unionType: UnionType = UnionType(
        name = "NGPPlayerPrivacy_AddPlayerBlockOutcome",
        SocialFriendshipStatusUpdated.objectType, SocialNotificationSelected.objectType, SocialListBlocksEnd.objectType, SocialNotificationPresented.objectType
    )
    /**
     * Hands back the single shared unionType built once in the companion.
     */
    fun type() = unionType
  }
}
