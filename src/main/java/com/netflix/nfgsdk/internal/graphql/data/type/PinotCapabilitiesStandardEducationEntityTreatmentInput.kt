/*
 * Capability input with an optional base, per-button capabilities and a maximum button count, each
 * sent only when Present rather than the default Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class PinotCapabilitiesStandardEducationEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
  val maxTotalButtons: Optional<Int> = Optional.Absent
)
