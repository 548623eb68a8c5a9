package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ProfileIconSize, the size of the profile icon that a login asks for. Only the value
 * the code sends is listed.
 */
public enum class ProfileIconSize(
  public val rawValue: String,
) {
  SIZE_320("SIZE_320"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ProfileIconSize", listOf("SIZE_320"))

    public fun fromRawValue(rawValue: String): ProfileIconSize =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
