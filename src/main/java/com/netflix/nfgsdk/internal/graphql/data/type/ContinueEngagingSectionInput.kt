/*
 * Holds one optional base value for a section input object, giving it equality and hashing that
 * depend only on that value and a readable form named after the schema input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input for `PinotCapabilitiesStandardContinueEngagingSectionTreatmentInput`.
 */
class ContinueEngagingSectionInput(
  val base: Optional<copydefault> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    // Same-instance check returns early; otherwise equality needs the same class and an equal base
    // wrapper.
    if (this === other) return true
    if (other !is ContinueEngagingSectionInput) return false
    if (base != other.base) return false
    return true
  }

  /**
   * Depends only on base, matching the single field equals checks.
   */
  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "PinotCapabilitiesStandardContinueEngagingSectionTreatmentInput(base=$base)"
}
