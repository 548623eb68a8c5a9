/*
 * Holds one optional base field of type addEnumArrayToJson, Absent by default. equals, hashCode
 * and toString depend on it alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

class IrmaCapabilitiesStandardBoxshotEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IrmaCapabilitiesStandardBoxshotEntityTreatmentInput) return false

      if (base != other.base) return false

      return true
    }

  /**
   * Uses the hash of base directly, so instances that are equal under equals share a hash.
   */
  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
	"IrmaCapabilitiesStandardBoxshotEntityTreatmentInput(base=$base)"
}
