/*
 * Holds one optional base value for an entity input object, with equality and hashing that depend
 * only on that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input for `AB74215_PinotCapabilitiesEpisodicThematicEntityTreatmentInput`.
 */
class LatestDiffInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LatestDiffInput) return false
    // The result depends only on base, since it is the sole field.
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  /**
   * The printed label is the schema input name, not the class name.
   */
  override fun toString(): String = "AB74215_PinotCapabilitiesEpisodicThematicEntityTreatmentInput(base=$base)"
}
