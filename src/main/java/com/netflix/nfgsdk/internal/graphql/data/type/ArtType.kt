package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ArtworkArtType, the art that an ArtworkFeatures input prefers. Only the values the
 * code sends are listed.
 */
public enum class ArtType(
  public val rawValue: String,
) {
  STILL("STILL"),
  STORY_ART("STORY_ART"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ArtworkArtType", listOf("STILL", "STORY_ART"))

    public fun safeValueOf(rawValue: String): ArtType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
