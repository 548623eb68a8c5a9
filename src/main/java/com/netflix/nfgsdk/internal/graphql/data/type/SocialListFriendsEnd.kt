/*
 * Describes the GraphQL object type NGPPlayerPrivacy_Block as one shared Apollo ObjectType with no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialListFriendsEnd {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_Block").build()
    val type get() = objectType
  }
}
