/*
 * Carries one optional base input in an Apollo Optional. The private constructor takes the
 * wrapper, and the public no-argument one fixes it to Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Irmacapabilitieshorizontalartworkwithplaybackentitytreatmentinput
 */
class PlatformLocalLogger private constructor(base: Optional<addEnumArrayToJson?>) {
  constructor() : this(Optional.Absent)

  val base = base

  /**
   * Compares the Optional wrappers, so two default instances are equal and share the hash from
   * base.hashCode().
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlatformLocalLogger) return false

    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int {
    return base.hashCode()
  }

  override fun toString(): String {
    return "IrmaCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput(base=$base)"
  }
}
