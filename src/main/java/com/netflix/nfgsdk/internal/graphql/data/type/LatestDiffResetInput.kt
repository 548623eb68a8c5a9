/*
 * Wraps one optional base value for an entity input object, giving it value equality, a matching
 * hash and a readable form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input for `AB74214_PinotCapabilitiesEpisodicRollingReleaseEntityTreatmentInput`.
 */
class LatestDiffResetInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LatestDiffResetInput) return false
    // Equality depends only on base; two instances built with the default are equal.
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  /**
   * Uses the schema name, prefix included, in place of the class name.
   */
  override fun toString(): String = "AB74214_PinotCapabilitiesEpisodicRollingReleaseEntityTreatmentInput(base=$base)"
}
