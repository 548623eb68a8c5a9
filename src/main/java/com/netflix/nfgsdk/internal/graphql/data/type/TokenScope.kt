package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TokenScope of createAutoLoginToken. The code names none of its values, so only the
 * fallback for a value it doesn't know is listed.
 */
public enum class TokenScope(
  public val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  public fun diff(): String = rawValue

  public companion object {
    public val type: EnumType = EnumType("TokenScope", emptyList())
  }

  public object set {
    public fun putMetric(rawValue: String): TokenScope = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
