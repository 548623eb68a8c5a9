/*
 * Input wrapper printed as
 * "Ab74427_PinotCapabilitiesPinotVerticalClipModuleTileEntityTreatmentInput", holding optional
 * base and capabilitiesByButton fields that stay Absent unless given.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class VerticalClipTileTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  /**
   * Two instances are equal only when both base and capabilitiesByButton are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerticalClipTileTreatmentInput) return false
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  /**
   * Order matters because base is multiplied by 31 before capabilitiesByButton is added. Hashes 1
   * and 0 give 31, while 0 and 1 give 1.
   */
  override fun hashCode(): Int {
    var __result = base.hashCode()
    __result = 31 * __result + capabilitiesByButton.hashCode()
    return __result
  }

  override fun toString(): String =
      """Ab74427_PinotCapabilitiesPinotVerticalClipModuleTileEntityTreatmentInput(base=${base}, capabilitiesByButton=$capabilitiesByButton)"""
}
