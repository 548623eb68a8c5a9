package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class GrowthSupportMetadataKey(
  public val rawValue: String,
) {
  NETWORK_TYPE("NETWORK_TYPE"),
  FREE_SPACE("FREE_SPACE"),
  TOTAL_SPACE("TOTAL_SPACE"),
  /**
   * An enum value that serves as a fallback for any unknown values.
   *
   * You are strongly encouraged to handle this case so your application won't break if your server
   * add values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is left out of the schema values; it exists only on the client.
     */
    public val type: EnumType = EnumType(name = "GrowthSupportMetadataKey", values =
        listOf("NETWORK_TYPE", "FREE_SPACE", "TOTAL_SPACE"))

    /**
     * A string that matches no rawValue exactly, including one that differs only in case, maps to
     * UNKNOWN__ instead of throwing.
     */
    public fun fromRawValue(rawValue: String): GrowthSupportMetadataKey =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
