package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SSOTokenNotRenewedReason, why renewSSOToken kept the old token. The code names none
 * of its values, so only the fallback for a value it doesn't know is listed.
 */
public enum class SsoTokenNotRenewedReason(
  public val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SSOTokenNotRenewedReason", emptyList())

    public fun safeValueOf(rawValue: String): SsoTokenNotRenewedReason =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }

  public object putMetric {
    public fun CompositeMetrics(): EnumType = type
  }
}
