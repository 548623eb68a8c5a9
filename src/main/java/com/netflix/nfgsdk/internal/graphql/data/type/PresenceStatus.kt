package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

// InputObject type: PresenceStatus (PinotCapabilitiesAddToListButtonInput)
class PinotCapabilitiesAddToListButtonInput(
  val parentalGate: Optional<ParentalGateLocation?> = Optional.Absent
) {
  /**
   * Two inputs are equal only when parentalGate matches, and Absent and Present(null) count as
   * different values.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotCapabilitiesAddToListButtonInput) return false
    if (parentalGate != other.parentalGate) return false
    return true
  }

  override fun hashCode(): Int = parentalGate.hashCode()

  override fun toString(): String {
    return "PinotCapabilitiesAddToListButtonInput(base=$parentalGate)"
  }
}
