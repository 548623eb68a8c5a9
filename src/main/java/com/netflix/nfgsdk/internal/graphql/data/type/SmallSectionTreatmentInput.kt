/*
 * Holds one optional section treatment base as a GraphQL input, with equals and hashCode kept
 * consistent over that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as TreatmentInput

class SmallSectionTreatmentInput(
    val base: Optional<TreatmentInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is SmallSectionTreatmentInput) return false
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    return result
  }

  /**
   * The printed text uses the literal prefix here, followed by the base Optional's own toString.
   */
  override fun toString(): String = "PinotCapabilitiesEclipseSmallSectionTreatmentInput(base=$base)"
}
