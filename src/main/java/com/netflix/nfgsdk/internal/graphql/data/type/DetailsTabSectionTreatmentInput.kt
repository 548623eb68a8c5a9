/*
 * Models a GraphQL input with one optional field, base, typed by the alias copydefault; the
 * Optional.Absent default leaves it out of the request.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public data class DetailsTabSectionTreatmentInput(
  public val base: Optional<copydefault> = Optional.Absent
) {
  // Reports the GraphQL input type name
  override fun toString(): String =
      "AB71816_PinotCapabilitiesDetailsTabSectionTreatmentInput(base=$base)"
}
