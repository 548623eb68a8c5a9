package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum ProfileIconSize, the size of the profile icon that a login or sign-up asks for.
 * Only the values the code sends are listed.
 */
public enum class ProfileIconSize(
  public val rawValue: String,
) {
  SIZE_320("SIZE_320"),
  SQUARE_320("SQUARE_320"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ProfileIconSize", listOf("SIZE_320", "SQUARE_320"))

    public fun fromRawValue(rawValue: String): ProfileIconSize =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun safeValueOf(rawValue: String): ProfileIconSize = fromRawValue(rawValue)
  }
}
