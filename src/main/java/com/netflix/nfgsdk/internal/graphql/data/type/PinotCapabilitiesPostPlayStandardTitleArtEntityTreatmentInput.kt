/*
 * Input object whose only field is an optional entity-kinds base, Absent until set, which is
 * distinct from an explicit null value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

@Suppress(names = ["UNCHECKED_CAST","NAME_SHADOWING"])
data class PinotCapabilitiesPostPlayStandardTitleArtEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson?>
      = Optional.Absent,
)
