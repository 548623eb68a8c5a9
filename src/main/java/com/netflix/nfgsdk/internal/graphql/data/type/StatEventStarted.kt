/*
 * Maps the GraphQL NGPSocialExperience enum to Kotlin and turns any raw value it does not list
 * into UNKNOWN__ rather than failing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class StatEventStarted(
  val rawValue: String,
) {

  NONE("NONE"),
  NATIVE("NATIVE"),
  WEBVIEW("WEBVIEW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is missing from the schema list because it only serves as the fallback from
     * fromRawValue.
     */
    private val socialExperienceType: EnumType = EnumType("NGPSocialExperience", listOf("NONE", "NATIVE", "WEBVIEW"))

    fun socialExperienceType(): EnumType = socialExperienceType

    /**
     * Returns the enum member with the corresponding raw value.
     */
    fun fromRawValue(rawValue: String): StatEventStarted = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
    /**
     * Matching is exact and case-sensitive, so "native" or an empty string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = fromRawValue(rawValue)
  }
  object CompositeMetrics { fun getMetric() = socialExperienceType }
}
