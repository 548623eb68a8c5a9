/*
 * Holds an optional CanHandleEntityKindsInput as its base, and derives equality, hash code and
 * string form from that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

class PinotCapabilitiesRankedAppIconEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotCapabilitiesRankedAppIconEntityTreatmentInput) return false

    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "PinotCapabilitiesRankedAppIconEntityTreatmentInput(base=$base)"
}
