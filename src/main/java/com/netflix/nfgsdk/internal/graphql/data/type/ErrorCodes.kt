package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as EntityTreatmentBaseInput

/**
 * base defaults to Optional.Absent, so it is omitted unless set; Present(null) sends an explicit
 * null.
 */
data class ErrorCodes(
  val base: Optional<EntityTreatmentBaseInput?> =
      Optional.Absent,
) {
  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesTitleCardWithCharacterEntityTreatmentInput(base=$base)"
}
