/*
 * Holds the NGPFriendship_DuplicateInvitationError object type, built once with no interfaces.
 * Both type and set.putMetric() return that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameAppVersion {
  companion object {
    public val objectType: ObjectType =
        ObjectType.Builder("NGPFriendship_DuplicateInvitationError").build()
    val type get() = objectType
  }
  object set { fun putMetric() = objectType }
}
