/*
 * Input value with two optional fields, base and capabilitiesByButton, both Optional.Absent when
 * omitted, so omitted and explicitly given values stay apart.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public class EngagementType(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  /**
   * Two instances match only when base and capabilitiesByButton are each equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EngagementType) return false

    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false

    return true
  }

  /**
   * Folds the hashes as 31*base + capabilitiesByButton. For hashes 1 and 4 that gives 35, so equal
   * instances hash alike.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    result = 31 * result + capabilitiesByButton.hashCode()
    return result
  }

  override fun toString() =
      "PinotCapabilitiesBoxshotDestinationEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
