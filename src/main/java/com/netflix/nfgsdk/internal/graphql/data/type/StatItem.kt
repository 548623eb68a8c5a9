/*
 * Billboard section treatment input with an optional base and an optional hidden-entities flag,
 * both Absent by default. putMetric() and diff() simply return those two fields unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public class StatItem(
  public val base: Optional<copydefault> = Optional.Absent,
  public val canHandleHiddenEntities: Optional<Boolean> = Optional.Absent,
) {
  fun putMetric() = base
  fun diff() = canHandleHiddenEntities

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatItem) return false

    if (base != other.base) return false
    if (canHandleHiddenEntities != other.canHandleHiddenEntities) return false

    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    // Mirrors the field order in equals: base hash 5 and flag hash 1 give 31*5+1 = 156.
    result = 31 * result + canHandleHiddenEntities.hashCode()
    return result
  }

  /**
   * Prints both fields, Absent ones included, under a label that differs from the class name.
   */
  override fun toString(): String =
      "PinotCapabilitiesBillboardSectionTreatmentInput(base=$base, canHandleHiddenEntities=$canHandleHiddenEntities)"
}
