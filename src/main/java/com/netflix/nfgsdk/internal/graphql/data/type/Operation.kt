/*
 * Holds the Apollo object type for NGPFriendship_RejectInvitationError, returned by the
 * companion's type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class Operation {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPFriendship_RejectInvitationError").build()
      val type get() = objectType
    }
}
