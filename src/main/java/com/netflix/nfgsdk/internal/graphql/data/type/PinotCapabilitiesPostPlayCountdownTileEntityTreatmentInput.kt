/*
 * Input object holding an optional base of the entity-kinds input type, aliased here as
 * addEnumArrayToJson; base is Absent by default, so it is left out unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

@Suppress(names = ["UNCHECKED_CAST","NAME_SHADOWING"])
data class PinotCapabilitiesPostPlayCountdownTileEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson?> =
      Optional.Absent,
)
