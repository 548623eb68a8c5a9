/*
 * Describes the GraphQL object type NGPPlayerPrivacy_PlayerBlockNotFoundError, a member of the
 * remove-block outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialListFriendsStart {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_PlayerBlockNotFoundError").build()
    val type get() = objectType
  }
}
