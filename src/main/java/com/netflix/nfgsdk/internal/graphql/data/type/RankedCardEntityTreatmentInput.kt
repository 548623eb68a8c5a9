/*
 * Input wrapper for "PinotCapabilitiesRankedCardEntityTreatmentInput" with two optional fields,
 * base and capabilitiesByButton, both Absent by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class RankedCardEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  /**
   * Both fields must match, so a difference in either one makes the instances unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RankedCardEntityTreatmentInput) return false
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  /**
   * Combines the field hashes as 31 * hash(base) + hash(capabilitiesByButton), so hashes 2 and 5
   * give 67. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var __result = base.hashCode()
    __result = 31 * __result + capabilitiesByButton.hashCode()
    return __result
  }

  override fun toString(): String =
      """PinotCapabilitiesRankedCardEntityTreatmentInput(base=$base, capabilitiesByButton=${capabilitiesByButton})"""
}
