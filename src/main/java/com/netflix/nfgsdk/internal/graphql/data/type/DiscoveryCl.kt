/*
 * Input value wrapping one optional base field, which defaults to Optional.Absent when not passed.
 * equals, hashCode and toString all look only at that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public class DiscoveryCl(
  public val base: Optional<copydefault> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoveryCl) return false

    if (base != other.base) return false

    return true
  }

  /**
   * With one field the hash is just base's hash, so equal instances always hash alike.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    return result
  }

  override fun toString() =
      "PinotCapabilitiesTextButtonWithChevronSectionTreatmentInput(base=$base)"
}
