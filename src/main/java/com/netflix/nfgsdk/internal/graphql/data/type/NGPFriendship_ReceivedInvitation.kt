/*
 * Declares a schema object type that implements NGPSocial_Node's interface type plus one more,
 * exposed both as a public field and through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPFriendship_ReceivedInvitation {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPFriendship_ReceivedInvitation").interfaces(listOf(
        NGPSocial_Node.interfaceType, Log.putMetric.putMetric())).build()

    fun type(): ObjectType = type
  }
}
