/*
 * Describes the GraphQL union NGPPlayerPrivacy_RemovePlayerBlockOutcome, whose two members are the
 * remove-block success type and the block-not-found error.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

internal class SocialNotificationBaseEvent {
  companion object {
    val unionType: UnionType = UnionType(
        name = "NGPPlayerPrivacy_RemovePlayerBlockOutcome",
        SocialPlayerCardPresented.objectType, SocialListFriendsStart.objectType
    )
    fun type() = unionType
  }
}
