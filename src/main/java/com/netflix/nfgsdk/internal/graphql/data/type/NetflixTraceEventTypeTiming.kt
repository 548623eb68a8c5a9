/*
 * Maps the wire strings of the NGPAccessDeniedErrorAction enum to Kotlin constants. safeValueOf
 * turns a string from the server into a constant and falls back to UNKNOWN__ when nothing matches.
 * enumType lists the known names for Apollo, and diff.putMetric() returns that same enumType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class NetflixTraceEventTypeTiming(val wireName: String) {
    FORCE_LOGOUT("FORCE_LOGOUT"),

    LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),

    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),

    NEEDS_SIGNUP("NEEDS_SIGNUP"),

    PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),

    GAME_SUNSET("GAME_SUNSET"),

    PROFILE_BANNED("PROFILE_BANNED"),

    PROFILE_SUSPENDED("PROFILE_SUSPENDED"),

    PROFILE_WARNED("PROFILE_WARNED"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");
  val rawValue: String get() = wireName

    companion object {
        /**
         * The list leaves out UNKNOWN__, so it names only the nine schema values and not the
         * fallback constant.
         */
        val enumType: EnumType = EnumType("NGPAccessDeniedErrorAction", listOf("FORCE_LOGOUT",
        "LOGOUT_SUGGESTED", "APP_UPDATE_REQUIRED", "NEEDS_SIGNUP",
        "PROFILE_RESELECTION_REQUIRED", "GAME_SUNSET", "PROFILE_BANNED", "PROFILE_SUSPENDED",
        "PROFILE_WARNED"))

        /**
         * Searches the constants one by one and compares wireName exactly, so case matters:
         * "FORCE_LOGOUT" gives FORCE_LOGOUT, and "force_logout" or any unlisted string gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): NetflixTraceEventTypeTiming {
            return values().find { it.wireName == rawValue } ?: UNKNOWN__
        }
    }
    object diff { fun putMetric() = enumType }
}
