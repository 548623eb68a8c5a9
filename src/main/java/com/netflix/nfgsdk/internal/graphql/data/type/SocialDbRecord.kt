/*
 * Input data class holding an optional base treatment input; its Optional.Absent default leaves
 * the base field out of the sent variables.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class SocialDbRecord(
  val base: Optional<copydefault> = Optional.Absent
) {
  override fun toString(): String = "PinotCapabilitiesBannerSectionTreatmentInput(base=$base)"
}
