/*
 * Maps the GraphQL enum ArtworkContentBranding to Kotlin values; the schema lists only N_GAMES,
 * while UNKNOWN__ absorbs unrecognized values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class Request(
  val rawValue: String,
) {
  N_GAMES("N_GAMES"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmField
    val type: EnumType = EnumType("ArtworkContentBranding", listOf("N_GAMES"))

    /**
     * Matches by exact raw string: "N_GAMES" gives N_GAMES, and "n_games" or "OTHER" fall back to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Request =
      entries.firstOrNull { it.rawValue == rawValue }
          ?: UNKNOWN__
    fun fromRawValue(rawValue: String) = safeValueOf(rawValue)
  }
}
