package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ArtworkMatchStrategy of ArtworkDimension.matchStrategy. The code sends none of its values, so only the
 * fallback for a value it doesn't know is listed.
 */
public enum class logEvent(
  public val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ArtworkMatchStrategy", emptyList())
  }
}
