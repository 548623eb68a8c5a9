/*
 * Maps the GraphQL setting-scope enum to Kotlin and turns any raw value it does not list into
 * UNKNOWN__ instead of failing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class SocialPresentActionSheetStart(
  val rawValue: String,
) {

  YOU("YOU"),
  FRIENDS("FRIENDS"),
  UNKNOWN__("UNKNOWN__");
  val value: String get() = rawValue

  companion object {
    /**
     * The schema type lists only YOU and FRIENDS; UNKNOWN__ is left out because it only serves as
     * the fallback from fromRawValue.
     */
    private val settingScopeType: EnumType = EnumType("NGPPlayerPrivacy_SettingScope", listOf("YOU", "FRIENDS"))

    fun settingScopeType(): EnumType = settingScopeType

    /**
     * Returns the enum member with the corresponding raw value.
     */
    fun fromRawValue(rawValue: String): SocialPresentActionSheetStart = entries.firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
    fun type() = settingScopeType
    /**
     * Same as fromRawValue: matching is exact and case-sensitive, so "you" or an empty string
     * yields UNKNOWN__, never an exception.
     */
    fun fromString(rawValue: String) = fromRawValue(rawValue)
  }
}
