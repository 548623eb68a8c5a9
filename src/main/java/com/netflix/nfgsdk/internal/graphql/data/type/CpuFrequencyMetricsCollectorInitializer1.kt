/*
 * Carries two optional fields for a GraphQL input object. Both default to Optional.Absent, which
 * Apollo leaves out of serialized variables, unlike an explicit Optional.Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class CpuFrequencyMetricsCollectorInitializer1(
  val base: Optional<addEnumArrayToJson> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent
) {
  /**
   * Prints the schema input name, not the Kotlin class name, with each field still inside its
   * Optional wrapper.
   */
  override fun toString(): String =
      "AB_PinotCapabilitiesMultiTitleBillboardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
