/*
 * Input object with two fields that default to Optional.Absent, so any field left unset is omitted
 * from the request rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class Ab67034_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent
)
