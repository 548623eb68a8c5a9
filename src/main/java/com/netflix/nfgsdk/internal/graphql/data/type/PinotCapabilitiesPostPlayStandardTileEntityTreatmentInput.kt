/*
 * Input object whose single optional field, base, carries the imported entity-kinds input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Because base defaults to Optional.Absent, callers can construct this with no arguments and base
 * is left out.
 */
data class PinotCapabilitiesPostPlayStandardTileEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
)
