/*
 * Maps the raw strings of the GraphQL enum NGPHomeExperience to Kotlin constants. enumType lists
 * only the two real values, and any unmatched string decodes to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class ExceptionOccurred(`value`: String) {
  OFFLINE_MENU("OFFLINE_MENU"),
  DISCOVERY_HOME("DISCOVERY_HOME"),
  UNKNOWN__("UNKNOWN__");

  public val rawValue: String

  init {
    rawValue = value
  }

  companion object {
    public val enumType: EnumType = EnumType("NGPHomeExperience", listOf("OFFLINE_MENU",
        "DISCOVERY_HOME"))

    public fun fromRawValue(`value`: String): ExceptionOccurred = ExceptionOccurred.entries.find{
      it.rawValue == value
    } ?: UNKNOWN__
  }
  /**
   * Returns the same enumType instance that the companion holds, not a copy.
   */
  object diff { fun CompositeMetrics() = enumType }
}
