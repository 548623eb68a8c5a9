/*
 * Carries one optional base value for a section input object, with equality and hashing that
 * depend only on that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

/**
 * Input for `PinotCapabilitiesStandardChannelSectionTreatmentInput`.
 */
class ChannelSectionInput(
  val base: Optional<copydefault> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelSectionInput) return false
    if (base != other.base) return false
    return true
  }

  /**
   * Hashes the wrapper alone, so instances that are equal always share a hash, as equals requires.
   */
  override fun hashCode(): Int = base.hashCode()

  /**
   * The printed name is the schema input name rather than the class name.
   */
  override fun toString(): String = "PinotCapabilitiesStandardChannelSectionTreatmentInput(base=$base)"
}
