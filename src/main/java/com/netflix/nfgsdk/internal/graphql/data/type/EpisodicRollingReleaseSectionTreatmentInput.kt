/*
 * Input value with a single optional base of PinotCapabilitiesSectionTreatmentBaseInput, which is
 * referred to here by the alias TreatmentInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as TreatmentInput

class EpisodicRollingReleaseSectionTreatmentInput(
    val base: Optional<TreatmentInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is EpisodicRollingReleaseSectionTreatmentInput) return false
    // Equality rests only on base, so two inputs both left at the default Optional.Absent compare
    // equal.
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "AB74214_PinotEpisodicRollingReleaseSectionTreatmentInput(base=$base)"
}
