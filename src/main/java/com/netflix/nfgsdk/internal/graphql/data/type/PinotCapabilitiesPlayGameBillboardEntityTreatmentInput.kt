/*
 * Input pairing a base CanHandleEntityKindsInput with capabilitiesByButton
 * ControllerCharacteristics; each field stays out of the request while it is Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class PinotCapabilitiesPlayGameBillboardEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent
)
