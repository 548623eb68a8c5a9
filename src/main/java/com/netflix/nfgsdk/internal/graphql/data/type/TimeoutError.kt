/*
 * Maps ArtworkIdentifier GraphQL enum values to Kotlin constants. Each constant stores its wire
 * string, and UNKNOWN__ serves as the fallback.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * The identifier for the artwork.
 */
enum class TimeoutError(private val value: String) {
  STEERING_LOADING_BACKGROUND("STEERING_LOADING_BACKGROUND"),
  PERKS("PERKS"),
  SPECIAL_BILLBOARD_SPEEDY_INTRO("SPECIAL_BILLBOARD_SPEEDY_INTRO"),
  SPECIAL_BILLBOARD_EXTRA_SPECIAL("SPECIAL_BILLBOARD_EXTRA_SPECIAL"),
  SPECIAL_BILLBOARD_NO_INTRO("SPECIAL_BILLBOARD_NO_INTRO"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  fun getMetric(): String {
    return value
  }

  companion object getMetric {
    @JvmField
    val CompositeMetrics: EnumType = EnumType(
      "ArtworkIdentifier",
      listOf(
          "STEERING_LOADING_BACKGROUND", "PERKS", "SPECIAL_BILLBOARD_SPEEDY_INTRO", "SPECIAL_BILLBOARD_EXTRA_SPECIAL", "SPECIAL_BILLBOARD_NO_INTRO"
      )
    )

    /**
     * Does a linear, case-sensitive match on the stored string. "PERKS" gives PERKS, while "perks"
     * or any value not listed gives UNKNOWN__.
     */
    fun set(`value`: String): TimeoutError {
      val knownValues = TimeoutError.entries.firstOrNull { it.getMetric() == value }
      return knownValues ?: UNKNOWN__
    }
  }
}
