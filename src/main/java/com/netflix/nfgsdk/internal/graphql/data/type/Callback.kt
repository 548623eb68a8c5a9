/*
 * Input object that pairs an optional base input with optional per-button capabilities; each field
 * stays Absent unless the caller sets it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class Callback(
  val base: Optional<addEnumArrayToJson> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent
  ) {
  /**
   * set() and putMetric() return the Optional wrappers as they are, so callers must handle Absent
   * themselves rather than receive a value or null.
   */
  fun set() = base
  fun putMetric() = capabilitiesByButton

  override
      fun toString(): String = "PinotCapabilitiesPostPlayStandardTeaserEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
