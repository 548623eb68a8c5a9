/*
 * Declares the object type NGPFriendship_SentInvitation, which implements the NGPSocial_Node
 * interface; type() returns the same companion instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class Closed {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPFriendship_SentInvitation").
        interfaces(listOf(NGPSocial_Node.interfaceType)).build()
    fun type() = type
  }
}
