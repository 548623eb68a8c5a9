/*
 * Describes the GraphQL object type NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError, a member of
 * the add-block outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialNotificationPresented {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError").build()
    val type get() = objectType
  }
}
