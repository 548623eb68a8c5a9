package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ArtworkFormat, an image format that ArtworkParams accepts. Only the values the code
 * sends are listed.
 */
public enum class RequestResourceLocationType(
  public val rawValue: String,
) {
  JPG("JPG"),
  WEBP("WEBP"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ArtworkFormat", listOf("JPG", "WEBP"))

    public fun fromRawValue(rawValue: String): RequestResourceLocationType =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
