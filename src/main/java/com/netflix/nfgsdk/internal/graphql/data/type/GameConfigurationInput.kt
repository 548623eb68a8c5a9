/*
 * Wraps one optional base value as an app-icon input object, with equality, hashing and printing
 * that use only that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input for `PinotCapabilitiesStandardCloudAppIconEntityTreatmentInput`.
 */
class GameConfigurationInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameConfigurationInput) return false
    // Absent and present wrappers differ, so leaving base unset is not the same as setting it.
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  /**
   * Uses the schema input name in place of the class name.
   */
  override fun toString(): String = "PinotCapabilitiesStandardCloudAppIconEntityTreatmentInput(base=$base)"
}
