package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ArtworkScaleStrategy of ArtworkDimension.scaleStrategy. The code sends none of its values, so only the
 * fallback for a value it doesn't know is listed.
 */
public enum class onFriendAdded(
  public val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ArtworkScaleStrategy", emptyList())
  }
}
