/*
 * Input whose single base field holds a CanHandleEntityKindsInput and is left out of the request
 * while Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class PinotCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent
)
