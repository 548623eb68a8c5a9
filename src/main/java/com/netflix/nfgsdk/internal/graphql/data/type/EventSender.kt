/*
 * Maps the raw strings of the GraphQL enum ArtworkThemeSupplemental to Kotlin constants. Only
 * THEMATIC_13 is listed in enumType, and every string other than THEMATIC_13 decodes to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class EventSender(`value`: String) {
  THEMATIC_13("THEMATIC_13"),
  UNKNOWN__("UNKNOWN__");
  val value: String get() = rawValue

  public val rawValue: String

  init {
    rawValue = value
  }

  companion object {
    public val enumType: EnumType = EnumType("ArtworkThemeSupplemental", listOf("THEMATIC_13"))

    /**
     * Searches the entries linearly with a case-sensitive comparison, so "thematic_13" yields
     * UNKNOWN__.
     */
    public fun fromRawValue(`value`: String): EventSender = EventSender.entries.find{
      it.rawValue == value
    } ?: UNKNOWN__
    fun fromString(rawValue: String) = fromRawValue(rawValue)
  }
}
