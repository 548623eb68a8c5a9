package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as SectionTreatmentBaseInput

/**
 * Equality and copy come from the data class; toString alone is overridden, so logs show the input
 * type name.
 */
data class ErrorCodesBlobStore(
  val base: Optional<SectionTreatmentBaseInput?> =
      Optional.Absent,
) {
  fun putMetric() = base

  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesVerticallyOrderedMultiRowSectionTreatmentInput(base=$base)"
}
