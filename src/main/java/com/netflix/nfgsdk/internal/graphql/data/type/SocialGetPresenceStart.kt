/*
 * Maps the GraphQL enum NGPPlayerPrivacy_BlockStatus onto Kotlin constants, with UNKNOWN__
 * catching any string that matches no listed value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class SocialGetPresenceStart(val `value`: String) {
  NONE("NONE"),

  BLOCKED("BLOCKED"),

  UNKNOWN__("UNKNOWN__");
  val rawValue: String get() = value

  companion object {
    /**
     * Lists only NONE and BLOCKED as schema values; UNKNOWN__ is not among them.
     */
    val enumType: EnumType = EnumType(
        name = "NGPPlayerPrivacy_BlockStatus",
        values = listOf(
      "NONE",
      "BLOCKED"
      )
    )

    /**
     * Matches the exact, case-sensitive string, so "blocked" or "PAUSED" both yield UNKNOWN__;
     * getMetric simply calls this.
     */
    fun fromValue(rawValue: String): SocialGetPresenceStart = entries.find { it.value == rawValue } ?:
        UNKNOWN__
    val type get() = enumType
    fun getMetric(rawValue: String) = fromValue(rawValue)
  }
}
