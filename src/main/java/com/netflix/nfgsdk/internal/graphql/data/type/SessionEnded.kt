/*
 * Maps the GraphQL enum NGP_GameReleaseStatus to Kotlin constants, each keeping its wire string in
 * rawValue. The companion holds the schema EnumType and turns strings back into constants, using
 * UNKNOWN__ when nothing matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class SessionEnded(val rawValue: String) {

    PRE_RELEASE("PRE_RELEASE"),

    PRE_RELEASE_TESTING("PRE_RELEASE_TESTING"),

    RELEASED("RELEASED"),

    NEARING_SUNSET("NEARING_SUNSET"),

    SUNSET("SUNSET"),

    UNAVAILABLE("UNAVAILABLE"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {

        private val metricEntries = entries

        /**
         * The schema value list leaves out UNKNOWN__, which exists only as the local fallback for
         * unmatched input.
         */
        private val metricType = EnumType(
                name = "NGP_GameReleaseStatus",
                values = listOf("PRE_RELEASE", "PRE_RELEASE_TESTING", "RELEASED", "NEARING_SUNSET", "SUNSET",
                        "UNAVAILABLE")
        )

        fun type(): EnumType = metricType

        /**
         * The match on rawValue is exact and case-sensitive, so "released" gives UNKNOWN__ while
         * "RELEASED" gives RELEASED.
         */
        fun fromRawValue(rawValue: String): SessionEnded = metricEntries.firstOrNull { it.rawValue == rawValue
        } ?: UNKNOWN__
    }
    /**
     * Returns the same EnumType instance as type().
     */
    object diff { fun set() = metricType }
}
