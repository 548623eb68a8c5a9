package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as SectionBaseInput

/**
 * The Absent default leaves base unset; wrapping null in Optional.Present sends null instead.
 */
data class ErrorCodesCommon(
  val base: Optional<SectionBaseInput?> =
      Optional.Absent,
) {
  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesZeroItemsSectionInput(base=$base)"
}
