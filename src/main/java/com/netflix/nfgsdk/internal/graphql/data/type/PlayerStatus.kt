/*
 * Models a GraphQL input object with a single optional base field. Equality, hashing and the
 * printed form all come from that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

// InputObject type: PlayerStatus (PinotCapabilitiesAccessibilityEmptySectionTreatmentInput)
class PlayerStatus(
  val base: Optional<copydefault?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerStatus) return false
    // Optional.Absent and a present null are different values, so an omitted base does not equal
    // an explicit null base.
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String {
    return "PinotCapabilitiesAccessibilityEmptySectionTreatmentInput(base=$base)"
  }
}
