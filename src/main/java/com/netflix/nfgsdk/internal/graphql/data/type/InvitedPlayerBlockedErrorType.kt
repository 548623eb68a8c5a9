/*
 * Provides a single GraphQL object type descriptor with no declared interfaces, built once in the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class InvitedPlayerBlockedErrorType {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPFriendship_InvitedPlayerBlockedError").build()
  }
}
