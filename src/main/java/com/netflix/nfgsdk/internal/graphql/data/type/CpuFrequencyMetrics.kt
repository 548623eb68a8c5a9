/*
 * Input data class with one optional base field, absent by default. ControllerCharacteristics uses
 * it as its pinotHawkinsIcon field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public data class CpuFrequencyMetrics(
  public val base: Optional<ParentalGateLocation> = Optional.Absent,
) {
  override fun toString(): String = "AB74220_PinotCapabilitiesHawkinsIconButtonInput(base=$base)"
}
