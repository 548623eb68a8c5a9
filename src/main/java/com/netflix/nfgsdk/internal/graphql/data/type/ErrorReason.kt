package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as EntityTreatmentBaseInput

/**
 * One optional base, Absent by default so the field is left out unless set.
 */
data class ErrorReason(
  val base: Optional<EntityTreatmentBaseInput?> =
      Optional.Absent,
) {
  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesCharacterAppIconWithTrailerEntityTreatmentInput(base=$base)"
}
