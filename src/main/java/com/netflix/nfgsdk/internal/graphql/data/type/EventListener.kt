package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as EntityTreatmentBaseInput

/**
 * base stays Optional.Absent unless given, keeping the field out of the input.
 */
data class EventListener(
  val base: Optional<EntityTreatmentBaseInput?> =
      Optional.Absent,
) {
  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesContinueWatchingEntityTreatmentInput(base=$base)"
}
