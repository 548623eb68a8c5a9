/*
 * Represents a GraphQL input that carries one optional section treatment base; the alias
 * TreatmentInput names PinotCapabilitiesSectionTreatmentBaseInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as TreatmentInput

class GamesSectionTreatmentInput(
    val base: Optional<TreatmentInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is GamesSectionTreatmentInput) return false
    // Optional equality tells an absent base apart from one present with null, so those two inputs
    // compare unequal.
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
      "PinotCapabilitiesEclipseMediumGamesSectionTreatmentInput(base=$base)"
}
