/*
 * Wraps one optional input field. Leaving it Absent keeps the field out of the request entirely.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class CpuMetrics(
 val base: Optional<ParentalGateLocation> = Optional.Absent
) {
  override fun toString(): String = "Ab67034_PinotCapabilitiesArtworkButtonInput(base=$base)"
}
