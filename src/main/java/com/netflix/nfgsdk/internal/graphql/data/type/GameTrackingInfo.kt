/*
 * Wraps a single optional input field, and its Optional state decides whether the field is sent.
 * Callers reach the private constructor only through the two public ones. Equality and hashing
 * depend on base alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as BaseSectionTreatmentInput

class GameTrackingInfo private constructor(
  val base: Optional<BaseSectionTreatmentInput>,
) {
  /**
   * Leaves base Absent, so the field is left out of the request instead of being sent as null.
   */
  constructor() : this(Optional.Absent)

  /**
   * Sets base Present, so the field is sent with the given value.
   */
  constructor(base: BaseSectionTreatmentInput) : this(Optional.Present(base))

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GameTrackingInfo) {
      return false
    }
    return base == other.base
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "PinotCapabilitiesTrailersSectionTreatmentInput(base=$base)"
}
