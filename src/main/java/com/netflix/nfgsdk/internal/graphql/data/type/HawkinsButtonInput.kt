/*
 * Input wrapper for "PinotCapabilitiesHawkinsButtonInput" that carries one optional base of type
 * ParentalGateLocation, Absent by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public data class HawkinsButtonInput(
  public val base: Optional<ParentalGateLocation> = Optional.Absent,
) {
  /**
   * Equality and the hash depend only on base, so they stay consistent with each other.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HawkinsButtonInput) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = """PinotCapabilitiesHawkinsButtonInput(base=${base})"""
}
