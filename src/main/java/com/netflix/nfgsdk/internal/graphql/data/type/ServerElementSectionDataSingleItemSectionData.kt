/*
 * Carries optional base and per-button capabilities for a GraphQL input; each field defaults to
 * Optional.Absent, so an unset field is told apart from one explicitly set to null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input object holding optional values for the post-play preview tile entity treatment capabilities.
 */
data class ServerElementSectionDataSingleItemSectionData(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent,
  val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent,
) {
  /**
   * Returns base, the same value as the property.
   */
  fun diff() = base
  fun capabilitiesByButton() = capabilitiesByButton

  override fun toString(): String =
    "PinotCapabilitiesPostPlayPreviewTileEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
