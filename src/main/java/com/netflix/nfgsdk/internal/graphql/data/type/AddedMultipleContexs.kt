/*
 * Declares one GraphQL object type with no interfaces; the companion builds it once and getMetric
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AddedMultipleContexs {
  companion object diff {
    private val type: ObjectType = ObjectType.Builder("NGPFriendship_InvitedPlayerNotFoundError").build()

    fun getMetric(): ObjectType = type
  }
}
