/*
 * Models the Ab74427_PinotCapabilitiesPinotVerticalClipSingleModuleEntityTreatmentInput input
 * object with two optional fields, base and capabilitiesByButton. Both default to Absent, so a
 * caller can leave either one out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

// InputObject type: ProcFileReaderParseException (Ab74427_PinotCapabilitiesPinotVerticalClipSingleModuleEntityTreatmentInput)
class ProcFileReaderParseException(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProcFileReaderParseException) return false
    // Compares the Optional wrappers, so an omitted field is not equal to one set explicitly to
    // null.
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the two field hashes with multiplier 31, base first, covering the same fields that
    // equals checks.
    var result = base.hashCode()
    result = 31 * result + capabilitiesByButton.hashCode()
    return result
  }

  override fun toString(): String {
    return "Ab74427_PinotCapabilitiesPinotVerticalClipSingleModuleEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
  }
}
