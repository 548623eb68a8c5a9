/*
 * Holds the single optional base input for the vertical clip fan section treatment, and compares
 * and hashes instances on that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public class Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput(
  public val base: Optional<copydefault> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
      "Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput(base=$base)"
}
