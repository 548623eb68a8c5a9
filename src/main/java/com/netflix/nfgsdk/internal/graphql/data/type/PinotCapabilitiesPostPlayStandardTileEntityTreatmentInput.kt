package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Defaults to Optional.Absent; pass Optional.Present to send a value, including an explicit null.
 */
data class PinotCapabilitiesPostPlayStandardTileEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
)
