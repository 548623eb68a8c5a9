package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input object holding optional values for the post-play action title art entity treatment capabilities.
 */
data class ServerElementPageDataPageData(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent,
) {
  /**
   * Both fields default to Absent and are sent independently; toString shows the schema input
   * name.
   */
  override fun toString(): String =
    "PinotCapabilitiesPostPlayActionTitleArtEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
