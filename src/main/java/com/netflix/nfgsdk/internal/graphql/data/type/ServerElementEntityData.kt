package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as getAchievementApi

/**
 * Input object holding an optional base value for the nested carousel section capabilities.
 */
data class ServerElementEntityData(
  val base: Optional<getAchievementApi?> = Optional.Absent,
) {
  /**
   * Reports the schema input name; an Absent base is left out of requests.
   */
  override fun toString(): String = "PinotCapabilitiesNestedCarouselSectionInput(base=$base)"
}
