package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as EntityTreatmentBaseInput

/**
 * Same shape as the other entity-treatment inputs: one optional base, Absent unless the caller
 * provides it.
 */
data class ErrorCodesDeepLinks(
  val base: Optional<EntityTreatmentBaseInput?> =
      Optional.Absent,
) {
  fun putMetric() = base

  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesTripleWideBoxshotEntityTreatmentInput(base=$base)"
}
