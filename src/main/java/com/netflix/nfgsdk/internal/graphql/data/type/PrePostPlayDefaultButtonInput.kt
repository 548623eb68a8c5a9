/*
 * Input wrapper for "PinotCapabilitiesPrePostPlayDefaultButtonInput" with one optional
 * ParentalGateLocation base, the same shape as HawkinsButtonInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public data class PrePostPlayDefaultButtonInput(
  public val base: Optional<ParentalGateLocation> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PrePostPlayDefaultButtonInput) return false
    if (base != other.base) return false
    return true
  }

  /**
   * The hash is just base's hash, which is consistent with equals comparing only base.
   */
  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
      """PinotCapabilitiesPrePostPlayDefaultButtonInput(base=${base})"""
}
