/*
 * Carries the optional settings for a pre-launch billboard input object: a base value, per-button
 * capabilities and a live-event transition flag. Each field defaults to absent, so a caller sets
 * only what it needs. Equality and hashing cover all three fields in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input for `PinotCapabilitiesPreLaunchBillboardEntityTreatmentInput`.
 */
class PreLaunchBillboardEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent,
  /**
   * Capabilities per button
   */
  val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
  /**
   * Whether or not the prelaunch billboard can handle client-side transitions for live events
   */
  val canHandleClientSideTransitionsForLiveEvents: Optional<Boolean> = Optional.Absent
) {
  /**
   * Checks fields in declaration order and stops at the first mismatch; an unset flag and a flag
   * set to false differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreLaunchBillboardEntityTreatmentInput) return false
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    if (canHandleClientSideTransitionsForLiveEvents != other.canHandleClientSideTransitionsForLiveEvents) return false
    return true
  }

  /**
   * With every field absent and Absent hashing to a, this gives 31*(31*a+a)+a, i.e. 993a; the Int
   * arithmetic wraps on overflow.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    result = 31 * result + capabilitiesByButton.hashCode()
    result = 31 * result + canHandleClientSideTransitionsForLiveEvents.hashCode()
    return result
  }

  /**
   * Prints under the schema input name instead of the class name.
   */
  override fun toString(): String = "PinotCapabilitiesPreLaunchBillboardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton, canHandleClientSideTransitionsForLiveEvents=$canHandleClientSideTransitionsForLiveEvents)"
}
