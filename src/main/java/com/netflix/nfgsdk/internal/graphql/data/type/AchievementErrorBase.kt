/*
 * Maps the NGPLimitsExceededErrorType strings to Kotlin constants, falling back to UNKNOWN__ for
 * any string not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class AchievementErrorBase(private val `value`: String) {
  ONLINE_SLOTS_EXCEEDED("ONLINE_SLOTS_EXCEEDED"),
  TOKENS_EXCEEDED("TOKENS_EXCEEDED"),
  NO_SLOTS_AVAILABLE("NO_SLOTS_AVAILABLE"),
  /**
   * Absent from the schema values below; it exists as the fallback of fromRawValue.
   */
  UNKNOWN__("UNKNOWN__"),
  ;
  val rawValue: String get() = value

  public fun rawValue(): String = value

  public companion object {
    public val type: EnumType = EnumType(
        name = "NGPLimitsExceededErrorType", values = listOf("ONLINE_SLOTS_EXCEEDED", "TOKENS_EXCEEDED", "NO_SLOTS_AVAILABLE")
    )

    /**
     * Linear, case-sensitive search of entries: "TOKENS_EXCEEDED" gives TOKENS_EXCEEDED, while
     * "tokens_exceeded" gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): AchievementErrorBase =
        AchievementErrorBase.entries.find { it.rawValue() == rawValue } ?: UNKNOWN__
    fun getMetric(rawValue: String) = fromRawValue(rawValue)
  }
  object CompositeMetrics { fun diff() = type }
}
