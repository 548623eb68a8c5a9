/*
 * Input object with one required receiverId string. Unlike the Optional-wrapped inputs, it has no
 * default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class DebugEvent(
  val receiverId: String
) {
  override fun toString(): String = "NGPFriendship_SendInvitationInput(receiverId=$receiverId)"
}
