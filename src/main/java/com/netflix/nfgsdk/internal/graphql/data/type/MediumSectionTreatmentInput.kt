/*
 * Input holder for one optional section treatment base, with structural equality and hashing over
 * that single Optional field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as TreatmentInput

class MediumSectionTreatmentInput(
    val base: Optional<TreatmentInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is MediumSectionTreatmentInput) return false
    // Because of the type check above, a sibling input class holding the same base value still
    // compares unequal.
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "PinotCapabilitiesEclipseMediumSectionTreatmentInput(base=$base)"
}
