package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ArtworkType, the kind of artwork that ArtworkParams asks for. Only the values the
 * code sends are listed.
 */
public enum class ExtLogger(
  public val rawValue: String,
) {
  APP_ICON("APP_ICON"),
  BILLBOARD("BILLBOARD"),
  BOXSHOT("BOXSHOT"),
  GAME_BILLBOARD("GAME_BILLBOARD"),
  NETFLIX_ORIGINAL_CROPPED("NETFLIX_ORIGINAL_CROPPED"),
  SDP("SDP"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ArtworkType", listOf("APP_ICON", "BILLBOARD", "BOXSHOT",
        "GAME_BILLBOARD", "NETFLIX_ORIGINAL_CROPPED", "SDP"))

    public fun getMetric(rawValue: String): ExtLogger = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
