/*
 * Optional-base input value keyed on the aliased section treatment base type; equals, hashCode and
 * toString all look at base alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as TreatmentInput

class ExtraSmallSectionTreatmentInput(
    val base: Optional<TreatmentInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is ExtraSmallSectionTreatmentInput) return false
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    // Default instances share Optional.Absent, so they produce the same hash as well as comparing
    // equal.
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "PinotCapabilitiesEclipseExtraSmallSectionTreatmentInput(base=$base)"
}
