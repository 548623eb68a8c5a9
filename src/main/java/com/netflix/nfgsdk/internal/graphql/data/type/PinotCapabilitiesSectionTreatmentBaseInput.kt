/*
 * Holds two optional section-treatment input fields, both Absent by default. Value equality,
 * hashing and printing combine the two fields in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class PinotCapabilitiesSectionTreatmentBaseInput(
  val capabilitiesByEntityTreatment: Optional<AlertActionType> = Optional.Absent,
  val maxTotalEntities: Optional<Int> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PinotCapabilitiesSectionTreatmentBaseInput) return false

      if (capabilitiesByEntityTreatment != other.capabilitiesByEntityTreatment) return false
      if (maxTotalEntities != other.maxTotalEntities) return false

      return true
    }

  override fun hashCode(): Int {
      var result = capabilitiesByEntityTreatment.hashCode()
      // Combines the two hashes as 31*first+second: hashes 3 and 4 give 97.
      result = 31 * result + maxTotalEntities.hashCode()
      return result
    }

  override fun toString(): String =
	"PinotCapabilitiesSectionTreatmentBaseInput(capabilitiesByEntityTreatment=$capabilitiesByEntityTreatment, maxTotalEntities=$maxTotalEntities)"
}
