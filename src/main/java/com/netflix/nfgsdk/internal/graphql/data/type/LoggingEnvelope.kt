/*
 * Wraps one required senderId string; equality, hashing and getMetric() all depend only on it, and
 * toString() prints it under the name "NGPFriendship_RejectInvitationInput".
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public class LoggingEnvelope(
  private val senderId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoggingEnvelope) return false
    if (senderId != other.senderId) return false
    return true
  }

  public fun getMetric(): String = senderId

  override fun hashCode(): Int = senderId.hashCode()

  override fun toString(): String = "NGPFriendship_RejectInvitationInput(senderId=" + senderId + ")"
}
