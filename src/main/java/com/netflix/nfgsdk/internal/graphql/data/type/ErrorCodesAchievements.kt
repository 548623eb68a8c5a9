package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Holds a single optional base; leaving it Absent keeps the field out of the serialized input.
 */
data class ErrorCodesAchievements(
  val base: Optional<ParentalGateLocation?> =
      Optional.Absent,
) {
  // Reports the GraphQL input type name rather than the class name
  override fun toString(): String =
      "PinotCapabilitiesTextWithChevronButtonInput(base=$base)"
}
