/*
 * Immutable value holding one guest player id, which Java callers read through the getter
 * putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class AchievementNotificationSelected(
  @get:JvmName("putMetric")
  val guestPlayerId: String
) {
  override fun toString(): String = "NGPPlayer_ClaimGuestInput(guestPlayerId=" + guestPlayerId + ")"
}
