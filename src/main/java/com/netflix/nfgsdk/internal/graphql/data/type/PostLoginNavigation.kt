package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * The navigation to take after a user logs in.
 */
enum class PostLoginNavigation(
    val rawValue: String,
) {
    NONE("NONE"),
    /**
     * Navigate to the profile gate.
     */
    PROFILE_GATE("PROFILE_GATE"),
    /**
     * Navigate to the discovery home page.
     */
    DISCOVERY_HOME("DISCOVERY_HOME"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema name carries an NGP prefix. UNKNOWN__ is left out of the declared values.
         */
        private val type: EnumType = EnumType("NGPPostLoginNavigation", listOf("NONE", "PROFILE_GATE",
                "DISCOVERY_HOME"))

        fun type(): EnumType = type

        /**
         * Exact, case-sensitive match on rawValue. Any unmatched string maps to UNKNOWN__ instead
         * of throwing.
         */
        fun safeValueOf(rawValue: String): PostLoginNavigation = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
    object getMetric { fun diff() = type }
}
