package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input object holding an optional base value for the playback button capabilities.
 */
data class ServerElementSectionData(
  val base: Optional<ParentalGateLocation?> = Optional.Absent,
) {
  /**
   * toString reports the schema input name, not the Kotlin class name.
   */
  override fun toString(): String = "PinotCapabilitiesPlaybackButtonInput(base=$base)"
}
