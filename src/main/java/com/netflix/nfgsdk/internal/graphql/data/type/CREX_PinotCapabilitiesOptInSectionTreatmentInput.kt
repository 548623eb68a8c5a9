/*
 * Carries one optional base section input, Absent by default. Equality, hashing and printing use
 * only that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class CREX_PinotCapabilitiesOptInSectionTreatmentInput(
  val base: Optional<PinotCapabilitiesSectionTreatmentBaseInput> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CREX_PinotCapabilitiesOptInSectionTreatmentInput) return false

      // Optional.Absent and Optional.Present(null) are different values, so they do not compare
      // equal here.
      if (base != other.base) return false

      return true
    }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
	"CREX_PinotCapabilitiesOptInSectionTreatmentInput(base=$base)"
}
