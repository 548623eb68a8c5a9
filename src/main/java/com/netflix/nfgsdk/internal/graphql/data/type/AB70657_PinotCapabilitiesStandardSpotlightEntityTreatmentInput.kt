/*
 * Holds two optional GraphQL input fields, base and capabilitiesByButton, each Optional.Absent
 * unless given. equals, hashCode and toString all use both fields, so two instances with equal
 * field values match as keys in sets and maps.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

class AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput) return false

      if (base != other.base) return false
      if (capabilitiesByButton != other.capabilitiesByButton) return false

      return true
    }

  override fun hashCode(): Int {
      var result = base.hashCode()
      // Folds in the second hash with multiplier 31: hashes 2 and 5 give 31*2+5 = 67.
      result = 31 * result + capabilitiesByButton.hashCode()
      return result
    }

  override fun toString(): String =
	"AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
