/*
 * Input wrapper for "PinotCapabilitiesRankedBoxshotEntityTreatmentInput" with one optional
 * addEnumArrayToJson base. It is Absent by default, so the field can be omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class RankedBoxshotEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  /**
   * Identical references return early; otherwise base alone decides equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RankedBoxshotEntityTreatmentInput) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
      """PinotCapabilitiesRankedBoxshotEntityTreatmentInput(base=${base})"""
}
