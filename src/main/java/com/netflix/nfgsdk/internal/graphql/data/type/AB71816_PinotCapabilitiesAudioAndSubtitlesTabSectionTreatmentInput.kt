/*
 * Carries one optional base treatment input for a GraphQL input value; two instances are equal and
 * hash alike exactly when their base values are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

class AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput(
  val base: Optional<copydefault> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput) return false

    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput(base=$base)"
}
