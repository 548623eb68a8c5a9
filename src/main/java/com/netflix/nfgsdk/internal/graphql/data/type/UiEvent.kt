/*
 * Input value for PinotCapabilitiesPausedPlaybackAdEntityTreatmentInput with a single Optional
 * base field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * The primary constructor is private, so instances come only from the no-argument constructor,
 * which leaves base Absent.
 */
class UiEvent private constructor(
  val base: Optional<addEnumArrayToJson>
) {
  constructor() : this(Optional.Absent)

  /**
   * Since base is the only field, both equality and hashCode depend on it alone.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UiEvent) {
      return false
    }
    if (base != other.base) {
      return false
    }
    return true
  }

  fun getMetric(): Optional<addEnumArrayToJson> {
    return base
  }

  override fun hashCode(): Int {
    return base.hashCode()
  }

  override fun toString(): String {
    return "PinotCapabilitiesPausedPlaybackAdEntityTreatmentInput(base=" + base + ")"
  }
}
